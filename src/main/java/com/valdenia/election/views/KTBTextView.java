/*
 * Both constructors apply BaseActivity's shared typeface when it is non-null. A view created
 * before the typeface is loaded keeps the default font and is not updated later.
 */
package com.valdenia.election.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valdenia.election.BaseActivity;

/**
 * A TextView in the app's typeface, once BaseActivity.setTypeFace has loaded it.
 */
public class KTBTextView extends TextView {

	public KTBTextView(Context context) {
		super(context);
		setAppTypeface();
	}

	public KTBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAppTypeface();
	}

	private void setAppTypeface() {
		// The null check lets views be built before any activity has loaded the typeface, at the
		// cost of showing the default font.
		if (BaseActivity.getTypeface() != null)
			setTypeface(BaseActivity.getTypeface());
	}
}
