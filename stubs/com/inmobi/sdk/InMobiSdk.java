/* Stand-in for InMobi's InMobiSdk: no ad server exists here. */
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

	public static void init(Context pContext, String pAccountId) {
	}
}
