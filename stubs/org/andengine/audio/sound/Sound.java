/* Stand-in for AndEngine's Sound: no device plays it; each play starts a new stream, as a sound pool numbers them. */
package org.andengine.audio.sound;

public class Sound {

	private int mStreamID;
	private boolean mReleased;

	public void play() {
		mStreamID++;
	}

	public void release() {
		mReleased = true;
	}

	public int getStreamID() {
		return mStreamID;
	}
}
