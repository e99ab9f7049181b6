/*
 * Drives the voter list screens. lists() opens the list types from home tile 1, and listBy taps
 * one type and returns the ListByActivity it opens, which counts voters grouped by one field.
 * counts() turns its listby rows into a comparable string, and filter types into its search box.
 * drillDown long-presses the first group and picks the first menu item to get a narrower
 * ListByActivity. Tapping a group opens SearchVoterActivity with that group's voters, counted by
 * listed.
 */
package com.valdenia.election.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valdenia.election.AppTest;
import com.valdenia.election.DBConnection;
import com.valdenia.election.MainActivity;
import com.valdenia.election.model.CountByBean;
import com.valdenia.election.searchvoter.SearchVoterActivity;
import com.valdenia.election.searchvoter.VoterDao;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vithhal.sahkari.R;

public class ListsTypesActivityTest extends AppTest {

	private ListsTypesActivity lists() {
		return lists(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private ListsTypesActivity lists(MainActivity main) {
		click((GridView) main.findViewById(R.id.homeGridView), 1);
		return opened(main, ListsTypesActivity.class);
	}

	private ListByActivity listBy(int type) {
		return listBy(lists(), type);
	}

	private static ListByActivity listBy(ListsTypesActivity lists, int type) {
		click((ListView) lists.findViewById(R.id.listsListView), type);
		ListByActivity listBy = opened(lists, ListByActivity.class);
		// idle lets queued work finish so that listby is filled before counts reads it.
		idle();
		return listBy;
	}

	/** value count;... with the first row first, then the rest sorted (SQL gives ties no order). */
	private static String counts(ListByActivity listBy) {
		ArrayList<String> rows = new ArrayList<String>();
		for (CountByBean count : listBy.listby)
			rows.add(count.getValue() + " " + count.getVoterCount() + ";");
		// Only rows after the first are sorted, and the list needs at least one row: "पाटील 4"
		// stays first, and the tied "जाधव 2", "पवार 2" and "शिंदे 2" come out in string order.
		Collections.sort(rows.subList(1, rows.size()));
		return String.join("", rows);
	}

	private static void filter(ListByActivity listBy, String text) {
		((EditText) listBy.findViewById(R.id.searchString)).setText(text);
		idle();
	}

	private static ListByActivity drillDown(ListByActivity villages) {
		ListView list = (ListView) villages.findViewById(R.id.listByListView);
		// This acts as a long press on the first row; the menu appears as an AlertDialog whose
		// item 0 opens the surname list for that row.
		list.showContextMenuForChild(list.getChildAt(0));
		idle();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		idle();
		ListByActivity surnames = opened(villages, ListByActivity.class);
		idle();
		return surnames;
	}

	private static int listed(SearchVoterActivity search) {
		idle();
		return ((ListView) search.findViewById(R.id.voterListView)).getCount();
	}

	@Test
	public void villageListCountsFiltersAndListsItsVoters() {
		// Type 1 groups by village, and each of the two villages holds 10 of the 20 voters.
		ListByActivity villages = listBy(1);
		assertEquals("रामपूर 10;शिवपूर 10;", counts(villages));
		// The Latin text "shiv" keeps a Marathi village, so filtering also matches the English
		// village name.
		filter(villages, "shiv");
		assertEquals("शिवपूर 10;", counts(villages));

		click((ListView) villages.findViewById(R.id.listByListView), 0);
		SearchVoterActivity voters = opened(villages, SearchVoterActivity.class);
		assertEquals(10, listed(voters));
		// The title shows the group's total, the list type and the chosen village.
		assertEquals("एकूण : 10 , गावानुसार यादी , शिवपूर", title(voters));
	}

	@Test
	public void colourAndVotingCentreListsListTheirVoters() {
		ListByActivity colours = listBy(6);
		// Row 1 of the shown list is one of the two groups of 2, whichever order SQL gave them, so
		// the tap lists 2 voters either way.
		assertEquals("समर्थक 3;अनिश्चित 2;विरोधी 2;", counts(colours));
		click((ListView) colours.findViewById(R.id.listByListView), 1);
		assertEquals(2, listed(opened(colours, SearchVoterActivity.class)));

		ListByActivity centres = listBy(5);
		assertEquals("जि.प. शाळा रामपूर 10;ग्रामपंचायत कार्यालय शिवपूर 10;", counts(centres));
		click((ListView) centres.findViewById(R.id.listByListView), 1);
		assertEquals(10, listed(opened(centres, SearchVoterActivity.class)));
	}

	@Test
	public void markListsOpenTheirVotersAtOnce() {
		// expected[i] is the voter count for list type 7 + i; these types open the voter list
		// directly, with no grouping screen between.
		int[] expected = {2, 2, 3, 4};
		for (int i = 0; i < expected.length; i++) {
			ListsTypesActivity lists = lists();
			click((ListView) lists.findViewById(R.id.listsListView), 7 + i);
			assertEquals(expected[i], listed(opened(lists, SearchVoterActivity.class)));
		}
	}

	@Test
	public void longPressOnAVillageListsItsSurnames() {
		// The title gives the path taken: the village list with the chosen village, then the
		// surname list.
		ListByActivity surnames = drillDown(listBy(1));
		assertEquals("पाटील 4;जाधव 2;पवार 2;शिंदे 2;", counts(surnames));
		assertEquals("गावानुसार यादी(रामपूर)-->आडनावानुसार यादी", title(surnames));
	}

	@Test
	public void aVillageNamedWithAnApostropheListsAndDrillsDown() {
		SQLiteDatabase db = new DBConnection(RuntimeEnvironment.getApplication()).openDataBase();
		// The doubled quote puts one apostrophe into the Marathi village name, and the later
		// queries must still find that village when drilling down and listing its voters.
		db.execSQL("update voters set mvillage='D''Souza Nagar' where evillage='Rampur'");
		db.close();
		ListByActivity villages = listBy(1);
		ListByActivity surnames = drillDown(villages);
		assertEquals("पाटील 4;जाधव 2;पवार 2;शिंदे 2;", counts(surnames));
		click((ListView) surnames.findViewById(R.id.listByListView), 0);
		assertEquals(4, listed(opened(surnames, SearchVoterActivity.class)));
		// Going back to the village list, the same row still lists all 10 voters of the renamed
		// village.
		click((ListView) villages.findViewById(R.id.listByListView), 0);
		assertEquals(10, listed(opened(villages, SearchVoterActivity.class)));
	}

	@Test
	public void englishVillageDrillDownListsItsSurnamesAndVoters() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tile 4 restarts home in English, so the surname groups come out in English.
		click((GridView) main.findViewById(R.id.homeGridView), 4);
		ListByActivity surnames = drillDown(listBy(lists(opened(main, MainActivity.class)), 1));
		assertEquals("Patil 4;Jadhav 2;Pawar 2;Shinde 2;", counts(surnames));
		click((ListView) surnames.findViewById(R.id.listByListView), 0);
		assertEquals(4, listed(opened(surnames, SearchVoterActivity.class)));
	}

	@Test
	public void votedListFiltersAndFollowsTheUpdatedVotes() {
		ListByActivity voted = listBy(11);
		// Type 11 groups by the voted mark: the leading space is the empty value, held by 14
		// voters, and 6 are Voted.
		assertEquals(" 14;Voted 6;", counts(voted));
		filter(voted, "vot");
		assertEquals("Voted 6;", counts(voted));

		// Two more ids are marked through the DAO, and a new filter text reloads the counts: 6 + 2
		// = 8.
		new VoterDao(voted).updateVoted("13,15");
		filter(voted, "vote");
		assertEquals("Voted 8;", counts(voted));
	}
}
