/*
 * Reads three text fields, trims them and refuses to continue while any of them is empty.
 * Otherwise it stores them through VoterDao.registerUser and replaces itself with Activation, so
 * Back does not return to the form.
 */
package com.valdenia.election.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valdenia.election.activation.Activation;
import com.valdenia.election.searchvoter.VoterDao;

import vithhal.sahkari.R;

/**
 * Registers the app's user (name, number, e-mail), then goes on to the licence check.
 */
public class MemberRegistration extends Activity {

	private EditText name, number, emailId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_registration);
		name = (EditText) findViewById(R.id.name);
		number = (EditText) findViewById(R.id.number);
		emailId = (EditText) findViewById(R.id.emailId);
	}

	public void register(View view) {
		String n = name.getText().toString().trim();
		String m = number.getText().toString().trim();
		String e = emailId.getText().toString().trim();
		// Because of the trim, a field holding only spaces counts as empty and is rejected too.
		if (n.equals("") || m.equals("") || e.equals("")) {
			Toast.makeText(getApplicationContext(), R.string.msg_fill_all_fields, Toast.LENGTH_LONG).show();
			return;
		}
		// The user is stored before Activation starts, so the next screen already finds the
		// record.
		new VoterDao(getApplicationContext()).registerUser(n, m, e);
		startActivity(new Intent(this, Activation.class));
		// Finishing removes the form from the back stack once the user is stored.
		finish();
	}
}
