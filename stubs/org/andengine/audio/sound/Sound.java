/* Stand-in for AndEngine's Sound: no device plays it; each play starts a new stream, as a sound pool numbers them. */
package org.andengine.audio.sound;

public class Sound {

	private int mStreamID;

	public void play() {
		mStreamID++;
	}

	public int getStreamID() {
		return mStreamID;
	}
}
