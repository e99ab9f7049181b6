/*
 * Lists the values of one voter column, named by the "listby" extra, with their counts, and
 * filters them through a search box. Tapping a row opens a voter search for that value. onCreate
 * reads the launch extras, builds an optional drill-down SQL fragment and the column name to match
 * on, then wires up the list and the search box. onResume and every text change replace the
 * running ListByTask, which waits briefly, queries VoterDao and refills the shared listby list
 * that the adapter displays. For village and part-number lists, a context menu opens a nested copy
 * of this activity narrowed to the pressed item.
 */
package com.valdenia.election.lists;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.adapters.ListByArrayAdapter;
import com.valdenia.election.model.CountByBean;
import com.valdenia.election.searchvoter.SearchVoterActivity;
import com.valdenia.election.searchvoter.VoterDao;

import java.util.ArrayList;

import vithhal.sahkari.R;

public class ListByActivity extends BaseActivity {

	private ListView listByListView;
	private EditText searchString;
	/**
	 * The adapter, the click handlers and ListByTask.onPostExecute all share this list. The task
	 * clears and refills it in place, so the adapter keeps the same list object.
	 */
	public ArrayList<CountByBean> listby;
	private ListByArrayAdapter adapter;
	private String listByColumn;
	private boolean orderBy;

	private boolean ignoreLanguage;
	private ListByTask listByTask;
	private String pcolumnName;
	private String drillDownColumn;
	private String drillDownValue;
	/**
	 * Extra SQL condition passed to every count query. It stays null when no drill-down column was
	 * given.
	 */
	private String drillDownConstraint;
	/**
	 * Only lists grouped by these columns register the context menu that drills further down.
	 */
	private String[] validForDelete = new String[] {"village","yadino"}; 
	ProgressBar searchProgress;
	private String[] menuItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_by);
		setTypeFace();
		listByColumn = getIntent().getStringExtra("listby");
		drillDownColumn = getIntent().getStringExtra("drillDownColumn");
		drillDownValue = getIntent().getStringExtra("drillDownValue");
		// Single quotes in the value are doubled so it stays inside the quoted SQL literal, e.g.
		// O'Neil becomes 'O''Neil'.
		if(drillDownColumn != null)
			drillDownConstraint = "and "+drillDownColumn+"='"+drillDownValue.replace("'", "''")+"'";
		orderBy = getIntent().getBooleanExtra("orderBy",false);
		ignoreLanguage = getIntent().getBooleanExtra("ignoreLanguage",false);
		setActionBarTitle(getIntent().getStringExtra("listType"), R.layout.titleview);

		listByListView = (ListView)findViewById(R.id.listByListView);
		searchString = (EditText)findViewById(R.id.searchString);
		searchProgress = (ProgressBar) findViewById(R.id.searchProgress);
		listby = new ArrayList<CountByBean>();
		adapter = new ListByArrayAdapter(getApplicationContext(), R.layout.list_by_view, listby);
		listByListView.setAdapter(adapter);

		// equals is called on the constant, so a missing "listby" extra (null) does not throw
		// here.
		for(int i=0;i<validForDelete.length;i++){
			if(validForDelete[i].equals(listByColumn)){
				registerForContextMenu(listByListView);
			}
		}
		// Created but not started, so that onResume can call cancelU on it before the first real
		// query.
		listByTask = new ListByTask(); 

		// Unless told to ignore language, rows are matched on the language prefix from
		// BaseActivity joined to the column name.
		if(ignoreLanguage == true)
			pcolumnName = listByColumn; 
		else
			pcolumnName = BaseActivity.getLanguagePrefix(getApplicationContext()) + listByColumn;

		listByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long id) {
				Intent i = new Intent(v.getContext(),SearchVoterActivity.class);

				// Builds the condition for the tapped row. Booth lists match on boothid and
				// assemblyno, part-number lists on yadino and assemblyno, colour lists on the raw
				// column, and every other list on the prefixed column.
				String constraint = null;

				if(listByColumn.equals("color")){
					constraint = "and "+listByColumn +"='"+listby.get(pos).getName().replace("'", "''")+"'";
				}else if(listByColumn.equals("boothName")){
					constraint = "and boothid ='"+listby.get(pos).getBoothno()+"' and assemblyno='"+listby.get(pos).getAssemblyno()+"'";
				}else if(listByColumn.equals("yadino")){
					constraint = "and yadino ='"+listby.get(pos).getName().replace("'", "''")+"' and assemblyno='"+listby.get(pos).getAssemblyno()+"'";
				}else{
					constraint = "and "+pcolumnName +"='"+listby.get(pos).getName().replace("'", "''")+"'";
				}
				if(drillDownColumn != null){
					constraint = constraint + "and "+drillDownColumn +"='"+drillDownValue.replace("'", "''")+"'";
				}
				i.putExtra("constraint", constraint);
				// The new screen's title is this screen's title, a comma, and the tapped row's
				// value.
				i.putExtra("listType", getIntent().getStringExtra("listType") +" , "+ listby.get(pos).getValue());
				startActivity(i);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

			}


		});

		searchString.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Flags the previous task so that its query is skipped if it is still sleeping and
				// its result is dropped, then starts a fresh task with the current text. Only the
				// last keystroke within the delay replaces the list.
				listByTask.cancelU();
				listByTask = new ListByTask(); 
				listByTask.execute(listByColumn, searchString.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			} 

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, 
			ContextMenu.ContextMenuInfo menuInfo) {

		// Each menu item uses its array index as its item id, and onContextItemSelected uses that
		// id to look the label back up in menuItems.
		if(listByColumn.equals("yadino") || listByColumn.equals("village")){
			if (v.getId()==R.id.listByListView) {
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
				menu.setHeaderTitle(listby.get(info.position).getName());
				menuItems = new String[]{getResources().getString(R.string.label_list_by_surnames),getResources().getString(R.string.label_list_by_address),getResources().getString(R.string.label_list_by_village)};
				for (int i = 0; i<menuItems.length; i++) {
					menu.add(Menu.NONE, i, i, menuItems[i]);
				}
			}
		}

	}

	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		// Relies on the menuItems array filled by the latest onCreateContextMenu call.
		String menuItemName = menuItems[menuItemIndex];
		String listItemName = listby.get(info.position).getName();
		String assemblyno = listby.get(info.position).getAssemblyno();

		System.out.println(menuItemName+" : "+listItemName);


		// Dispatches by comparing labels. Each choice opens a new ordered, language-prefixed
		// ListByActivity narrowed to the pressed item's name.
		if(menuItemName.equals(getResources().getString(R.string.label_list_by_address))){
			startListByActivity("address", getResources().getString(R.string.label_list_by_address), false,true, listItemName);
		}
		else if(menuItemName.equals(getResources().getString(R.string.label_list_by_surnames))){
			startListByActivity("surname", getResources().getString(R.string.label_list_by_surnames), false,true, listItemName);
		}
		else if(menuItemName.equals(getResources().getString(R.string.label_list_by_village))){
			startListByActivity("village", getResources().getString(R.string.label_list_by_village), false, true, listItemName);

		}
		return true;
	} 
 

	/**
	 * Picks the drill-down column from the current list: from a village list it filters on the
	 * prefixed village column, otherwise on yadino. The title chains the current list label, the
	 * item and the new list type, e.g. "Village(X)-->Surnames".
	 */
	protected void startListByActivity(String listby,String listType,boolean ignoreLanguage, boolean orderBy, String drillDownValue) {
		Intent i = new Intent(getApplicationContext(),ListByActivity.class);
		i.putExtra("listby", listby);
		i.putExtra("orderBy", orderBy);
		i.putExtra("ignoreLanguage", ignoreLanguage);


		if(listByColumn.equals("village")){
			i.putExtra("drillDownColumn",BaseActivity.getLanguagePrefix(getApplicationContext()) + "village");
			i.putExtra("listType",getResources().getString(R.string.label_list_by_village)+"("+drillDownValue+")"+"-->"+listType);
		}else{
			i.putExtra("drillDownColumn","yadino");
			i.putExtra("listType",getResources().getString(R.string.label_list_by_part_number)+"("+drillDownValue+")"+"-->"+listType);
		}
		i.putExtra("drillDownValue",drillDownValue);
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

	}


	protected void searchListBy() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the query with an empty search each time the screen comes back, so the counts
		// are read again after other screens.
		listByTask.cancelU();
		listByTask = new ListByTask(); 
		listByTask.execute(listByColumn, "");
	}

	/**
	 * Runs one count query off the main thread. The cancel flag is checked before the query and
	 * again before the result is published.
	 */
	private class ListByTask extends AsyncTask<String, Void, String> {

		private ArrayList<CountByBean> listbyt;
		private boolean cancel = false;

		@Override
		protected String doInBackground(String... params) {
			// This value is always returned empty; the query result travels through listbyt
			// instead.
			String response="";
			try{
				// short delay so rapid typing only triggers the latest search
				Thread.sleep(800);
				// If the query or the sleep throws, the error is printed and listbyt stays null,
				// so onPostExecute just clears the list.
				if(!cancel)
					listbyt = new VoterDao(getApplicationContext()).getCountBy(params[0],params[1],ignoreLanguage, orderBy, drillDownConstraint);
			}catch(Exception e){
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			searchProgress.setVisibility(View.VISIBLE);
		}

		public void cancelU(){
			this.cancel = true;
		}

		protected void onPostExecute(String result){ 
			// A cancelled task leaves the list and the progress bar alone, because a newer task
			// owns them. notifyDataSetChanged runs either way.
			if(cancel == false){
				listby.clear();
				if(listbyt != null)
					listby.addAll(listbyt);
				searchProgress.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
