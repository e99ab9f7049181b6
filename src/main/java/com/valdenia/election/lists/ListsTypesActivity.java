/*
 * Shows the menu of voter list types and routes each tap by its position. Grouped lists open
 * ListByActivity with the column to group by and its language and ordering flags. Fixed filters
 * open SearchVoterActivity with a ready SQL condition. The positions tested in the click handler
 * must match the order in which labels are added to list.
 */
package com.valdenia.election.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.adapters.ListsArrayAdapter;
import com.valdenia.election.searchvoter.SearchVoterActivity;

import java.util.ArrayList;

import vithhal.sahkari.R;

public class ListsTypesActivity extends BaseActivity {

	private ListView listsListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		setTypeFace();
		setActionBarTitle(getResources().getString(R.string.menu_lists), R.layout.titleview);

		listsListView = (ListView)findViewById(R.id.listsListView);
		
		// This order is what the position checks below depend on. Inserting a label shifts every
		// later position and sends taps to the wrong list.
		final ArrayList<String> list = new ArrayList<String>();
		list.add(getResources().getString(R.string.label_list_by_assembly));
		list.add(getResources().getString(R.string.label_list_by_village));
		list.add(getResources().getString(R.string.label_list_by_part_number));
		list.add(getResources().getString(R.string.label_list_by_address));
		list.add(getResources().getString(R.string.label_list_by_surnames));
		list.add(getResources().getString(R.string.label_list_by_vc));
		list.add(getResources().getString(R.string.label_list_by_color));
		list.add(getResources().getString(R.string.label_list_of_dead_voters));
		list.add(getResources().getString(R.string.label_list_of_repeated_voters));
		list.add(getResources().getString(R.string.label_list_of_star_voters));
		list.add(getResources().getString(R.string.label_list_of_voters_with_phone_number));
		
		list.add(getResources().getString(R.string.label_list_of_voters_with_voted_non_voted));
		ListsArrayAdapter adapter = new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, list);
		listsListView.setAdapter(adapter);
		listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				
				// The two flags are ignoreLanguage and then orderBy. Part numbers, colour and
				// voted skip the language prefix.
				if(pos == 0){
						startListByActivity("assemblyname",list.get(pos), false,false);
				}else if(pos == 1){
					startListByActivity("village",list.get(pos), false,false);
				}
				else if(pos == 2){
					startListByActivity("yadino",list.get(pos), true,false);
				}
				else if(pos == 3){
					startListByActivity("address",list.get(pos), false,false);
				}
				else if(pos == 4){
					startListByActivity("surname",list.get(pos), false,true);
				}
				else if(pos == 5){
					startListByActivity("boothName",list.get(pos), false,false);
				}
				else if(pos == 6){
					startListByActivity("color",list.get(pos), true,true);
				}else if(pos == 7){
					// Positions 7 to 10 send a fixed condition straight to the voter search
					// instead of a grouped list. Each condition compares a column with a literal,
					// and the repeated-voter one also excludes rows whose msurname is 'deleted'.
					String cons = "and mrut='ú'";
					startSearchVoterActivity(list.get(pos), cons);
				}
				
				// A separate if chain starts here, but pos can equal only one value, so each tap
				// still runs a single branch.
				if(pos == 8){
					String cons = "and dubar='ý' and msurname!='deleted'";
					startSearchVoterActivity(list.get(pos), cons);
				}
				
				if(pos == 9){
					String cons = "and prabhavshali='*'";
					startSearchVoterActivity(list.get(pos), cons);
				}
				else if(pos == 10){
					// Keeps voters whose mobno is not an empty string.
					String cons = "and mobno!=''";
					startSearchVoterActivity(list.get(pos), cons);
				}
				else if(pos == 11){
					// Voted status is grouped as its own column, without the language prefix and
					// ordered.
					startListByActivity("voted",list.get(pos), true,true);
				}
			}
		});
	}
	
	/**
	 * Each condition passed in begins with "and", the same form that ListByActivity builds for its
	 * constraint extra.
	 */
	protected void startSearchVoterActivity(String listType,String constraint) {
		Intent i = new Intent(getApplicationContext(),SearchVoterActivity.class);
		i.putExtra("listType", listType);
		i.putExtra("constraint", constraint);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
		
	}
	
	/**
	 * Starts a top-level list with no drill-down extras, so the new ListByActivity leaves
	 * drillDownConstraint null.
	 */
	protected void startListByActivity(String listby,String listType,boolean ignoreLanguage, boolean orderBy) {
		Intent i = new Intent(getApplicationContext(),ListByActivity.class);
		i.putExtra("listby", listby);
		i.putExtra("listType", listType);
		i.putExtra("orderBy", orderBy);
		i.putExtra("ignoreLanguage", ignoreLanguage);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
		
	}
}
