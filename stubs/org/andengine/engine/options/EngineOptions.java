/* Stand-in for AndEngine's EngineOptions: holds the camera; the display, audio and render options take no effect here. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public static class AudioOptions {
		/**
		 * Ignored: this Engine always makes sound and music managers, whereas AndEngine makes them
		 * only when these options ask.
		 */
		public void setNeedsSound(boolean pNeedsSound) {
		}

		public void setNeedsMusic(boolean pNeedsMusic) {
		}
	}

	public static class RenderOptions {
		public void setDithering(boolean pDithering) {
		}
	}

	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public void setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
	}
}
