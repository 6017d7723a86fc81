/*
 * Runs the game as an AndEngine activity whose render surface sits in a layout next to a banner
 * ad. onCreate sets up fonts, two interstitial ad networks and the music preference on the UI
 * thread, and the engine callbacks build the options, the music and the first scene in order.
 * changeScene swaps between the main and game scenes and records which one is shown.
 * onBackPressed, onKeyDown and startMusicIfNeeded all branch on that record. The in-game music is
 * started or released from the scene and the preference on each scene change and resume, and it is
 * released on pause. The static main field exposes the instance once the engine options are built.
 */
package com.belvevex.tris2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.belvevex.tris2.scene.GameScene;
import com.belvevex.tris2.scene.MainScene;
import com.belvevex.tris2.util.MySoundFactory;
import com.belvevex.tris2.util.Resolution;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.io.IOException;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends LayoutGameActivity {

	/* ############################################- ENUM -- ########################################################### */

	private static int showCounter = 0;
	
	/**
	 * Records which scene is on screen; changeScene writes it, and the back key, the menu key and
	 * the music logic read it.
	 */
	public static enum SceneIndicator {

		MAIN, GAME

	}

	/* ############################################- Engine related variables - ########################################################### */
	
	// Scene
	private SceneIndicator currentScene = SceneIndicator.MAIN;

	// Camera
	private Camera mCamera;

	// Music
	private Music ingameMusic;

	// Activity
	public static MainActivity main;

	// Sound and Vibrations
	private boolean musicEnabled = true;
	/**
	 * Combined with a device check in isMMediaEnabled(); nothing in this class changes it.
	 */
	private boolean isMMediaEnabled=true;
	
	
	/* ############################################- ADS related variables - ########################################################### */
	private InterstitialAd mInterstitialAd;
    /**
     * Second interstitial network, alternated with the AdMob one in showInterstitial and also
     * shown when backing out of the main scene.
     */
    private InMobiInterstitial interstitial;
    /**
     * Time of the last interstitial load request in milliseconds; starting at 0 lets the first
     * loadInterstitial call through.
     */
    private long lastLoadTime = 0;
    
    private AdView mAdView;
    /**
     * Built once in onCreate's UI runnable and reused for the banner and for every AdMob
     * interstitial load.
     */
    private AdRequest adRequest;
    
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font configured in onCreate
        // to views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
	/* ############################################- Engine related methods - ########################################################### */
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MobileAds.initialize(getApplicationContext(), getString(R.string.adMobAppId));
            
            //Calligraphy Library
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                                          .setDefaultFontPath("font/CFMarieEve.ttf")
                                          .setFontAttrId(R.attr.fontPath)
                                          .build()
                                          );

            final Activity activity = this;
            // The ad objects, the music preference and the banner are set up when this runnable
            // runs on the UI thread. Until then these fields stay null, which is why the later ad
            // code checks them for null.
            runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                    mInterstitialAd = new InterstitialAd(activity);
                    mInterstitialAd.setAdUnitId(getString(R.string.adMobAdUnit));
                 
                    // Initialize the SDK
                    InMobiSdk.init(activity, getString(R.string.inmobiAccountId));
                 
                    // The placement id string is parsed as a long, so a non-numeric resource
                    // throws NumberFormatException here; the listener callbacks only print blank
                    // lines.
                    interstitial = new InMobiInterstitial(activity, Long.parseLong(getString(R.string.inmobiInterstitial)), new InMobiInterstitial.InterstitialAdListener() {
                    @Override
                    public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) {}
                    @Override
                    public void onAdDisplayed(InMobiInterstitial ad) {System.out.println();}
                    @Override
                    public void onAdDismissed(InMobiInterstitial ad) {System.out.println();}
                    @Override
                    public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> args) {System.out.println();}
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial ad) {System.out.println();}
                    @Override
                    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus arg1) {System.out.println();}
                    @Override
                    public void onUserLeftApplication(InMobiInterstitial arg0) {}
                    });
                 
                    // With false, the XML defaults are written only if they were never applied
                    // before, so existing user choices are kept.
                    PreferenceManager.setDefaultValues(activity, R.xml.preferences, false);
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                    musicEnabled = sharedPref.getBoolean(getString(R.string.pref_music_key), true);
                 
                    mAdView = (AdView) findViewById(R.id.adView);
    	            adRequest = new AdRequest.Builder().build();
    	            mAdView.loadAd(adRequest);
    	            // Called after adRequest is built, because the load runnable passes adRequest
    	            // to the AdMob interstitial.
    	            loadInterstitial();
            
                 }
            });
         }

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The instance is discarded; it is constructed before Resolution.WIDTH and HEIGHT are read
		// for the camera and the resolution policy.
		new Resolution(this);

		main = this;
		mCamera = new Camera(0, 0, Resolution.WIDTH, Resolution.HEIGHT);
		// The first argument asks for fullscreen; RatioResolutionPolicy keeps the WIDTH:HEIGHT
		// aspect ratio on any screen.
		EngineOptions res = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						Resolution.WIDTH, Resolution.HEIGHT), mCamera);
		res.getAudioOptions().setNeedsSound(true);
		res.getAudioOptions().setNeedsMusic(true);
		res.getRenderOptions().setDithering(true);
		res.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return res;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// A failed music load is only logged: ingameMusic stays null, and startMusicIfNeeded then
		// never plays music.
		try {

			ingameMusic = new MySoundFactory(this)
					.getMusic(MySoundFactory.MUSIC_TYPE.INGAME);

		} catch (Exception e) {
			Debug.e(e);
		}

		// The engine waits for this callback before moving on to scene creation.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {

		// The first scene is the main scene, matching currentScene's initial MAIN value.
		Scene scene = new MainScene(this);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);

	}

	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	public void changeScene(SceneIndicator index) {

		this.currentScene = index;

		Scene scene = null;

		switch (index) {

		case MAIN:
			scene = new MainScene(this);
			break;
		case GAME:
			scene = new GameScene(this);
			break;

		}
		// The old scene is captured before the new one is set, so the engine always has a scene
		// attached while the old one is disposed.
		Scene previous = getEngine().getScene();
		getEngine().setScene(scene);
		// The scene left behind unloads what it loaded.
		previous.dispose();
		startMusicIfNeeded();

	}

	/**
	 * Music follows the scene and the preference. If enabled in GAME, a released track (for
	 * example after onPause) is reloaded, then looped at full volume. If enabled in MAIN, it is
	 * stopped and released. If disabled, it is released. A track that was null at startup is never
	 * loaded here.
	 */
	private void startMusicIfNeeded() {

		if (musicEnabled) {
			if (currentScene == SceneIndicator.GAME) {
				if (ingameMusic != null) {
					if (ingameMusic.isReleased()) {
						try {
							ingameMusic = new MySoundFactory(this)
									.getMusic(MySoundFactory.MUSIC_TYPE.INGAME);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					ingameMusic.setLooping(true);
					ingameMusic.setVolume(1);
					ingameMusic.play();
				}
			} else {
				if (ingameMusic != null && !ingameMusic.isReleased()) {
					ingameMusic.stop();
					ingameMusic.release();
				}
			}
		} else {
			if (ingameMusic != null && !ingameMusic.isReleased()) {
				ingameMusic.release();
			}
		}

	}

	@Override
	public void onBackPressed() {
		
		
		final String yes = getString(R.string.yes);
		final String no = getString(R.string.no);
		
		// When pressing the back button we must not always go to the main
		// screen
		if (currentScene == SceneIndicator.MAIN){
			// From the main scene the back key shows an InMobi interstitial if one is ready, then
			// lets the default handling close the activity.
			if (interstitial != null && interstitial.isReady()) {
				interstitial.show();
			}
			super.onBackPressed();
		}				
		else if (currentScene == SceneIndicator.GAME) {
			// Leaving the game: drop the HUD and go back to the main scene

			getEngine().getCamera().setHUD(null);
			// From the game scene the back key returns to the main scene instead of closing the
			// activity.
			changeScene(SceneIndicator.MAIN);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal = false;

		// The menu key opens preferences only from the main scene, but it returns true in both
		// scenes, so the default handling never runs for it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (currentScene == SceneIndicator.MAIN){
				Intent i = new Intent(this, PreferencesActivity.class);
				startActivity(i);
			}
			retVal = true;

		} else {
			retVal = super.onKeyDown(keyCode, event);
		}

		return retVal;

	}

	@Override
	public synchronized void onResume() {

		super.onResume();
		// The music setting may have changed in the preferences screen.
		musicEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_music_key), true);
		// Restarts or releases music to match the possibly changed setting, recreating a track
		// that onPause released.
		startMusicIfNeeded();

	}

	@Override
	public synchronized void onPause() {

		// Releasing here frees the player while paused; onResume rebuilds it through
		// startMusicIfNeeded when the game scene is active.
		if (ingameMusic != null && !ingameMusic.isReleased()) {
			ingameMusic.release();
		}
		super.onPause();


	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Returns the camera made in onCreateEngineOptions; it is null before the engine options are
	 * created.
	 */
	public Camera getCamera() {
		return this.mCamera;
	}

	public boolean isMMediaEnabled() {
		// Returns false on devices whose manufacturer name starts with "SAM" in any case and whose
		// API level is 10 or lower; for example, "samsung" on API 10 gives false.
		return isMMediaEnabled && !((Build.MANUFACTURER.toUpperCase()).startsWith("SAM") && Build.VERSION.SDK_INT<=10);
	}

	public void loadInterstitial() {
		// Loads at most once per 20 seconds: a call 5 s after the last accepted one does nothing,
		// while a call 25 s after it passes and resets lastLoadTime.
		if (System.currentTimeMillis() - lastLoadTime > 20000) {
			lastLoadTime = System.currentTimeMillis();
			runOnUiThread(new Runnable() {
					@Override
					public void run() {
					try {
						// Each network is asked to load only when it has no ad ready, so a cached
						// ad is not replaced.
						if((mInterstitialAd != null)&&(!mInterstitialAd.isLoaded())){
                    		mInterstitialAd.loadAd(adRequest);
                    	}
						if((interstitial != null)&&(!interstitial.isReady())){
                    		interstitial.load();
                    	}
                    }catch (Exception e) {
                            e.printStackTrace();
                    }
					}
			});
		}
	}
	
	public void showInterstitial() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				// The static counter is incremented on each call. Odd counts (the first call gives
				// 1) try InMobi first with AdMob as fallback, and even counts reverse the order.
				// Nothing is shown when neither network has an ad ready.
				if((++showCounter % 2)==0){
					if((mInterstitialAd != null)&&(mInterstitialAd.isLoaded())){
                		mInterstitialAd.show();
                	}else if ((interstitial != null) && (interstitial.isReady())){
                		interstitial.show();
                	}
				}else{
					if((interstitial != null) && (interstitial.isReady())){
                		interstitial.show();
                	}else if((mInterstitialAd != null)&&(mInterstitialAd.isLoaded())){
                		mInterstitialAd.show();
                	}
				}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the lower-case hex MD5 of text's bytes in the platform default charset, 32
	 * characters long, or null if MD5 is unavailable.
	 */
	public String MD5(String text) {
		String retVal = null;

		try {

			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			byte[] array = md.digest(text.getBytes());
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < array.length; ++i) {
				// OR-ing with 0x100 keeps a leading zero: byte 0x0A becomes "10a", and
				// substring(1, 3) yields "0a".
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100)
						.substring(1, 3));
			}

			retVal = sb.toString();

		} catch (java.security.NoSuchAlgorithmException e) {

		}

		return retVal;

	}

}
