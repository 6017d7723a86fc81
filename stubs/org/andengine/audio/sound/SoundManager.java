/* Stand-in for AndEngine's SoundManager: nothing to manage without a device. */
package org.andengine.audio.sound;

public class SoundManager {
}
