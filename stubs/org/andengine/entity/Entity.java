/*
 * Stand-in for AndEngine's Entity (GLES2, anchor centre): a node of the scene graph, never drawn. Its
 * position is its centre in the parent's coordinates, which start at the parent's bottom-left corner,
 * y growing upward; it scales and rotates (clockwise, in degrees) about its centre.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Entity {

	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mScale = 1;
	private float mRotation;
	private final Color mColor = new Color(1, 1, 1);
	private boolean mVisible = true;
	private Object mUserData;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public Entity(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public Color getColor() {
		return mColor;
	}

	public void setColor(Color pColor) {
		mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(int pARGBPackedInt) {
		mColor.set((pARGBPackedInt >> 16 & 0xFF) / 255f, (pARGBPackedInt >> 8 & 0xFF) / 255f,
				(pARGBPackedInt & 0xFF) / 255f, (pARGBPackedInt >>> 24) / 255f);
	}

	public void setAlpha(float pAlpha) {
		mColor.set(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Sets the parent with no check, unlike AndEngine, which throws IllegalStateException when the
	 * entity already has one.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(FadeInModifier pEntityModifier) {
		// The modifier runs on every frame for good through a handler no caller holds, so it
		// cannot be unregistered; AndEngine keeps modifiers in their own list and drops finished
		// ones.
		registerUpdateHandler(pSecondsElapsed -> pEntityModifier.onUpdate(pSecondsElapsed, this));
	}

	public void dispose() {
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** The point of the scene in this entity's own coordinates: (0, 0) is its bottom-left corner. */
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		if (mParent != null) {
			float[] parent = mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
			pX = parent[0];
			pY = parent[1];
		}
		double angle = Math.toRadians(mRotation);
		float dX = pX - mX;
		float dY = pY - mY;
		return new float[] {
				(float) (dX * Math.cos(angle) - dY * Math.sin(angle)) / mScale + mWidth * 0.5f,
				(float) (dX * Math.sin(angle) + dY * Math.cos(angle)) / mScale + mHeight * 0.5f };
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++)
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		for (int i = 0; i < mChildren.size(); i++)
			mChildren.get(i).onUpdate(pSecondsElapsed);
	}
}
