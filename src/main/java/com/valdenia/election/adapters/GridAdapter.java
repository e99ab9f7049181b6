/*
 * Builds each tile in code rather than from a layout: a centred KTBTextView with its height, text
 * size and colours taken from resources. A recycled tile is reused and only its text is reset, so
 * the styling is applied once per created view.
 */
package com.valdenia.election.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valdenia.election.views.KTBTextView;

import vithhal.sahkari.R;

/**
 * Home's grid: one tile for each operation label.
 */
public class GridAdapter extends BaseAdapter {

	private Context context;
	private String[] operations;

	public GridAdapter(Context context, String[] operations, String language) {
		this.context = context;
		this.operations = operations;
	}

	@Override
	public int getCount() {
		return operations.length;
	}

	@Override
	public Object getItem(int position) {
		return operations[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every view this adapter hands out is a KTBTextView, and a
		// recycled tile keeps the styling it was given when created.
		KTBTextView tile = (KTBTextView) convertView;
		if (tile == null) {
			tile = new KTBTextView(context);
			tile.setGravity(Gravity.CENTER);
			tile.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.tile_height));
			// TextView.setTextSize with a bare float uses scaled pixels, so the tile text follows
			// the user's font-size setting.
			tile.setTextSize(20);
			tile.setTextColor(context.getResources().getColor(R.color.tile_text));
			tile.setBackgroundResource(R.color.tile);
		}
		// The text is set outside the null check so that a recycled tile shows the label of its
		// new position.
		tile.setText(operations[position]);
		return tile;
	}
}
