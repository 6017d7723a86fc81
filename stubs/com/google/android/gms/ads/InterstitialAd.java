/* Stand-in for AdMob's InterstitialAd: loading marks it loaded with no content; show() shows nothing and uses it. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void loadAd(AdRequest pAdRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
	}
}
