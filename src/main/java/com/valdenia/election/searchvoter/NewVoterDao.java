/*
 * Opens the app database once, through DBConnectionNew, when the object is built, and reads the
 * whole booths table into a list of Boothsnew objects. Each row's columns are copied as strings
 * into the setter of the same name. The constructor supplies the shared database handle, so it
 * must complete before any query runs.
 */
package com.valdenia.election.searchvoter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.DBConnectionNew;
import com.valdenia.election.model.Boothsnew;

import java.util.ArrayList;

public class NewVoterDao {

	/**
	 * Opened once in the constructor and reused by every query on this object.
	 */
	private SQLiteDatabase db;
	private DBConnectionNew newcon;
	private String langPref;


	public NewVoterDao(Context context) {
		newcon = new DBConnectionNew(context);
		db = newcon.openDataBase();
		langPref = BaseActivity.getLanguagePrefix(context);
	}

	/**
	 * Returns one Boothsnew per row in table order. An empty table gives an empty list plus a
	 * warning in the log. If reading fails, the exception is printed and the rows read before the
	 * failure are still returned.
	 */
	public ArrayList<Boothsnew> getNewBoothvalue() {

		ArrayList<Boothsnew> boothlist = new ArrayList<Boothsnew>();
		String query = "select * from booths";
		Cursor cur = db.rawQuery(query, null);
		try {
			// moveToFirst returns false when there are no rows, which sends control to the warning
			// branch.
			if (cur != null && cur.moveToFirst())
			{
				do 
				{
					Boothsnew addBooth =new Boothsnew();
					// Columns are looked up by name, so their order in the table does not matter.
					// A name that is absent gives index -1, whose read throws and ends the loop in
					// the catch.
					addBooth.setBoothNo(cur.getString(cur.getColumnIndex("BoothNo")));
					addBooth.setGoogleloction(cur.getString(cur.getColumnIndex("googleloction")));
					addBooth.setMapurl(cur.getString(cur.getColumnIndex("mapurl")));
					addBooth.setCentreId(cur.getString(cur.getColumnIndex("CentreId")));
					addBooth.setYadino(cur.getString(cur.getColumnIndex("Yadino")));
					addBooth.seteBoothName(cur.getString(cur.getColumnIndex("eBoothName")));
					addBooth.seteAddress(cur.getString(cur.getColumnIndex("eAddress")));
					addBooth.setmAddress(cur.getString(cur.getColumnIndex("mAddress")));
					addBooth.setKholino(cur.getString(cur.getColumnIndex("kholino")));
					addBooth.setmBoothName(cur.getString(cur.getColumnIndex("mBoothName")));
					addBooth.setEvillage(cur.getString(cur.getColumnIndex("evillage")));
					addBooth.setMvillage(cur.getString(cur.getColumnIndex("mvillage")));
					addBooth.setEtaluka(cur.getString(cur.getColumnIndex("etaluka")));
					addBooth.setMtaluka(cur.getString(cur.getColumnIndex("mtaluka")));
					addBooth.setAssemblyno(cur.getString(cur.getColumnIndex("assemblyno")));
					addBooth.setMassembly(cur.getString(cur.getColumnIndex("massembly")));
					addBooth.setEassembly(cur.getString(cur.getColumnIndex("eassembly")));
					addBooth.setYaditype(cur.getString(cur.getColumnIndex("yaditype")));
					boothlist.add(addBooth);

				} while (cur.moveToNext());
			} else
				Log.w("data", "data does not available");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure alike, so the cursor is released even when a column
			// read throws.
			cur.close();
		}
		return boothlist;
	}

}
