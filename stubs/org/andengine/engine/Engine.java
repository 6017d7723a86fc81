/* Stand-in for AndEngine's Engine: runs the frames on the main looper and hands touches to the scene; draws nothing. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private Scene mScene;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastFrame;
	/**
	 * Frames run on the main looper every 16 ms, so tests advance them by idling it; AndEngine
	 * runs updates on its own update thread.
	 */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			if (mScene != null)
				mScene.onUpdate(secondsElapsed);
			HUD hud = mCamera.getHUD();
			if (hud != null)
				hud.onUpdate(secondsElapsed);
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};
	private final FontManager mFontManager = new FontManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public void stop() {
		mHandler.removeCallbacks(mFrame);
	}

	/** View pixels become camera coordinates, with y growing upward. */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene != null) {
			float x = mCamera.getXMin() + pEvent.getX() * mCamera.getWidth() / pView.getWidth();
			float y = mCamera.getYMin() + mCamera.getHeight() * (1 - pEvent.getY() / pView.getHeight());
			// The touch goes straight to the scene on the calling thread, whereas AndEngine queues
			// touches for its update thread.
			mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		}
		return true;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}
}
