/* Stand-in for AndEngine's MusicManager: nothing to manage without a device. */
package org.andengine.audio.music;

public class MusicManager {
}
