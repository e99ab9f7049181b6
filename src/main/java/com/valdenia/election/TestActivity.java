/*
 * Shows the activity_voter_detail1 layout with no other logic.
 */
package com.valdenia.election;

import android.app.Activity;
import android.os.Bundle;

import vithhal.sahkari.R;

public class TestActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voter_detail1);
	}

}
