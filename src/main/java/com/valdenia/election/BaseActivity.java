/*
 * Base screen that the app's activities extend, holding state they share through static fields:
 * shared preferences, two typefaces and the app info that MainActivity loads at startup. The
 * language mode is read from the current locale, not from stored settings, so it follows whatever
 * locale changeLanguage last applied. Calls have an order: setTypeFace must run before getTypeface
 * or getRajyogTypeface return anything but null, and setActionBarTitle must run before either
 * saveSetting overload.
 */
package com.valdenia.election;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdenia.election.model.AppInfoBean;
import com.valdenia.election.views.KTBTextView;

import java.util.Locale;

import vithhal.sahkari.R;

public class BaseActivity extends ActionBarActivity {

    public static final String LANG_PREF_MARATHI ="m";
    public static final String LANG_PREF_ENGLISH ="e";

	/**
	 * Static, so all subclasses share one reference; each setActionBarTitle call reassigns it to
	 * the same private "settings" file.
	 */
	public static SharedPreferences settings;
    public SharedPreferences.Editor editor;
    static String LANG_PREF;
    
    /**
     * Null until MainActivity.onCreate calls setAppInfo, so screens opened before that see null.
     */
    protected static AppInfoBean appInfo;
    
	/**
	 * Returns "english" only when the locale's English display name is exactly "French"; any other locale
	 * gives "marathi". changeLanguage in MainActivity sets French to enter English mode, so both
	 * must change together.
	 */
	public static String getLanguage(Context con){
		Locale local = con.getResources().getConfiguration().locale;
        // A bare language locale gives just its name, e.g. Locale.FRENCH gives "French", but a
        // locale with a country, such as fr_FR, gives "French (France)", which fails the equals
        // check and reads as marathi.
        String languageName = local.getDisplayName(Locale.ENGLISH);
        
        if(languageName.equals("French")) {
        	return "english";
        }
        return "marathi"; 
	}
	
	public static AppInfoBean getAppInfo() {
		return appInfo;
	}

	public static void setAppInfo(AppInfoBean appInfo) {
		BaseActivity.appInfo = appInfo;
	}

	/**
	 * Loaded by setTypeFace from assets on every call and kept static, so the last call wins for
	 * all screens.
	 */
	static Typeface typeface;
	static Typeface rajyogTypeface;
	
	public void setTypeFace() {
		
		if(getLanguage(getApplicationContext()).equals("marathi")) {
			typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
	                "fonts/robotoregular.ttf");
		} else {
			typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
	                "fonts/Roboto-Regular.ttf");
		}
		
		rajyogTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/rajyog.ttf");
	}
	
	/**
	 * Follows the same French rule as getLanguage but returns the one-letter prefix constants.
	 */
	public static String getLanguagePrefix(Context con){
		Locale local = con.getResources().getConfiguration().locale;
        String languageName = local.getDisplayName(Locale.ENGLISH);
        
        if(languageName.equals("French")) {
        	return LANG_PREF_ENGLISH;
        }
        return LANG_PREF_MARATHI; 
	}
	
	public static Typeface getTypeface() {
		return typeface;
	}

	public static Typeface getRajyogTypeface() {
		return rajyogTypeface;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the back icon set in setActionBarTitle, closes this screen.
		finish();
	    return true;
	}

	/**
	 * The layout passed in must contain a TextView with id titleview. This also sets settings and
	 * editor, so saveSetting only works after this call.
	 */
	public void setActionBarTitle(String title,int titleLayout) {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(android.R.drawable.ic_menu_revert);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(titleLayout, null);
		
		TextView tv = (TextView) v.findViewById(R.id.titleview);
		tv.setText(title);
		// Matching on the class name suffix means only SearchVoterActivity gets the tap-to-expand
		// title.
		if(getClass().getName().endsWith("SearchVoterActivity")) {
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showTitle(v);
				}
				
			});
		}
		
		getSupportActionBar().setCustomView(v);
		
		settings = getSharedPreferences("settings", MODE_PRIVATE);
		editor = settings.edit();
	}
	
    public void showTitle(View view) {
        
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		KTBTextView tv = new KTBTextView(getApplicationContext());
		// The cast requires the titleview in the inflated layout to be a KTBTextView whenever this
		// is reached from the title tap.
		tv.setText(((KTBTextView)view).getText().toString());
		// Lets a long title wrap in the dialog instead of being cut to one line.
		tv.setSingleLine(false);
		
		ll.addView(tv);
		
		alertDialogBuilder
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			// Left empty because the dialog closes itself when the button is pressed.
			public void onClick(DialogInterface dialog,int whichButton) {
				
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		alertDialog.setView(ll);
		alertDialog.show();
		
		
    }
    
	protected void saveSetting(String key, boolean val) {
		editor.putBoolean(key, val);
		// commit writes to disk before returning; editor is null until setActionBarTitle has run.
		editor.commit();
	}
	
	protected void saveSetting(String key, String val) {
		editor.putString(key, val);
		editor.commit();
	}

	/**
	 * One line "label : value" of a screen that lists values.
	 */
	protected String labelled(int label, String value) {
		// If label resolves to "Ward" and value is "12", the result is "Ward : 12\n".
		return getResources().getString(label) + " : " + value + "\n";
	}

	protected void print(String val) {

		System.out.println(val);
	}
}
