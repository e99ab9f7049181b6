package com.valdenia.election.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The list types: each row is the layout's text view showing one label.
 */
public class ListsArrayAdapter extends ArrayAdapter<String> {

	public ListsArrayAdapter(Context context, int resource, ArrayList<String> lists) {
		super(context, resource, lists);
	}
}
