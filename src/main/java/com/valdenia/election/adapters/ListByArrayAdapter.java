/*
 * Inflates the given row layout once per view and reuses recycled rows, filling the value text and
 * the voter count on each call. The layout must contain the listByValue and listByCount text
 * views.
 */
package com.valdenia.election.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdenia.election.model.CountByBean;

import java.util.ArrayList;

import vithhal.sahkari.R;

/**
 * One row for each value of a list, with its voter count.
 */
public class ListByArrayAdapter extends ArrayAdapter<CountByBean> {

	/**
	 * The layout id is stored here for getView, since ArrayAdapter does not hand its own copy to
	 * subclasses.
	 */
	private int resource;

	public ListByArrayAdapter(Context context, int resource, ArrayList<CountByBean> listby) {
		super(context, resource, listby);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		CountByBean countBy = getItem(position);
		((TextView) convertView.findViewById(R.id.listByValue)).setText(countBy.getValue());
		((TextView) convertView.findViewById(R.id.listByCount)).setText(String.valueOf(countBy.getVoterCount()));
		return convertView;
	}
}
