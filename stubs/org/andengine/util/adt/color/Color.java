/* Stand-in for AndEngine's Color: red, green, blue and alpha from 0 to 1. */
package org.andengine.util.adt.color;

public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color CYAN = new Color(0, 1, 1);
	public static final Color PINK = new Color(1, 0.75f, 0.8f);

	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
	public static final int RED_ARGB_PACKED_INT = 0xFFFF0000;
	public static final int GREEN_ARGB_PACKED_INT = 0xFF00FF00;
	public static final int YELLOW_ARGB_PACKED_INT = 0xFFFFFF00;

	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha;

	public Color(float pRed, float pGreen, float pBlue) {
		set(pRed, pGreen, pBlue, 1);
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void set(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	@Override
	public boolean equals(Object pOther) {
		return pOther instanceof Color && ((Color) pOther).mRed == mRed && ((Color) pOther).mGreen == mGreen
				&& ((Color) pOther).mBlue == mBlue && ((Color) pOther).mAlpha == mAlpha;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] { mRed, mGreen, mBlue, mAlpha });
	}
}
