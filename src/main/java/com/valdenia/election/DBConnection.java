package com.valdenia.election;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database: a prebuilt copy shipped in the assets under the same name.
 */
public class DBConnection {

	private Context context;
	private String dbName;

	public DBConnection(Context context) {
		this(context, "election.db");
	}

	protected DBConnection(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}

	/**
	 * Copies the shipped database from the assets when it is not there yet.
	 */
	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(dbName);
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(dbName);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Opens the copied database read-write; fails when createDataBase has not copied it yet.
	 */
	public SQLiteDatabase openDataBase() {
		return SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}
