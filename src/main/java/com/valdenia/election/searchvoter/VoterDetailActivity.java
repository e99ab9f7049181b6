/*
 * Loads the colour list once, then rebuilds the labelled text from the database after each change.
 * Each change goes through update: VoterDao writes the column, the new value is added to a single
 * result intent, and the screen is reloaded. Several changes in one visit therefore reach the
 * caller together, each column with its last value. Family opens the search list restricted to the
 * ids that VoterDao returns for this voter and village.
 */
package com.valdenia.election.searchvoter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.model.VoterBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import vithhal.sahkari.R;

/**
 * Shows one voter and sets the voter's colour, dead and star marks; the changes go back to the
 * search list as result extras "color", "mrut" and "prabhavshali". Family lists the voter's family.
 */
public class VoterDetailActivity extends BaseActivity {

	private VoterDao voterDao;
	private VoterBean voter;
	private String id;
	/**
	 * Name is the stored colour code and value is its description, in the order that getColors
	 * returns them.
	 */
	private ArrayList<NameValuePair> colors;
	/**
	 * Created once per activity, so putExtra keeps adding to the same extras across several
	 * changes.
	 */
	private Intent returnIntent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voter_detail1);
		setTypeFace();
		voterDao = new VoterDao(getApplicationContext());
		id = getIntent().getStringExtra("id");
		// The colours must be loaded before showVoter, which translates the voter's code through
		// them.
		colors = voterDao.getColors();
		showVoter();
		// The title is set after showVoter, since showVoter is what assigns voter.
		setActionBarTitle(voter.getSurname() + " " + voter.getName(), R.layout.titleview);
	}

	private void showVoter() {
		// Reading the voter again on every call makes the screen show the stored values rather
		// than a copy kept in memory.
		voter = voterDao.getVoterInfo(id);
		String color = voter.getColor();
		// The loop has no break, so the last matching entry wins, and a code with no match is
		// shown as the raw code.
		for (NameValuePair c : colors) {
			if (c.getName().equals(color))
				color = c.getValue();
		}
		((TextView) findViewById(R.id.voterInfo)).setText(labelled(R.string.label_sr_no, voter.getSrNo())
				+ labelled(R.string.label_surname, voter.getSurname())
				+ labelled(R.string.label_name, voter.getName())
				+ labelled(R.string.label_father_husband_name, voter.getFatherHusbandName())
				+ labelled(R.string.label_sex, voter.getSex())
				+ labelled(R.string.label_age, voter.getAge())
				+ labelled(R.string.label_card_id, voter.getVcardid())
				+ labelled(R.string.label_house_no, voter.getHouseNo())
				+ labelled(R.string.label_address, voter.getAddress())
				+ labelled(R.string.label_village, voter.getVillage())
				+ labelled(R.string.label_part, voter.getYadino())
				+ labelled(R.string.label_assembly, voter.getAssemblyname())
				+ labelled(R.string.label_booth, voter.getBoothAddress())
				+ labelled(R.string.label_mobile_no, voter.getMobno())
				+ labelled(R.string.label_voted, voter.getVoted())
				+ labelled(R.string.label_color, color)
				+ labelled(R.string.label_dead, voter.getMrut())
				+ labelled(R.string.label_star, voter.getPrabhavshali()));
	}

	public void changeColor(View view) {
		// Descriptions are built in the same order as colors, so the dialog's which index also
		// selects the code to store.
		String[] descriptions = new String[colors.size()];
		for (int i = 0; i < colors.size(); i++)
			descriptions[i] = colors.get(i).getValue();
		new AlertDialog.Builder(this).setItems(descriptions, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				update("color", colors.get(which).getName());
			}
		}).show();
	}

	public void changeMrut(View view) {
		// Any value other than "ú", null included, turns the mark on, and "ú" turns it off; the
		// current value comes from the last reload.
		update("mrut", "ú".equals(voter.getMrut()) ? "" : "ú");
	}

	public void changeStar(View view) {
		update("prabhavshali", "*".equals(voter.getPrabhavshali()) ? "" : "*");
	}

	private void update(String column, String value) {
		voterDao.updateColumn(id, column, value);
		// putExtra replaces an earlier value for the same column, so the result carries only the
		// latest value per column.
		returnIntent.putExtra(column, value);
		// The result is set again after every change, and the caller receives it with RESULT_OK
		// once this activity finishes.
		setResult(RESULT_OK, returnIntent);
		showVoter();
	}

	public void showFamily(View view) {
		Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
		i.putExtra("listType", getResources().getString(R.string.label_family) + " : " + voter.getSurname() + " "
				+ voter.getName());
		// The constraint is a text fragment starting with " and id in (" that wraps whatever list
		// getVoterFamily returns.
		i.putExtra("constraint", " and id in (" + voterDao.getVoterFamily(id, voter.getVillage()) + ")");
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
	}
}
