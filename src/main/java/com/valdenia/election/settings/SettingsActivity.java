/*
 * Builds one block of labelled lines: six from the AppInfoBean that the static
 * VoterDao.getApplicationInformation returns, and the registered user from a VoterDao instance.
 * The values are read once in onCreate, so changes made elsewhere appear only when the screen is
 * created again.
 */
package com.valdenia.election.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.model.AppInfoBean;
import com.valdenia.election.searchvoter.VoterDao;

import vithhal.sahkari.R;

/**
 * Others: the app's election, ward and list details, and the registered user.
 */
public class SettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setTypeFace();
		setActionBarTitle(getResources().getString(R.string.menu_others), R.layout.titleview);

		// The application information comes through a static call, while the registered user needs
		// a VoterDao instance.
		AppInfoBean info = VoterDao.getApplicationInformation(getApplicationContext());
		((TextView) findViewById(R.id.settingsInfo)).setText(labelled(R.string.label_election_name, info.getElectionname())
				+ labelled(R.string.label_ward_no, info.getPrabhagno())
				+ labelled(R.string.label_ward_name, info.getPrabhagname())
				+ labelled(R.string.label_list_name, info.getYadiInfo())
				+ labelled(R.string.label_last_update, info.getLastUpdate())
				+ labelled(R.string.label_application_id, info.getApplicationid())
				+ labelled(R.string.label_registered_user, new VoterDao(getApplicationContext()).getRegisterUserInfo()));
	}
}
