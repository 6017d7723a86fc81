/*
 * Drives a launched MainActivity under Robolectric by touching its render view and sending keys,
 * then checks scenes, board, HUD, settings, share and help intents, audio and interstitials
 * through getters and private fields read by reflection. Every touch goes through touch(), which
 * turns an entity's scene position into view pixels that the Engine's onTouch maps back into
 * camera coordinates. Buttons need a 500 ms pause before a tap, so tapButton and play() sleep
 * first. Frames and delayed work run on the main looper, so tests advance time by idling it.
 */
package com.belvevex.tris2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvevex.tris2.scene.GameScene;
import com.belvevex.tris2.scene.MainScene;
import com.belvevex.tris2.util.Resolution;
import com.belvevex.tris2.util.Tile;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.ads.InMobiInterstitial;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

/** Each job of the game, from touches and keys on a launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The activity is built and set up when the test instance is made, and JUnit makes a new
	 * instance per test, so each test starts from a fresh main menu.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
	private final MainActivity main = controller.setup().get();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);

	/** The counts of games and of interstitials shown start again, as in a new process. */
	@Before
	public void newProcess() {
		// Both counters are static, so without this the games counted in one test would shift the
		// every-fifth-game interstitial in another.
		ReflectionHelpers.setStaticField(GameScene.class, "counter", 0);
		ReflectionHelpers.setStaticField(MainActivity.class, "showCounter", 0);
	}

	@Test
	public void startShowsTheMainMenuAndWritesThePreferenceDefaults() {
		MainScene menu = (MainScene) main.getEngine().getScene();
		assertEquals(720, main.getCamera().getWidth(), 0);
		assertEquals(List.of("TIC TAC", "TOE"), texts(menu));
		// By index the four touch areas are play, settings, share and help, as play(), the
		// settings test and the share and help tests use them.
		assertEquals(4, menu.getTouchAreas().size());
		// The fallback passed is false, so a true reading shows each default was written to the
		// preferences.
		assertTrue(preferences.getBoolean("music", false) && preferences.getBoolean("sound", false)
				&& preferences.getBoolean("android", false));
		assertEquals(List.of("1", "X", "1"), List.of(preferences.getString("difficulty", ""),
				preferences.getString("symbol", ""), preferences.getString("color", "")));
		// This AdView sets mLoaded only in loadAd, so a true value shows the banner was asked for
		// an ad.
		assertTrue(ReflectionHelpers.<Boolean>getField(main.findViewById(R.id.adView), "mLoaded"));
	}

	@Test
	public void aGameAgainstTheDeviceEndsInTheGameOverBoxAndRestarts() {
		GameScene game = play();
		Set<?> textures = ReflectionHelpers.getField(main.getTextureManager(), "mTexturesLoaded");
		int loaded = textures.size();
		long start = System.nanoTime();
		tapTile(0);
		// 300_000_000 ns is 0.3 s of wall time for the tap together with the device's search and
		// reply.
		assertTrue(System.nanoTime() - start < 300_000_000);
		// The device answered at once, and its symbol shows 0.3 s later; the board reads by position, 0 to 8.
		assertEquals("X..O.....", board());
		// The reply is the O shown at position 3 by board(); it exists at once but stays hidden
		// until the delay passes.
		Entity reply = GameScene.boardTiles.get(3).getChildByIndex(0);
		assertFalse(ReflectionHelpers.<Boolean>getField(reply, "mVisible"));
		// 320 ms covers the 0.3 s delay plus one 16 ms frame, in which the symbol is made visible.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(320));
		assertTrue(ReflectionHelpers.<Boolean>getField(reply, "mVisible"));
		// A tap on a tile that is already taken changes nothing.
		tapTile(0);
		assertEquals("X..O.....", board());
		// The player takes 1; the device answers at 6; the player then takes 2, completing the top
		// row 0-1-2.
		tapFreeTiles(2);
		assertEquals("XXXO..O..", board());
		assertEquals("X WINS!", gameOverText(game));
		// Taps after game over are ignored.
		tapFreeTiles(1);
		assertEquals("XXXO..O..", board());

		// A finger dragged onto the restart button does not press it.
		pause(500);
		// Touch area 9 is the restart button of the game-over box; a MOVE with no DOWN before it
		// must not count as a press.
		touch(game.getTouchAreas().get(9), MotionEvent.ACTION_MOVE);
		assertEquals(game, main.getEngine().getScene());
		tapButton(game.getTouchAreas().get(9));
		assertNotEquals(game, main.getEngine().getScene());
		// boardTiles is static and refilled by the new game, so the board reads empty again.
		assertEquals(".........", board());
		// The game left behind unloads its textures and fonts, and releases its sound.
		assertEquals(loaded, textures.size());
		assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(game, "popSound"), "mReleased"));
	}

	@Test
	public void twoPlayersAlternateTheirSymbols() {
		// commit writes at once, so the game started next already reads two players on one device.
		preferences.edit().putBoolean("android", false).commit();
		GameScene game = play();
		// Taps alternate X and O, so X lands on 0, 3 and 6, the left column, and O on 1 and 4.
		for (int position : new int[] {0, 1, 3, 4, 6})
			tapTile(position);
		assertEquals("XO.XO.X..", board());
		assertEquals("X WINS!", gameOverText(game));
	}

	@Test
	public void theHudCountsTheSecondsUntilGameOverAndShowsWhoseTurnItIs() {
		// Colour setting 2 shows player one's turn in yellow and player two's in green.
		preferences.edit().putBoolean("android", false).putString("color", "2").commit();
		GameScene game = play();
		Text time = ReflectionHelpers.getField(game, "timeText");
		Text left = ReflectionHelpers.getField(game, "playerOneText");
		Text right = ReflectionHelpers.getField(game, "playerTwoText");
		// 1100 ms is just past one second, so the clock reads 00:01.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("00:01", time.getText());
		// Only the side to play shows its symbol; the other side's text is empty.
		assertEquals("X", left.getText());
		assertEquals(Color.YELLOW, left.getColor());
		assertEquals("", right.getText());
		tapTile(4);
		// 100 ms lets a few frames redraw the HUD after the turn passes.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("O", right.getText());
		assertEquals(Color.GREEN, right.getColor());
		assertEquals("", left.getText());

		// X now holds 4, 5 and 3, completing the middle row and ending the game.
		for (int position : new int[] {0, 5, 1, 3})
			tapTile(position);
		shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two more seconds would read 00:03 if the clock still ran, so it stopped at game over.
		assertEquals("00:01", time.getText());
	}

	@Test
	public void settingsOpenFromTheButtonAndTheMenuKeyAndTheNextGameUsesThem() {
		// Held down for half a second and lifted, the button opens the settings once.
		Entity button = main.getEngine().getScene().getTouchAreas().get(1);
		pause(500);
		touch(button, MotionEvent.ACTION_DOWN);
		pause(500);
		touch(button, MotionEvent.ACTION_UP);
		// Only one activity was started by the long press, so the next query gives null.
		assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// ListPreference.setValue persists its value, so the next game started reads symbol O and
		// difficulty 9.
		PreferencesActivity settings = Robolectric.setupActivity(PreferencesActivity.class);
		for (String key : new String[] {"music", "sound", "android", "difficulty", "symbol", "color"})
			assertEquals(key, settings.findPreference(key).getKey());
		((ListPreference) settings.findPreference("symbol")).setValue("O");
		((ListPreference) settings.findPreference("difficulty")).setValue("9");

		// The first free tiles beat a search one move deep, but not a full one.
		GameScene game = play();
		tapFreeTiles(4);
		// The player, as O, takes 0, 1 and 3; the device, as X, answers 2, 4 and 6 and wins on
		// that diagonal.
		assertEquals("OOXOX.X..", board());
		assertEquals("X WINS!", gameOverText(game));
		// After game over the menu key is still consumed but opens no settings.
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertNull(shadowOf(main).getNextStartedActivity());

		((CheckBoxPreference) settings.findPreference("android")).setChecked(false);
		// Back returns to the menu, where play() finds the play button again.
		main.onBackPressed();
		play();
		tapTile(0);
		tapTile(1);
		// Two players now alternate from O, the symbol still set, and no device move appears.
		assertEquals("OX.......", board());
	}

	@Test
	public void shareOpensAChooserForAPlainTextMessage() {
		// Touch area 2 of the menu is the share button.
		tapButton(main.getEngine().getScene().getTouchAreas().get(2));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(main.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(List.of(Intent.ACTION_SEND, "text/plain", main.getString(R.string.check_game), main.getString(R.string.try_tris)),
				List.of(send.getAction(), send.getType(), send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)));
	}

	@Test
	public void helpShowsItsTextsInTheGameFont() {
		tapButton(main.getEngine().getScene().getTouchAreas().get(3));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		// The help activity is built from the very intent the button started.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		for (int id : new int[] {R.id.titleHelp, R.id.bodyHelp, R.id.musicCredits, R.id.credits}) {
			TextView text = help.findViewById(id);
			// A width above zero shows each text was laid out, not just set.
			assertTrue(text.getText().length() > 0 && text.getWidth() > 0);
			assertEquals("font/CFMarieEve.ttf", ((ShadowTypeface) shadowOf(text.getTypeface())).getFontDescription().getFamilyName());
		}
		assertEquals(help.getString(R.string.help), ((TextView) help.findViewById(R.id.bodyHelp)).getText().toString().trim());
	}

	@Test
	public void backLeavesTheGameThenShowsTheInMobiInterstitialAndLeaves() {
		play();
		// The first back leaves the game for the menu and removes the game HUD.
		pressBack();
		assertTrue(main.getEngine().getScene() instanceof MainScene);
		assertNull(main.getCamera().getHUD());
		InMobiInterstitial inMobi = ReflectionHelpers.getField(main, "interstitial");
		assertTrue(inMobi.isReady());
		// Back on the menu shows the InMobi interstitial, which uses it up, and finishes the
		// activity.
		pressBack();
		assertFalse(inMobi.isReady());
		assertTrue(main.isFinishing());
	}

	@Test
	public void musicLoopsInAGameAndThePopSoundPlaysOnEachSymbol() {
		play();
		Music music = ReflectionHelpers.getField(main, "ingameMusic");
		assertTrue(music.isPlaying() && music.isLooping());
		// Pausing releases the music; resuming makes a new Music, so the field is read again.
		controller.pause();
		assertTrue(music.isReleased());
		controller.resume();
		music = ReflectionHelpers.getField(main, "ingameMusic");
		assertTrue(music.isPlaying());

		Sound pop = ReflectionHelpers.getField(main.getEngine().getScene(), "popSound");
		int streams = pop.getStreamID();
		tapTile(0);
		// One tap plays the pop twice, once for the player's symbol and once for the device's
		// reply, each play raising the stream ID by one.
		assertEquals(streams + 2, pop.getStreamID());

		pressBack();
		assertTrue(music.isReleased());
		// Music and sound turned off in the settings hold for the next game.
		preferences.edit().putBoolean("music", false).putBoolean("sound", false).commit();
		// Pausing and resuming lets the activity read the changed settings before the next game.
		controller.pause();
		controller.resume();
		pop = ReflectionHelpers.getField(play(), "popSound");
		assertFalse(ReflectionHelpers.<Music>getField(main, "ingameMusic").isPlaying());
		tapTile(0);
		// A new Sound starts at stream ID 0, so 0 after a tap shows it never played.
		assertEquals(0, pop.getStreamID());
	}

	@Test
	public void everyFifthGameShowsAnInterstitialAlternatingInMobiAndAdMob() {
		InterstitialAd adMob = ReflectionHelpers.getField(main, "mInterstitialAd");
		InMobiInterstitial inMobi = ReflectionHelpers.getField(main, "interstitial");
		for (int game = 1; game <= 4; game++)
			main.changeScene(MainActivity.SceneIndicator.GAME);
		// Four games show no interstitial, so both stay ready.
		assertTrue(adMob.isLoaded() && inMobi.isReady());
		main.changeScene(MainActivity.SceneIndicator.GAME);
		// The fifth game shows InMobi, which uses it up, while AdMob stays loaded.
		assertFalse(inMobi.isReady());
		assertTrue(adMob.isLoaded());
		for (int game = 6; game <= 10; game++)
			main.changeScene(MainActivity.SceneIndicator.GAME);
		// Games six to ten include the tenth, which shows AdMob.
		assertFalse(adMob.isLoaded());
	}

	@Test
	public void publicHelpers() {
		// The standard MD5 digest of "abc", as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", main.MD5("abc"));
		assertEquals("45 sec", GameScene.getTimeFromSeconds(45));
		assertEquals("2 min 5 sec", GameScene.getTimeFromSeconds(125));
		assertTrue(main.isMMediaEnabled());
	}

	/**
	 * Presses the menu's play button, touch area 0, and returns the game scene it switches to.
	 */
	private GameScene play() {
		tapButton(main.getEngine().getScene().getTouchAreas().get(0));
		return (GameScene) main.getEngine().getScene();
	}

	private void pressBack() {
		main.onBackPressed();
	}

	private void tapTile(int position) {
		tap(GameScene.boardTiles.get(position));
	}

	/**
	 * The tiles are checked again after each tap, so a tile the device just took is skipped.
	 */
	private void tapFreeTiles(int count) {
		for (int position = 0; count > 0; position++) {
			if (GameScene.boardTiles.get(position).getChildCount() == 0) {
				tapTile(position);
				count--;
			}
		}
	}

	/** Buttons take no touch within 500 ms of their scene's start or of their last press. */
	private void tapButton(Entity button) {
		pause(500);
		tap(button);
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupted sleep fails the test rather than letting a tap come too early.
			throw new AssertionError(e);
		}
	}

	private void tap(Entity entity) {
		touch(entity, MotionEvent.ACTION_DOWN);
		touch(entity, MotionEvent.ACTION_UP);
	}

	/** Touches the render view over the centre of an entity, as a finger would. */
	private void touch(Entity entity, int action) {
		float x = entity.getX();
		float y = entity.getY();
		for (Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
			// Each parent maps the point from its own space into its parent's: for a parent 300 by
			// 300 at (360, 640) with scale 1, a child at (100, 100) lands at 360 + (100 - 150) =
			// 310 and 640 + (100 - 150) = 590.
			x = parent.getX() + (x - parent.getWidth() * 0.5f) * parent.getScale();
			y = parent.getY() + (y - parent.getHeight() * 0.5f) * parent.getScale();
		}
		View view = main.findViewById(R.id.game_rendersurfaceview);
		x = x * view.getWidth() / Resolution.WIDTH;
		// View y grows downward, so the scene's upward y is flipped here as the Engine's onTouch
		// expects.
		y = view.getHeight() * (1 - y / Resolution.HEIGHT);
		// Down time, event time and meta state are 0; only the action and position matter to the
		// Engine.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** The symbol on each tile by position, '.' where there is none. */
	private static String board() {
		StringBuilder board = new StringBuilder();
		for (int position = 0; position < 9; position++) {
			Tile tile = GameScene.boardTiles.get(position);
			// Each symbol is the tile's first child, a Text, whether visible yet or not.
			board.append(tile.getChildCount() == 0 ? "." : ((Text) tile.getChildByIndex(0)).getText());
		}
		return board.toString();
	}

	/** What the game-over box says, once a frame has shown it. */
	private String gameOverText(GameScene game) {
		// 20 ms covers at least one 16 ms frame, in which the game shows the box.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(20));
		List<String> texts = texts(game);
		// The box's message is the last Text met in depth-first order under the scene.
		return texts.get(texts.size() - 1);
	}

	/** The texts below an entity, depth first. */
	private static List<String> texts(Entity entity) {
		List<String> texts = new ArrayList<>();
		if (entity instanceof Text)
			texts.add(((Text) entity).getText().toString());
		for (int i = 0; i < entity.getChildCount(); i++)
			texts.addAll(texts(entity.getChildByIndex(i)));
		return texts;
	}
}
