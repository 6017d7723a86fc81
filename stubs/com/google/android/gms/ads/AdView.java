/* Stand-in for AdMob's AdView: a banner view that shows nothing; loading marks it loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private boolean mLoaded;

	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(AdRequest pAdRequest) {
		mLoaded = true;
	}
}
