/*
 * Home screen, which prepares the database, fonts and app info, then shows a grid of menu labels
 * that open the other screens. onCreate's order matters: setupDB runs before the app info is read,
 * and setActionBarTitle needs appInfo, which setAppInfo fills just before it. Grid taps are
 * dispatched by comparing the tapped label's text with resource strings. The language item changes
 * the app's resource locale and restarts this activity so strings and mode are read again.
 */
package com.valdenia.election;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valdenia.election.adapters.GridAdapter;
import com.valdenia.election.chart.ChartMainActivity;
import com.valdenia.election.data.DataUpdateCheckService;
import com.valdenia.election.help.VoterHelpActivity;
import com.valdenia.election.lists.ListsTypesActivity;
import com.valdenia.election.model.Boothsnew;
import com.valdenia.election.searchvoter.NewVoterDao;
import com.valdenia.election.searchvoter.SearchVoterActivity;
import com.valdenia.election.searchvoter.VoterDao;
import com.valdenia.election.settings.SettingsActivity;
import com.valdenia.election.views.ExpandableHeightGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import vithhal.sahkari.R;

public class MainActivity extends BaseActivity {

	private ExpandableHeightGridView gridView;
	private String[] OPERATIONS;

	DBConnection con;
	private Context context;
	VoterDao voterDao;
	NewVoterDao newVoterDao;
	private String language;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		context = getApplicationContext();
		// Read once here; changeLanguage toggles based on this cached value, and the restart it
		// triggers reads it again.
		language = getLanguage(getApplicationContext());
		setupDB();
		setTypeFace();
		setAppInfo(VoterDao.getApplicationInformation(getApplicationContext()));
		// Also initialises the static settings and editor that saveSetting relies on.
		setActionBarTitle(appInfo.getMembername(), R.layout.titleview);
		setupGrid();
		
		// Start DataUpdateCheckService when the app uses online booths
        if (appInfo.isOnlineBooths() )
        {
            Intent intent = new Intent(this, DataUpdateCheckService.class);
            startService(intent);
        }
	}

	// Copies booth data read through NewVoterDao into VoterDao
	private void copyBooth() {
		// Reads every booth row through NewVoterDao and inserts the list through VoterDao;
		// SyncTask calls this off the main thread.
		newVoterDao = new NewVoterDao(context);
		voterDao = new VoterDao(context);
		
		ArrayList<Boothsnew> booth = newVoterDao.getNewBoothvalue();
		voterDao.insertdataBooth(booth);
	}

	private void setupGrid() {
		// Array order fixes the grid positions: search first, help last, six items in all.
		OPERATIONS = new String[] {
				getResources().getString(R.string.menu_search),
				getResources().getString(R.string.menu_lists),
				getResources().getString(R.string.menu_charts),
				getResources().getString(R.string.menu_others),
				getResources().getString(R.string.menu_language),
				getResources().getString(R.string.menu_help)};

		gridView = (ExpandableHeightGridView) findViewById(R.id.homeGridView);
		gridView.setExpanded(true);

		gridView.setAdapter(new GridAdapter(this, OPERATIONS,language));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Matching by label text rather than position keeps each action tied to its item
				// if the array is reordered.
				if (OPERATIONS[position].equals(getResources().getString(
						R.string.menu_search))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(),
							SearchVoterActivity.class);
					// Search opens on the full voter list, named by this label string.
					i.putExtra("listType", getResources().getString(R.string.label_total_list));
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (OPERATIONS[position].equals(getResources().getString(
						R.string.menu_lists))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(),
							ListsTypesActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (OPERATIONS[position].equals(getResources().getString(
						R.string.menu_charts))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), ChartMainActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

				} else if (OPERATIONS[position].equals(getResources()
						.getString(R.string.menu_others))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), SettingsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				} else if (OPERATIONS[position].equals(getResources()
						.getString(R.string.menu_language))) {
					changeLanguage();
				} else if (OPERATIONS[position].equals(getResources()
						.getString(R.string.menu_help))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), VoterHelpActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}else if (OPERATIONS[position].equals(getResources()
						.getString(R.string.website))) {
					// Opens the address in whichever app handles ACTION_VIEW for it.
					Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse("http://www.candidate-site.example/"));
			        startActivity(intent);
				}

			}
		});
	}

	/**
	 * Toggles the mode. French stands for English mode, per getLanguage, while Locale.ENGLISH reads
	 * back as "marathi".
	 */
	protected void changeLanguage() {
	
		// A fresh Configuration carrying only the new locale, applied to the application's
		// resources below.
		Configuration config = new Configuration();
		if(language.equals("marathi")) {
			config.locale = Locale.FRENCH;
		} else {
			config.locale = Locale.ENGLISH;
		}
		
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
		
		
		// A new MainActivity picks up the changed locale for its strings and language mode; finish
		// drops the old instance from the back stack.
		Intent refresh = new Intent(context, MainActivity.class);
		startActivity(refresh);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
		finish();
	}

	private void setupDB() {
		try {

			con = new DBConnection(context);
			con.createDataBase();

		} catch (IOException e) {

			// A failed copy is only printed, and startup goes on to read app info.
			e.printStackTrace();
		}
	}

	/**
	 * Runs copyBooth on a background thread; it returns null and its callbacks do nothing.
	 */
	private class SyncTask extends AsyncTask<String, Integer, Long> {

		@Override
		protected Long doInBackground(String... params) {
			copyBooth();
			return null;
		}

		protected void onProgressUpdate(Integer... progress) {

		}

		protected void onPostExecute(Long result) {

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

	}

}
