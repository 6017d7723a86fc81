/*
 * Shows the app's settings screen, filled from the preferences XML resource by the framework's
 * PreferenceActivity.
 */
package com.belvevex.tris2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
