/* Stand-in for AndEngine's Scene: the root of what the camera shows, and the entities that take touches. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private RepeatingSpriteBackground mBackground;
	private final List<Entity> mTouchAreas = new ArrayList<>();

	public Scene() {
		super(0, 0, 0, 0, null);
	}

	public void setBackground(RepeatingSpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public List<Entity> getTouchAreas() {
		return mTouchAreas;
	}

	public void registerTouchArea(Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/** Hands the touch to each touch area that holds the point, in its local coordinates, until one takes it. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		for (int i = 0; i < mTouchAreas.size(); i++) {
			Entity area = mTouchAreas.get(i);
			float[] local = area.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (local[0] >= 0 && local[0] <= area.getWidth() && local[1] >= 0 && local[1] <= area.getHeight()
					&& area.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
				return true;
		}
		return false;
	}
}
