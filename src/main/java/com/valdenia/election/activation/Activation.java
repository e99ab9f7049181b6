/*
 * Reads the activation record through VoterDao as soon as it is created, and an activated record
 * skips the layout entirely. Otherwise activate checks the typed mobile number and starts an
 * ActivationTask. The task posts the record's key, the device's ANDROID_ID and the number off the
 * main thread, then back on it either stores the activation or shows a failure toast. The task
 * reads activationInfo and cpuid, which onCreate sets, so it relies on onCreate having taken the
 * non-activated path.
 */
package com.valdenia.election.activation;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valdenia.election.MainActivity;
import com.valdenia.election.data.ServerRequest;
import com.valdenia.election.searchvoter.VoterDao;

import java.io.IOException;

import vithhal.sahkari.R;

/**
 * The licence check: an activated app goes on to MainActivity; otherwise the licence server must
 * answer TRUE for this key, device and mobile number before the app is activated.
 */
public class Activation extends Activity {

	private VoterDao voterDao;
	private ActivationBean activationInfo;
	private EditText mobileNo;
	private String cpuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One VoterDao serves both the start-up read here and the activateApp write in
		// onPostExecute.
		voterDao = new VoterDao(getApplicationContext());
		activationInfo = voterDao.getActivationInfo();
		// Comparing from the literal side lets a null flag fall through to the activation screen
		// instead of throwing.
		if ("TRUE".equals(activationInfo.getActivated())) {
			openMain();
			// Returning stops the layout and the views from being set up for an activity that has
			// already finished.
			return;
		}
		setContentView(R.layout.activity_activation);
		mobileNo = (EditText) findViewById(R.id.mobileNo);
		// String.valueOf in the task turns a null id into the text "null" rather than failing the
		// encoding.
		cpuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void activate(View view) {
		String mobno = mobileNo.getText().toString().trim();
		// The number is trimmed first, so a field holding only spaces also counts as empty.
		if (mobno.equals("")) {
			Toast.makeText(getApplicationContext(), R.string.msg_enter_mobile_no, Toast.LENGTH_LONG).show();
			return;
		}
		new ActivationTask().execute(mobno);
	}

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private class ActivationTask extends AsyncTask<String, Void, String> {

		private String mobno;

		@Override
		protected String doInBackground(String... params) {
			// The number is kept in a field because onPostExecute receives only the server's
			// answer.
			mobno = params[0];
			try {
				return ServerRequest.post(getString(R.string.activation_url), "key", activationInfo.getKey(),
						"cpuid", String.valueOf(cpuid), "mobno", mobno);
			} catch (IOException e) {
				e.printStackTrace();
				// An empty answer is never "TRUE", so a network failure ends in the same failure
				// toast as a refused licence.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String answer) {
			// ServerRequest.post never returns null, so equals is safe here, and only an exact,
			// already trimmed "TRUE" activates.
			if (answer.equals("TRUE")) {
				voterDao.activateApp(cpuid, mobno);
				openMain();
			} else {
				Toast.makeText(getApplicationContext(), R.string.msg_activation_failed, Toast.LENGTH_LONG).show();
			}
		}
	}
}
