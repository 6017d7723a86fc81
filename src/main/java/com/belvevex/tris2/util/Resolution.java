/*
 * Works out, once per process, a virtual screen that is 720 units wide with the device's aspect
 * ratio.
 */
package com.belvevex.tris2.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Resolution {

	public static int WIDTH;
	public static int HEIGHT;
	public static float SCALE_SURFACE_CAMERA;
	public static float ASPECT_RATIO = 0.0f;

	public Resolution(Activity ctx){		

		// ASPECT_RATIO still being 0 marks the first call, so later instances change nothing.
		if(ASPECT_RATIO == 0.0f){

			DisplayMetrics dm = new DisplayMetrics();
			ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);

			ASPECT_RATIO = (float) dm.widthPixels / dm.heightPixels;

			WIDTH = 720;

			// A 1080x1920 screen gives a ratio of 0.5625, a HEIGHT of 1280 and a
			// SCALE_SURFACE_CAMERA of 1.5.
			HEIGHT = Math.round(WIDTH / ASPECT_RATIO);

			SCALE_SURFACE_CAMERA = (float) dm.widthPixels / WIDTH;		
		}		
	}	
}
