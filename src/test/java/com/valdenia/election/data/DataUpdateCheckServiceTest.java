/*
 * Runs DataUpdateCheckService by hand against the local update server, which keeps every voted id
 * posted to it per booth and answers with all of them. The service has to post this device's voted
 * ids for each booth and mark as voted every id it gets back.
 */
package com.valdenia.election.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdenia.election.AppTest;
import com.valdenia.election.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import vithhal.sahkari.R;

public class DataUpdateCheckServiceTest extends AppTest {

	@Test
	public void votedIdsGoBothWaysForEachBooth() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The intent that the home screen recorded is reused, so the service runs as it would when
		// started from there.
		Intent intent = shadowOf(main).getNextStartedService();
		String url = main.getString(R.string.update_url);
		Process stubs = startStubs();
		try {
			// Another phone has sent voters 13 and 15 of booth 2 as voted.
			assertEquals("13,15", ServerRequest.post(url, "assemblyno", "201", "boothno", "2", "voted", "13,15"));

			DataUpdateCheckService service = Robolectric.buildService(DataUpdateCheckService.class, intent).create().get();
			service.onHandleIntent(intent);

			// Before the run, voters 2, 6, 9, 12, 14 and 18 were voted (the next test shows this);
			// the run adds 13 and 15 from the server.
			assertEquals("2,6,9,12,13,14,15,18", query("select id from voters where voted='Voted' order by id"));
			// Posting an empty list reads back what a booth holds: booth 1 has 2, 6 and 9, and
			// booth 2 has the rest, so the service posted each booth's ids separately.
			assertEquals("2,6,9", ServerRequest.post(url, "assemblyno", "201", "boothno", "1", "voted", ""));
			assertEquals("12,13,14,15,18", ServerRequest.post(url, "assemblyno", "201", "boothno", "2", "voted", ""));
		} finally {
			stubs.destroy();
			stubs.waitFor();
		}
	}

	@Test
	public void noAnswerLeavesTheDataAsItIs() {
		// No server is started here, so the service gets no answer and the stored votes must stay
		// as they were.
		Intent intent = new Intent();
		DataUpdateCheckService service = Robolectric.buildService(DataUpdateCheckService.class, intent).create().get();
		service.onHandleIntent(intent);
		assertEquals("2,6,9,12,14,18", query("select id from voters where voted='Voted' order by id"));
	}
}
