package com.valdenia.election;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vithhal.sahkari.R;

/**
 * Base of the app's tests: the shipped database copied, AsyncTasks run inline, screens opened as
 * the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void copyDatabase() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		new DBConnection(RuntimeEnvironment.getApplication()).createDataBase();
	}

	/** Builds the activity that from started last, after checking its class. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T opened(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void click(AdapterView<?> list, int position) {
		idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first column of a query on the app's database. */
	protected static String query(String sql) {
		SQLiteDatabase db = new DBConnection(RuntimeEnvironment.getApplication()).openDataBase();
		Cursor cur = db.rawQuery(sql, null);
		StringBuilder values = new StringBuilder();
		while (cur.moveToNext())
			values.append(values.length() > 0 ? "," : "").append(cur.getString(0));
		cur.close();
		db.close();
		return values.toString();
	}

	/** Clicks the view under root whose text is exactly text, as a user taps a button. */
	protected static void press(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(text)) {
				view.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no view with text " + text);
	}

	protected static String title(BaseActivity activity) {
		return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.titleview)).getText()
				.toString();
	}

	/** Starts the stand-in servers of stubs/ as the README does, on the port of the app's settings. */
	protected static Process startStubs() throws Exception {
		Process stubs = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServers.java")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/stubs.log")))
				.start();
		for (int i = 0; i < 150; i++) {
			try {
				new Socket("localhost", 8089).close();
				return stubs;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		stubs.destroy();
		throw new AssertionError("stub servers did not start");
	}
}
