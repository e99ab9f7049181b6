/*
 * Tests the voter search, detail and family screens. totalList opens search from home tile 0 with
 * all 20 voters, and sixteenfoldTotalList fills the table to 320 rows so paging shows. holdTasks
 * and runTasks queue background tasks and release them later, to check what the list shows when
 * typing or picking overlaps a load. The detail and family screens write marks to the database,
 * and the tests check them with query and in the list rows.
 */
package com.valdenia.election.searchvoter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdenia.election.AppTest;
import com.valdenia.election.DBConnection;
import com.valdenia.election.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vithhal.sahkari.R;

public class SearchVoterActivityTest extends AppTest {

	private SearchVoterActivity totalList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click((GridView) main.findViewById(R.id.homeGridView), 0);
		SearchVoterActivity search = opened(main, SearchVoterActivity.class);
		idle();
		return search;
	}

	/** The total list with each voter 16 times: 320 rows, more than a page of 200. */
	private SearchVoterActivity sixteenfoldTotalList() {
		SQLiteDatabase db = new DBConnection(RuntimeEnvironment.getApplication()).openDataBase();
		for (int i = 0; i < 4; i++)
			db.execSQL("insert into voters select * from voters");
		db.close();
		return totalList();
	}

	/**
	 * Tasks that holdTasks caught, in the order they were queued.
	 */
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();

	/** From here on, background tasks wait in pending until runTasks, as a slow query keeps them. */
	private void holdTasks() {
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
	}

	private void runTasks() {
		// One task runs at a time with idle after it, so its results reach the main thread before
		// the next task starts; tasks queued meanwhile keep the loop going.
		while (!pending.isEmpty()) {
			pending.remove(0).run();
			idle();
		}
	}

	private static ListView voters(Activity search) {
		return (ListView) search.findViewById(R.id.voterListView);
	}

	private static String row(Activity search, int position, int view) {
		ListView list = voters(search);
		// getChildAt counts from the first visible row, so the position is shifted by
		// getFirstVisiblePosition, and the row must be on screen.
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(view)).getText().toString();
	}

	@Test
	public void typedWordsNarrowTheListAndTheTitleShowsTheTotal() {
		SearchVoterActivity search = totalList();
		assertEquals(20, voters(search).getCount());
		assertEquals("एकूण : 20 , संपूर्ण यादी", title(search));

		((EditText) search.findViewById(R.id.searchString)).setText("patil ramesh");
		idle();
		assertEquals("एकूण : 3 , संपूर्ण यादी", title(search));
		assertEquals("2. पाटील रमेश शंकर", row(search, 0, R.id.voterName));
		assertEquals("3. पाटील सुनिता रमेश", row(search, 1, R.id.voterName));

		((EditText) search.findViewById(R.id.searchString)).setText("7");
		idle();
		assertEquals(2, voters(search).getCount());
	}

	@Test
	public void scrollingLoadsTheNextPage() {
		SearchVoterActivity search = sixteenfoldTotalList();
		// Only the first page of 200 is loaded, while the title counts all 320.
		assertEquals(200, voters(search).getCount());
		assertEquals("एकूण : 320 , संपूर्ण यादी", title(search));

		// Moving to row 150 of the 200 loaded rows makes the list fetch the next page, adding the
		// remaining 120.
		voters(search).setSelection(150);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(320, voters(search).getCount());
	}

	@Test
	public void typingWhileTheNextPageLoadsListsOnlyTheNewSearch() {
		SearchVoterActivity search = sixteenfoldTotalList();
		// The page load started by the scroll is held while the search text changes. When both
		// tasks run, only the new search's 48 rows (3 matches times 16 copies) may remain, with no
		// late page appended.
		holdTasks();
		voters(search).setSelection(150);
		idle();
		((EditText) search.findViewById(R.id.searchString)).setText("patil ramesh");
		runTasks();
		assertEquals(48, voters(search).getCount());
	}

	@Test
	public void voterDetailSetsTheMarksAndTheRowShowsThem() {
		SearchVoterActivity search = totalList();
		// Row 4 is the voter with id 5, and the id travels to the detail screen as a string extra.
		click(voters(search), 4);
		Intent detailIntent = shadowOf(search).peekNextStartedActivity();
		VoterDetailActivity detail = opened(search, VoterDetailActivity.class);
		assertEquals("5", detailIntent.getStringExtra("id"));
		String info = ((TextView) detail.findViewById(R.id.voterInfo)).getText().toString();
		assertTrue(info, info.contains("ओळखपत्र क्रमांक : MHX0004105\n"));
		assertTrue(info, info.contains("मतदान केंद्र : जि.प. शाळा रामपूर\n"));
		assertTrue(info, info.contains("रंग : विरोधी\n"));

		press(detail.getWindow().getDecorView(), detail.getString(R.string.label_dead));
		press(detail.getWindow().getDecorView(), detail.getString(R.string.label_star));
		press(detail.getWindow().getDecorView(), detail.getString(R.string.label_color));
		// Colour item 1 is stored as Green but shown as समर्थक, so the stored and shown colour
		// names differ.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		idle();
		assertEquals("Green||*", query("select color||'|'||mrut||'|'||prabhavshali from voters where id=5"));
		assertTrue(((TextView) detail.findViewById(R.id.voterInfo)).getText().toString().contains("रंग : समर्थक\n"));

		// Robolectric does not hand results back by itself, so the detail screen's result is given
		// to search by hand; row 4 must then show the new marks.
		Intent result = shadowOf(detail).getResultIntent();
		shadowOf(search).receiveResult(detailIntent, Activity.RESULT_OK, result);
		assertEquals("", row(search, 4, R.id.mrut));
		assertEquals("*", row(search, 4, R.id.star));
		View color = voters(search).getChildAt(4).findViewById(R.id.color);
		assertEquals(search.getResources().getColor(R.color.green), ((ColorDrawable) color.getBackground()).getColor());
	}

	@Test
	public void familyListSetsColourAndCastOfEveryMember() {
		SearchVoterActivity search = totalList();
		click(voters(search), 0);
		VoterDetailActivity detail = opened(search, VoterDetailActivity.class);
		// The family button opens another SearchVoterActivity for the voter shown, here voter 1.
		press(detail.getWindow().getDecorView(), detail.getString(R.string.label_family));
		SearchVoterActivity family = opened(detail, SearchVoterActivity.class);
		idle();
		// 3 and 4 are sons of 2, found only through 2, a son of 1
		assertEquals("एकूण : 4 , कुटुंब : पाटील शंकर", title(family));

		// The colour and cast dialogs are answered by their option text. Every family member is
		// updated and nobody else: voter 17 keeps its empty colour and cast 1.
		press(family.getWindow().getDecorView(), family.getString(R.string.label_voter_family_color));
		press(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "अनिश्चित");
		assertEquals("1:Yellow,2:Yellow,3:Yellow,4:Yellow,17:",
				query("select id||':'||color from voters where id in (1,2,3,4,17) order by id"));

		press(family.getWindow().getDecorView(), family.getString(R.string.label_voter_family_cast));
		press(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "धनगर");
		assertEquals("3,3,3,3,1", query("select castid from voters where id in (1,2,3,4,17) order by id"));
	}

	@Test
	public void colourAndCastPickedBeforeTheFamilyLoadsListItOnce() {
		SearchVoterActivity search = totalList();
		click(voters(search), 1);
		VoterDetailActivity detail = opened(search, VoterDetailActivity.class);
		// Tasks are held before the family screen opens, so both picks happen before its list has
		// loaded; once everything runs, the 4 members must appear only once each.
		holdTasks();
		press(detail.getWindow().getDecorView(), detail.getString(R.string.label_family));
		SearchVoterActivity family = opened(detail, SearchVoterActivity.class);
		press(family.getWindow().getDecorView(), family.getString(R.string.label_voter_family_color));
		press(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "अनिश्चित");
		press(family.getWindow().getDecorView(), family.getString(R.string.label_voter_family_cast));
		press(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "धनगर");
		runTasks();
		assertEquals(4, voters(family).getCount());
	}
}
