package com.telnezo.translatemywords.menu.options;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.telnezo.translatemywords.R;

/**
 * Options of the test sheet, kept in the default shared preferences.
 */
public class OptionsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences come from res/xml/options, and their keys name the default shared
		// preferences they edit.
		addPreferencesFromResource(R.xml.options);
	}
}
