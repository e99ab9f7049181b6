/*
 * Shows a static help screen. After the shared base setup applies the typeface and sets a title
 * bar from the help menu label, it fills eight text views from the layout, each with its matching
 * string resource.
 */
package com.valdenia.election.help;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.valdenia.election.BaseActivity;

import vithhal.sahkari.R;

public class VoterHelpActivity extends BaseActivity {

	private ListView listsListView;
	int shift = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setTypeFace();
		setActionBarTitle(getResources().getString(R.string.menu_help), R.layout.titleview);

		// Each lookup assumes the layout set above contains this id. A missing id gives null,
		// which then fails at the matching setText call below.
		TextView help1 = (TextView)findViewById(R.id.help1);
		TextView help2 = (TextView)findViewById(R.id.help2);
		TextView help3 = (TextView)findViewById(R.id.help3);
		TextView help4 = (TextView)findViewById(R.id.help4);
		TextView help41 = (TextView)findViewById(R.id.help41);
		TextView help42 = (TextView)findViewById(R.id.help42);
		TextView help43 = (TextView)findViewById(R.id.help43);
		TextView help44 = (TextView)findViewById(R.id.help44);
		
		help1.setText(getResources().getString(R.string.label_help1));
		help2.setText(getResources().getString(R.string.label_help2));
		help3.setText(getResources().getString(R.string.label_help3));
		help4.setText(getResources().getString(R.string.label_help4));
		help41.setText(getResources().getString(R.string.label_help41));
		help42.setText(getResources().getString(R.string.label_help42));
		help43.setText(getResources().getString(R.string.label_help43));
		help44.setText(getResources().getString(R.string.label_help44));
		
	}
}
