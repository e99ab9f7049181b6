package com.valdenia.election;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenia.election.activation.Activation;
import com.valdenia.election.model.AppInfoBean;
import com.valdenia.election.registration.MemberRegistration;
import com.valdenia.election.searchvoter.VoterDao;

import java.io.IOException;

import vithhal.sahkari.R;

public class SplashScreen extends Activity {

	// Splash screen timer
	private static int SPLASH_TIME_OUT = 3000;
	DBConnection con;
	DBConnectionNew newcon;
	VoterDao voterDao;
	private ImageView applogo;
	private TextView appname,candidateName,assembleyName;
	private Animation animFadein;
	private Animation animSlidedown;
	private AppInfoBean appInfo;

	/**
	 * Called when the activity is first created.
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		appname = (TextView)findViewById(R.id.appname);
		applogo = (ImageView)findViewById(R.id.applogo);
		candidateName = (TextView)findViewById(R.id.candidateName);
		assembleyName = (TextView)findViewById(R.id.assembleyName);


		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);

		animSlidedown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);

		// The name and logo start hidden.
		appname.setVisibility(View.INVISIBLE);
		applogo.setVisibility(View.INVISIBLE);

		// Any failure here, including a null Prabhagname, is only logged and leaves the layout's
		// default texts.
		try {
			
			appInfo = VoterDao.getApplicationInformation(getApplicationContext());
			candidateName.setText(appInfo.getMembername());
			assembleyName.setText("( " + appInfo.getPrabhagname().trim() + " " + getResources().getString(R.string.label_assembly) + " )");
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}

		// Then the name fades in and the logo slides down.
		appname.setVisibility(View.VISIBLE);
		appname.startAnimation(animFadein);
		applogo.setVisibility(View.VISIBLE);
		applogo.startAnimation(animSlidedown);
		
		// After SPLASH_TIME_OUT (3000 ms), the database is prepared on the main thread and
		// switchTo opens Activation (or MemberRegistration). Finishing the splash keeps Back from
		// returning to it.
		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */

			@Override
			public void run() {
				setupDB();
				// Once the timer is over, move on to activation (or registration)
				voterDao = new VoterDao(getApplicationContext());
				switchTo();

				// close this activity
				finish();
				
			}
		}, SPLASH_TIME_OUT);
	}

	private void setupDB() {

		try {

			con = new DBConnection(getApplicationContext());
			con.createDataBase();

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * If member_registration is "true", only status 1 goes to Activation and any other status goes
	 * to MemberRegistration. voterDao must be set before this is called.
	 */
	public void switchTo() {

		int status = voterDao.getRegisterUser();
		
		if (getResources().getString(R.string.member_registration).equals("true")) {

			if (status == 1) {
				Intent i = new Intent(this, Activation.class);
				startActivity(i);
			} else {
				Intent i = new Intent(this, MemberRegistration.class);
				startActivity(i);
			}

		} else {
			Intent i = new Intent(this, Activation.class);
			startActivity(i);
		}
		
	}
}
