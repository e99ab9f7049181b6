package com.valdenia.election.data;

import android.app.IntentService;
import android.content.Intent;

import com.valdenia.election.model.Booths;
import com.valdenia.election.searchvoter.VoterDao;

import java.io.IOException;

import vithhal.sahkari.R;

/**
 * For each booth that has voters, sends the ids voted here to the update server and marks as voted
 * the ids that the server answers; then it stops.
 */
public class DataUpdateCheckService extends IntentService {

	public DataUpdateCheckService() {
		super("DataUpdateCheckService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		VoterDao voterDao = new VoterDao(getApplicationContext());
		for (Booths b : voterDao.getBoothsForUpdate()) {
			try {
				String voted = ServerRequest.post(getString(R.string.update_url), "assemblyno", b.getAssemblyno(),
						"boothno", b.getBoothno(), "voted", voterDao.getVoted(b));
				if (!voted.equals(""))
					voterDao.updateVoted(voted);
			} catch (IOException e) {
				// No answer leaves this booth's data as it is.
				e.printStackTrace();
			}
		}
	}
}
