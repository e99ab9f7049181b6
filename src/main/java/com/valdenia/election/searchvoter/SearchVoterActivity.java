/*
 * Shows voters from VoterDao in a list that fills page by page. SearchVoterTask runs each query in
 * the background and appends its rows to the shared voters list that the adapter displays; after
 * each page, TotalVoterTask counts the matches and writes the total into the action bar title.
 * Typing, or applying a color or cast, clears the list, cancels the running task and restarts from
 * page 1 with a fresh EndlessScrollListener, which asks for later pages as the user nears the end.
 * Tapping a row opens VoterDetailActivity, and its result patches that row in place.
 */
package com.valdenia.election.searchvoter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.adapters.VoterArrayAdapter;
import com.valdenia.election.model.BaseVoterBean;
import com.valdenia.election.views.KTBTextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import vithhal.sahkari.R;

public class SearchVoterActivity extends BaseActivity implements
		ActionBar.OnNavigationListener {

	public static final int PICK_COLOR = 1;
	/**
	 * The adapter wraps this exact list, so it must be cleared and appended to, never replaced.
	 */
	public ArrayList<BaseVoterBean> voters;
	private EndlessScrollListener scrollListener;
	private VoterArrayAdapter adapter;
	public VoterDao voterDao;
	private EditText searchString;
	private View selectedView;
	private ArrayList<NameValuePair> colors;
	private ArrayList<NameValuePair> casts;
	private Button color, cast;
	/**
	 * Layout passed with every title update, including those made by the tasks.
	 */
	private int titleview;
	private Intent returnIntent;
	private SearchVoterTask searchvoterTask;
	private TotalVoterTask totalvoterTask;
	private Button searchButton;
	protected int selectedPosition;
	private ListView voterListView;
	private String constraint, listType;
	private String sms;
	ProgressBar searchProgress;
	int counter = 1;
	/**
	 * Sent as the second argument of every VoterDao query.
	 */
	public String language = "english";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_voter);
		setTypeFace();
		voterDao = new VoterDao(getApplicationContext());
		// Passed as the fourth query argument on every search. The same intent must carry
		// listType, which is read below without a null check.
		constraint = getIntent().getStringExtra("constraint");
		listType = getIntent().getStringExtra("listType");

		
		sms = getIntent().getStringExtra("sms");
		if (sms != null && sms.equals("true")) {
			titleview = R.layout.titleview;
		} else {
			titleview = R.layout.titleview;
		}
		setActionBarTitle(getIntent().getStringExtra("listType"), titleview);
		voterListView = (ListView) findViewById(R.id.voterListView);
		searchString = (EditText) findViewById(R.id.searchString);
		searchProgress = (ProgressBar) findViewById(R.id.searchProgress);
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setVisibility(View.GONE);
		color = (Button) findViewById(R.id.color);
		cast = (Button) findViewById(R.id.cast);

		voterListView.setVerticalFadingEdgeEnabled(false);
		scrollListener = new EndlessScrollListener();
		searchString.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing first means the page-1 search restarted by searchVoter refills the list
				// from empty.
				voters.clear();
				searchVoter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Replaces the earlier GONE: the button stays hidden but keeps its space in the layout.
		searchButton.setVisibility(View.INVISIBLE);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				voters.clear();
				searchVoter();
			}
		});
		// Built before the adapter, because the adapter displays this same list.
		voters = new ArrayList<BaseVoterBean>();

		adapter = new VoterArrayAdapter(getApplicationContext(),
				R.layout.search_voter_view, voters);
		voterListView.setAdapter(adapter);
		voterListView.setOnScrollListener(scrollListener);
		searchvoterTask = new SearchVoterTask();
		// Parameters in order: page number, language, search text, constraint.
		searchvoterTask.execute("1", language, searchString.getText()
				.toString(), constraint);
		// Created but not run here, so SearchVoterTask.cancelU has a count task to cancel even
		// before the first count starts.
		totalvoterTask = new TotalVoterTask();
		voterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {

				Intent i = new Intent(view.getContext(),
						VoterDetailActivity.class);
				// Request code 1 routes the detail screen's reply to onActivityResult.
				i.putExtra("id", voters.get(position).getId() + "");
				startActivityForResult(i, 1);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				// Remembered so onActivityResult can update this row's views and its bean.
				selectedView = view;
				selectedPosition = position;

			}
		});
		returnIntent = new Intent();
		// Read once here; changeColor builds its buttons from this list.
		colors = voterDao.getColors();
		if (listType.contains(getResources().getString(
				R.string.label_family_by_name))
				|| listType.contains(getResources().getString(
						R.string.label_family))) {
			color.setVisibility(View.VISIBLE);
			color.setText(getResources().getString(
					R.string.label_voter_family_color));
		}
		casts = voterDao.getCast();
		if (listType.contains(getResources().getString(R.string.label_family))) {
			// The cast button is shown only when the show_cast_module string resource is exactly
			// "true".
			if(getResources().getString(R.string.show_cast_module).equals("true")){
				cast.setVisibility(View.VISIBLE);
			}else{
				cast.setVisibility(View.GONE);
			}
			cast.setText(getResources().getString(
					R.string.label_voter_family_cast));
		}

	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Each extra is checked separately, so one result can update color, mrut and star
		// together.
		if (data != null) {
			String color = data.getStringExtra("color");
			if (color != null) {
				// The name is lowercased and used as a color resource name; for example "Red"
				// looks up R.color.red.
				int id = getResources().getIdentifier(color.toLowerCase(),
						"color", getPackageName());
				System.out.println(id);
				((KTBTextView) selectedView.findViewById(R.id.color))
						.setBackgroundColor(getResources().getColor(id));
				// The bean is updated too, so the row keeps the new value when the adapter redraws
				// it.
				voters.get(selectedPosition).setColor(color);
			}
			String mrut = data.getStringExtra("mrut");
			if (mrut != null) {
				((KTBTextView) selectedView.findViewById(R.id.mrut))
						.setText(mrut);
				voters.get(selectedPosition).setMrut(mrut);
			}
			String prabhavshali = data.getStringExtra("prabhavshali");
			if (prabhavshali != null) {
				((KTBTextView) selectedView.findViewById(R.id.star))
						.setText(prabhavshali);
				voters.get(selectedPosition).setPrabhavshali(prabhavshali);
			}
			String refresh = data.getStringExtra("refresh");
			// Replaces this screen with a fresh one labelled as the total list; the new intent
			// carries no constraint.
			if (refresh != null) {
				finish();
				Intent i = new Intent();
				i.setClass(getApplicationContext(), SearchVoterActivity.class);
				i.putExtra("listType",
						getResources().getString(R.string.label_total_list));
				startActivity(i);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			}
		}
	}

	/**
	 * Callers clear voters before calling. A new listener restarts page counting at 0, and the
	 * running task is cancelled before page 1 is requested.
	 */
	protected void searchVoter() {
		adapter.notifyDataSetChanged();
		scrollListener = new EndlessScrollListener();
		voterListView.setOnScrollListener(scrollListener);
		// Cancelling only sets flags: a query already running still finishes, but its rows are
		// dropped in onPostExecute.
		if (searchvoterTask != null)
			searchvoterTask.cancelU();
		searchvoterTask = new SearchVoterTask();
		searchvoterTask.execute("1", language, searchString.getText()
				.toString(), constraint);

	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		return false;
	}

	private class SearchVoterTask extends AsyncTask<String, Void, String> {

		private ArrayList<BaseVoterBean> voterst;
		private boolean cancel;

		@Override
		protected String doInBackground(String... params) {
			String response = "";
			try {

				// A task cancelled during this one-second wait skips the query, so rapid
				// keystrokes that cancel each other run only the last query.
				Thread.sleep(1000);
				if (!cancel)
					voterst = voterDao.getVoters(params[0], params[1], params[2],
							params[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		/**
		 * Along with setting the flag, it shows "..." as the total and cancels the pending count
		 * task, so a stale count cannot overwrite the title.
		 */
		public void cancelU() {
			cancel = true;

			setActionBarTitle(
					getResources().getString(R.string.label_total) + " : "
							+ "..." + " , "
							+ getIntent().getStringExtra("listType"),
					titleview);
			totalvoterTask.cancelU();
		}

		@Override
		protected void onPreExecute() {
			searchProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String result) {
			// A cancelled task leaves the progress bar visible; the replacement task hides it when
			// it completes.
			if (!cancel) {
				voters.addAll(voterst);
				adapter.notifyDataSetChanged();

				searchProgress.setVisibility(View.INVISIBLE);
				// A new count task runs after every page; an AsyncTask instance can be executed
				// only once.
				totalvoterTask = new TotalVoterTask();
				totalvoterTask.execute("1", language, searchString.getText()
						.toString(), constraint);
			}
		}
	}

	@Override
	public void showTitle(View view) {
		// Shows the full text of the tapped KTBTextView in a dialog, wrapped over several lines;
		// the view passed in must be a KTBTextView.
		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
				this);
		final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		KTBTextView tv = new KTBTextView(getApplicationContext());
		tv.setText(((KTBTextView) view).getText().toString());
		tv.setSingleLine(false);
		ll.addView(tv);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		alertDialog.setView(ll);
		alertDialog.show();
	}

	public void changeColor(View view) {
		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
				this);
		final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// One button per color pair: the value is the label, and the lowercased name selects the
		// background color resource.
		for (int i = 0; i < colors.size(); i++) {
			final NameValuePair c = colors.get(i);
			Button b = new Button(SearchVoterActivity.this);
			b.setText(c.getValue());
			b.setTypeface(getTypeface());
			int id = getResources().getIdentifier(c.getName().toLowerCase(),
					"color", getPackageName());
			b.setBackgroundColor(getResources().getColor(id));
			b.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Joins the ids of the voters loaded so far, not only the visible ones. For
					// example, ids 4, 7 and 9 give "4,7,9", with the trailing comma trimmed; an
					// empty list gives "".
					StringBuilder kutumbIds = new StringBuilder();
					for (BaseVoterBean voter : voters) {
						kutumbIds.append(voter.getId()).append(",");
					}
					String s = "";
					if (kutumbIds.length() > 0) {
						s = kutumbIds.substring(0, kutumbIds.length() - 1);
					}

					Log.d("Kutumb No s : ", s);
					// Writes the chosen color name to every listed voter, then reloads from page 1
					// so the rows show the new value.
					voterDao.updateColumn(s, "color", c.getName());
					voters.clear();
					searchVoter();

					returnIntent.putExtra("color", c.getName());
					// The picked color goes back to the caller in returnIntent under result code
					// PICK_COLOR.
					setResult(PICK_COLOR, returnIntent);
					alertDialog.dismiss();

				}
			});
			ll.addView(b);
		}
		alertDialog.setView(ll);
		alertDialog.show();
	}

	public void changeCast(View view) {
		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
				this);
		final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		// The ScrollView lets a cast list longer than the dialog scroll.
		ScrollView sv = new ScrollView(this);
		sv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < casts.size(); i++) {
			final NameValuePair c = casts.get(i);
			Button b = new Button(SearchVoterActivity.this);
			b.setText(c.getValue());
			b.setTypeface(getTypeface());
			b.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					StringBuilder kutumbIds = new StringBuilder();
					for (BaseVoterBean voter : voters) {
						kutumbIds.append(voter.getId()).append(",");
					}
					String s = "";
					if (kutumbIds.length() > 0) {
						s = kutumbIds.substring(0, kutumbIds.length() - 1);
					}

					Log.d("Kutumb No s : ", s);
					// Same flow as changeColor, but it writes the castid column and returns castid
					// under the same result code.
					voterDao.updateColumn(s, "castid", c.getName());
					voters.clear();
					searchVoter();

					returnIntent.putExtra("castid", c.getName());
					setResult(PICK_COLOR, returnIntent);
					Toast.makeText(getApplicationContext(),"Cast set successfully!",Toast.LENGTH_LONG).show();
					alertDialog.dismiss();

				}
			});
			ll.addView(b);
		}
		sv.addView(ll);
		alertDialog.setView(sv);
		alertDialog.show();
	}

	/**
	 * Counts all voters that match the current search off the main thread and shows the total in
	 * the title unless cancelled.
	 */
	private class TotalVoterTask extends AsyncTask<String, Void, String> {

		private int totalVoters;
		private boolean cancel;

		@Override
		protected String doInBackground(String... params) {
			String response = "";
			try {
				totalVoters = voterDao.getTotalVoters(params[0], params[1],
						params[2], params[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		public void cancelU() {
			cancel = true;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {
			if (!cancel) {
				setActionBarTitle(
						getResources().getString(R.string.label_total)
								+ " : " + totalVoters + " , "
								+ getIntent().getStringExtra("listType"),
						titleview);
			}
		}
	}

	public class EndlessScrollListener implements AbsListView.OnScrollListener {

		/**
		 * The minimum amount of items to have below your current scroll position
		 * before loading more.
		 */
		private int visibleThreshold = 150;
		/** The current offset index of data you have loaded */
		private int currentPage = 0;
		/** The total number of items in the dataset after the last load */
		private int previousTotal = 0;
		/**
		 * True if we are still waiting for the last set of data to load.
		 */
		private boolean loading = true;

		public EndlessScrollListener() {

		}

		public EndlessScrollListener(int visibleThreshold) {
			this.visibleThreshold = visibleThreshold;
		}

		/**
		 * Example: loading starts true and previousTotal starts at 0. When page 1 brings 200
		 * items, loading becomes false, previousTotal becomes 200 and currentPage becomes 1. With
		 * 10 items visible, page 2 is requested once 190 <= 150 + firstVisibleItem, that is from
		 * item 40 onward.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (loading) {
				if (totalItemCount > previousTotal) {
					loading = false;
					previousTotal = totalItemCount;
					currentPage++;
				}
			}
			// The task started here is stored in searchvoterTask, so searchVoter() cancels it.
			if (!loading
					&& (totalItemCount - visibleItemCount) <= (visibleThreshold + firstVisibleItem)) {
				// Load the next page in the background
				searchvoterTask = new SearchVoterTask();
				// Storing the task in searchvoterTask lets searchVoter cancel it.
				searchvoterTask.execute("" + (currentPage + 1),
						language, searchString.getText().toString(),
						constraint);

				// Blocks further requests until totalItemCount grows past previousTotal. If a page
				// brings no rows, the total never grows, so no further page is requested.
				loading = true;
			}

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
	}
}
