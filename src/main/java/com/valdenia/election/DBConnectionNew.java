package com.valdenia.election;

import android.content.Context;

/**
 * The second database, that NewVoterDao reads booths from.
 */
public class DBConnectionNew extends DBConnection {

	public DBConnectionNew(Context context) {
		super(context, "election_new.db");
	}
}
