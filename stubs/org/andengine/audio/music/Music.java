/* Stand-in for AndEngine's Music: keeps the state of a music track; no device plays it. */
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	public void play() {
		if (mReleased)
			throw new IllegalStateException("Music already released");
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
	}
}
