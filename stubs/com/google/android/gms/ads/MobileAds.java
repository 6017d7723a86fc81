/* Stand-in for AdMob's MobileAds: no ad server exists here. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context pContext, String pApplicationCode) {
	}
}
