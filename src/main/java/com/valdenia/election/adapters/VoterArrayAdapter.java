/*
 * Reuses recycled rows and rewrites all four views on every call, so no earlier voter's text or
 * colour survives. The row shows "srNo. surname name fatherHusbandName", for example "12. Patil
 * Ram Shankar". The colour view gets the colour resource matching the voter's colour code, and the
 * dead and star marks are shown as stored.
 */
package com.valdenia.election.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdenia.election.model.BaseVoterBean;

import java.util.ArrayList;

import vithhal.sahkari.R;

/**
 * One row for each voter: serial number and names, the colour, and the dead and star marks.
 */
public class VoterArrayAdapter extends ArrayAdapter<BaseVoterBean> {

	private int resource;

	public VoterArrayAdapter(Context context, int resource, ArrayList<BaseVoterBean> voters) {
		super(context, resource, voters);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		// The colour text is lowercased before the lookup, so it must not be null.
		BaseVoterBean voter = getItem(position);
		((TextView) convertView.findViewById(R.id.voterName)).setText(voter.getSrNo() + ". "
				+ voter.getSurname() + " " + voter.getName() + " " + voter.getFatherHusbandName());
		// The colour view shows the colour resource named by the voter's colour, lowercased.
		int id = getContext().getResources().getIdentifier(voter.getColor().toLowerCase(), "color",
				getContext().getPackageName());
		// getIdentifier returns 0 when no colour resource has that name, and the view is then
		// cleared to transparent instead of getColor failing with a missing resource.
		convertView.findViewById(R.id.color).setBackgroundColor(
				id == 0 ? Color.TRANSPARENT : getContext().getResources().getColor(id));
		((TextView) convertView.findViewById(R.id.mrut)).setText(voter.getMrut());
		((TextView) convertView.findViewById(R.id.star)).setText(voter.getPrabhavshali());
		return convertView;
	}
}
