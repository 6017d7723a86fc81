package com.belvevex.tris2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The values are read again by each new GameScene.
		addPreferencesFromResource(R.xml.preferences);
	}

}
