/*
 * Loads all surname counts once in onCreate and adds a label and a bar row for each of them. Every
 * bar row's weight sum is the first count, and the fill's weight is its own count, so with the
 * largest first each bar is scaled against it.
 */
package com.valdenia.election.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valdenia.election.BaseActivity;
import com.valdenia.election.model.SurNameCountBean;
import com.valdenia.election.searchvoter.VoterDao;
import com.valdenia.election.views.KTBTextView;

import java.util.ArrayList;

import vithhal.sahkari.R;

/**
 * The surname counts as a bar chart, largest first: each bar's length is its share of the largest.
 */
public class ChartMainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		// The typeface must be loaded before the loop, because each KTBTextView picks it up only
		// when it is constructed.
		setTypeFace();
		setActionBarTitle(getResources().getString(R.string.menu_charts), R.layout.titleview);

		LinearLayout chart = (LinearLayout) findViewById(R.id.chartLayout);
		ArrayList<SurNameCountBean> counts = new VoterDao(getApplicationContext()).getSurNameCount();
		for (SurNameCountBean count : counts) {
			KTBTextView label = new KTBTextView(this);
			// The count is a double, and the cast drops any fraction in the label only.
			label.setText(count.getSurName() + " : " + (int) count.getCount());
			chart.addView(label);
			LinearLayout bar = new LinearLayout(this);
			// Example: with a first count of 200, a surname with 50 fills 50/200, a quarter of the
			// row; on an empty list the loop body never runs, so get(0) is never reached.
			bar.setWeightSum((float) counts.get(0).getCount());
			View fill = new View(this);
			fill.setBackgroundResource(R.color.chart_bar);
			// The width of 0 lets the weights alone decide how far each fill reaches across its
			// row.
			bar.addView(fill, new LinearLayout.LayoutParams(0,
					getResources().getDimensionPixelSize(R.dimen.bar_height), (float) count.getCount()));
			chart.addView(bar);
		}
	}
}
