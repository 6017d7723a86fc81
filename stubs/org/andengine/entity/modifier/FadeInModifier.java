/* Stand-in for AndEngine's FadeInModifier: raises an entity's alpha from 0 to 1 over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeInModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	public FadeInModifier(float pDuration) {
		mDuration = pDuration;
	}

	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (mSecondsElapsed < mDuration) {
			mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
			pEntity.setAlpha(mSecondsElapsed / mDuration);
		}
	}
}
