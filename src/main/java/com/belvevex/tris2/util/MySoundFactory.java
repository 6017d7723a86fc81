/*
 * Loads the game's audio by enum key: the pop sound effect and the in-game music track, both from
 * assets through the engine's sound and music managers. A key with no matching case returns null.
 */
package com.belvevex.tris2.util;

import com.belvevex.tris2.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class MySoundFactory {
	
	public static enum MUSIC_TYPE{
		INGAME
	}
	
	public static enum SOUND_TYPE{
		POP
	}
	
	private MainActivity main;

	public MySoundFactory(MainActivity pMain){
		main  = pMain;
	}
	
	/**
	 * Builds a new Sound from the asset on each call; the caller keeps it.
	 */
	public Sound getSound(SOUND_TYPE pSound) throws IllegalStateException, IOException{

		Sound sound = null;

		switch (pSound) {
		case POP:

			sound = SoundFactory.createSoundFromAsset(main.getEngine().getSoundManager(), 
					main, "pop.ogg");

			break;

		default:

			break;
		}

		return sound;
	}
	
	public Music getMusic(MUSIC_TYPE pMusic) throws IllegalStateException, IOException{

		Music music = null;

		switch (pMusic) {
		case INGAME:

			music = MusicFactory.createMusicFromAsset(main.getEngine().getMusicManager(), 
					main, "Deliberate Thought(featured).ogg");

			break;

		default:

			break;
		}

		return music;
	}
	
	
}
