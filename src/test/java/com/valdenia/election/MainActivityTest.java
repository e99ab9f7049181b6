/*
 * Robolectric tests of the home screen and the screens its grid opens. Each test builds
 * MainActivity through home(), taps a grid tile with the inherited click helper, takes the
 * activity that tap started with opened, and checks titles and view texts. Tile 4 switches
 * language: it finishes home and starts a fresh MainActivity in the other language, so texts must
 * be read from the new activity.
 */
package com.valdenia.election;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdenia.election.chart.ChartMainActivity;
import com.valdenia.election.data.DataUpdateCheckService;
import com.valdenia.election.help.VoterHelpActivity;
import com.valdenia.election.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import vithhal.sahkari.R;

public class MainActivityTest extends AppTest {

	/**
	 * setup() runs the full create, start and resume lifecycle, so the grid is laid out and the
	 * service start is recorded before any test looks.
	 */
	private MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void homeShowsTheMemberAndStartsTheUpdateCheck() {
		MainActivity main = home();
		assertEquals("संगीता देशमुख", title(main));
		GridView grid = (GridView) main.findViewById(R.id.homeGridView);
		// The six tiles are positions 0 to 5; the tests below tap 2 charts, 3 others, 4 language
		// and 5 help.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("शोधा", grid.getAdapter().getItem(0));
		// Robolectric records the started service instead of running it, so the update check only
		// shows up here as an intent; DataUpdateCheckServiceTest runs it by hand.
		assertEquals(DataUpdateCheckService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void languageRestartsHomeInEnglish() {
		MainActivity main = home();
		// The old activity is finishing after the tap, so every later check reads the new
		// MainActivity rather than main.
		click((GridView) main.findViewById(R.id.homeGridView), 4);
		assertTrue(main.isFinishing());
		MainActivity english = opened(main, MainActivity.class);
		assertEquals("Sangita Deshmukh", title(english));
		assertEquals("Search", ((GridView) english.findViewById(R.id.homeGridView)).getAdapter().getItem(0));

		// A second tap switches back to Marathi, so the tile toggles the language rather than
		// always setting English.
		click((GridView) english.findViewById(R.id.homeGridView), 4);
		assertEquals("संगीता देशमुख", title(opened(english, MainActivity.class)));
	}

	@Test
	@Config(qualifiers = "mr")
	public void languageTurnsEnglishOnAMarathiDevice() {
		MainActivity main = home();
		click((GridView) main.findViewById(R.id.homeGridView), 4);
		assertEquals("Sangita Deshmukh", title(opened(main, MainActivity.class)));
	}

	@Test
	public void chartsShowSurnameBarsLargestFirst() {
		MainActivity main = home();
		click((GridView) main.findViewById(R.id.homeGridView), 2);
		ChartMainActivity charts = opened(main, ChartMainActivity.class);
		assertEquals("आलेख", title(charts));
		LinearLayout chart = (LinearLayout) charts.findViewById(R.id.chartLayout);
		// Children alternate a label and a bar, as indexes 0, 2 and 3 show, so 14 children are 7
		// surnames with the largest count first.
		assertEquals(14, chart.getChildCount());
		assertEquals("पाटील : 5", ((TextView) chart.getChildAt(0)).getText().toString());
		assertEquals("जाधव : 4", ((TextView) chart.getChildAt(2)).getText().toString());
		LinearLayout secondBar = (LinearLayout) chart.getChildAt(3);
		// Every bar's weightSum is the largest count, 5, and its filled child's weight is that
		// surname's own count, 4, so the second bar fills 4/5 of its width.
		assertEquals(5f, secondBar.getWeightSum(), 0);
		assertEquals(4f, ((LinearLayout.LayoutParams) secondBar.getChildAt(0).getLayoutParams()).weight, 0);
	}

	@Test
	public void othersShowTheElectionWardListAndUser() {
		MainActivity main = home();
		click((GridView) main.findViewById(R.id.homeGridView), 3);
		SettingsActivity others = opened(main, SettingsActivity.class);
		assertEquals("इतर", title(others));
		// One "label : value" line per setting, each ending in a newline; the user line is empty
		// because this test registers no one.
		assertEquals("निवडणूक : नगरपरिषद निवडणूक २०२७\n" + "प्रभाग क्रमांक : 12\n" + "प्रभाग : हवेली\n"
				+ "यादी : विधानसभा मतदार यादी २०२६\n" + "शेवटचा बदल : 2026-12-01\n" + "ॲप्लिकेशन आयडी : VS-2026-012\n"
				+ "नोंदणीकृत वापरकर्ता : \n", ((TextView) others.findViewById(R.id.settingsInfo)).getText().toString());
	}

	@Test
	public void helpShowsTheEightTexts() {
		MainActivity main = home();
		click((GridView) main.findViewById(R.id.homeGridView), 5);
		VoterHelpActivity help = opened(main, VoterHelpActivity.class);
		// The two arrays pair by index: views[i] must show the string texts[i], so a new help text
		// needs an entry in both.
		int[] views = {R.id.help1, R.id.help2, R.id.help3, R.id.help4, R.id.help41, R.id.help42, R.id.help43, R.id.help44};
		int[] texts = {R.string.label_help1, R.string.label_help2, R.string.label_help3, R.string.label_help4,
				R.string.label_help41, R.string.label_help42, R.string.label_help43, R.string.label_help44};
		for (int i = 0; i < views.length; i++)
			assertEquals(help.getString(texts[i]), ((TextView) help.findViewById(views[i])).getText().toString());
	}

	@Test
	public void testActivityShowsTheVoterDetailLayout() {
		// TestActivity is built directly rather than from the grid, and only the type of its voter
		// info view is checked.
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertTrue(test.findViewById(R.id.voterInfo) instanceof TextView);
	}
}
