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

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
}
