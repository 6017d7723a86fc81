/*
 * Builds the main menu scene: a tiled background, a large square in the middle, a two-line "TIC
 * TAC" / "TOE" title on the square's top edge and four coloured buttons on its bottom edge. The
 * constructor must call loadResources before any get lookup, because every GUI region comes from
 * the map that loadResources fills from the assets under "gfx/gui". Each button acts only on a
 * touch-down. All four buttons share one 500 ms debounce timer. The play button asks MainActivity
 * to switch scenes, and the other three launch Android activities or intents. dispose unloads the
 * background texture, the GUI atlas and the font.
 */
package com.belvevex.tris2.scene;

import android.content.Intent;
import android.content.res.AssetManager;

import com.belvevex.tris2.HelpActivity;
import com.belvevex.tris2.MainActivity;
import com.belvevex.tris2.PreferencesActivity;
import com.belvevex.tris2.R;
import com.belvevex.tris2.util.Resolution;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

public class MainScene extends Scene{

	float maxWidth = 0.0f;
	float xCenter = 0.0f;	
	/**
	 * Shared by all four buttons, so a press on one blocks presses on every button for 500 ms. It
	 * starts at construction time, so touches in the scene's first 500 ms are ignored.
	 */
	private long lastPressButton = System.currentTimeMillis();

	private BitmapTextureAtlas texture;
	private Font mFont;

	/** List of texture atlas needed by the scene */
	private BuildableBitmapTextureAtlas bTextureAtlasGUI;
	/**
	 * Keys are "gui/" plus the asset file name, for example "gui/square.png". It is filled by
	 * loadAndStore and read by get.
	 */
	private HashMap<String, ITextureRegion> mTexturesMapGUI;

	Color emeraldGreen = new Color(0.0f, 0.788f, 0.341f);
	Color orange = new Color(1.0f, 0.647f, 0.0f);
	Color purple = new Color(0.5f, 0.0f , 0.5f);

	private float modifierDuration = 1.0f;
	
	private MainActivity main;

	public MainScene(MainActivity pMain) {
		super();

		// The repeating texture option lets the background region tile across the whole camera
		// area.
		texture = new BitmapTextureAtlas(pMain.getTextureManager(), 256, 256, 
				TextureOptions.REPEATING_BILINEAR);
		ITextureRegion mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				texture, pMain, "bkg/bkg.jpg", 0, 0);
		pMain.getTextureManager().loadTexture(texture);

		RepeatingSpriteBackground background = new RepeatingSpriteBackground(pMain.getCamera().getWidth(), 
				pMain.getCamera().getHeight(), mBackgroundTextureRegion, 1.0f, 
				pMain.getEngine().getVertexBufferObjectManager());
		this.setBackground(background);

		// Must be set before loadResources, which reads main's texture manager and assets.
		main = pMain;
		loadResources();

		// With WIDTH 720, the square is 648 wide and the horizontal centre is 360.
		maxWidth = Resolution.WIDTH * 0.9f;
		xCenter = Resolution.WIDTH * 0.5f;

		Sprite centerSprite = new Sprite(xCenter, Resolution.HEIGHT*0.5f, maxWidth, maxWidth, 
				get("gui/square.png"), pMain.getVertexBufferObjectManager());
		centerSprite.setRotation(270);

		// The square is centred at HEIGHT/2 and is maxWidth tall, so its bottom edge sits at
		// (HEIGHT - maxWidth)/2. With HEIGHT 1280 that gives 316, and the buttons are centred on
		// that edge.
		float yButtons = (Resolution.HEIGHT - maxWidth)*0.5f;

		// Mirrors yButtons onto the square's top edge, which is 964 in the 1280 example.
		float yTitle = Resolution.HEIGHT - yButtons;

		mFont = FontFactory.createFromAsset(pMain.getEngine().getFontManager(), pMain.getEngine().getTextureManager(),
				128, 256, pMain.getAssets(), "font/CFMarieEve.ttf", 64, true, Color.RED_ARGB_PACKED_INT);
		// These six letters cover every glyph in the two title strings.
		mFont.prepareLetters("TICAOE".toCharArray());
		mFont.load();

		String string1 = "TIC TAC";
		String string2 = "TOE";

		Text text1 = new Text(xCenter , yTitle, mFont, string1, string1.length(), 
				pMain.getVertexBufferObjectManager());
		Text text2 = new Text(xCenter , yTitle, mFont, string2, string2.length(), 
				pMain.getVertexBufferObjectManager());

		// If "TIC TAC" is 324 units wide, factorW is 0.5 and both texts are scaled by 2, so the
		// first line spans the square's full width and the second uses the same letter size.
		float factorW = text1.getWidth() / maxWidth;

		text1.setScale(1/factorW);
		text2.setScale(1/factorW);

		float fontSize = text1.getHeight();
		float offset = 0.3f;

		// Lowers the title's base line by 30% of the unscaled text height.
		yTitle -= (fontSize * offset);

		// Dividing by factorW applies the same scale to the height, so the two lines sit half a
		// scaled line height above and below yTitle.
		text1.setPosition(xCenter, yTitle + (fontSize/factorW)*0.5f);
		text2.setPosition(xCenter, yTitle - (fontSize/factorW)*0.5f);

		// Buttons are square, 10% of the screen height. With WIDTH 720 their centres fall at 144,
		// 288, 432 and 576.
		float size = Resolution.HEIGHT*0.10f;
		float x = Resolution.WIDTH*0.2f;

		Sprite buttonPlay = new Sprite(x, yButtons, size, size, get("gui/square.png"), pMain.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a down outside the 500 ms window fires the button. Any other touch still
				// reaches super, but nothing runs and the timer is not reset.
				if(!pSceneTouchEvent.isActionDown() || System.currentTimeMillis() - lastPressButton < 500){
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}else{
					lastPressButton = System.currentTimeMillis();

					main.changeScene(MainActivity.SceneIndicator.GAME);

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		buttonPlay.setColor(Color.RED_ARGB_PACKED_INT);

		// Child coordinates are local to the button, so half its size centres the icon on it.
		Sprite playIcon = new Sprite(buttonPlay.getWidth()*0.5f, buttonPlay.getHeight()*0.5f, get("gui/b_play.png"), pMain.getVertexBufferObjectManager());
		playIcon.setSize(buttonPlay.getWidth(), buttonPlay.getHeight());

		buttonPlay.attachChild(playIcon);

		x = Resolution.WIDTH*0.4f;

		Sprite buttonSettings = new Sprite(x, yButtons, size, size, get("gui/square.png"), pMain.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown() || System.currentTimeMillis() - lastPressButton < 500){
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}else{
					lastPressButton = System.currentTimeMillis();

					// Opens the preferences screen on top of the game activity.
					Intent intent = new Intent(main, PreferencesActivity.class);
					main.startActivity(intent);	

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		buttonSettings.setColor(Color.GREEN_ARGB_PACKED_INT);

		Sprite settingsIcon = new Sprite(buttonSettings.getWidth()*0.5f, buttonSettings.getHeight()*0.5f, get("gui/b_settings.png"), pMain.getVertexBufferObjectManager());
		settingsIcon.setSize(buttonSettings.getWidth(), buttonSettings.getHeight());

		buttonSettings.attachChild(settingsIcon);

		x = Resolution.WIDTH*0.6f;

		Sprite buttonShare = new Sprite(x, yButtons, size, size, get("gui/square.png"), pMain.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown() || System.currentTimeMillis() - lastPressButton < 500){
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}else{
					lastPressButton = System.currentTimeMillis();

					// Offers a plain-text share with subject and body taken from string resources,
					// shown through a chooser titled with the app name.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, main.getString(R.string.check_game));
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							main.getString(R.string.try_tris));
					main.startActivity(Intent.createChooser(sendIntent, main.getString(R.string.app_name)));

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}			
		};
		buttonShare.setColor(Color.YELLOW_ARGB_PACKED_INT);

		Sprite shareIcon = new Sprite(buttonShare.getWidth()*0.5f, buttonShare.getHeight()*0.5f, get("gui/b_share.png"), pMain.getVertexBufferObjectManager());
		// Shrinks the share icon to 45% of the button; the info icon below uses 70%.
		shareIcon.setSize(buttonShare.getWidth()*0.45f, buttonShare.getHeight()*0.45f);

		buttonShare.attachChild(shareIcon);

		x = Resolution.WIDTH*0.8f;

		Sprite buttonInfo = new Sprite(x, yButtons, size, size, get("gui/square.png"), pMain.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown() || System.currentTimeMillis() - lastPressButton < 500){
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}else{
					lastPressButton = System.currentTimeMillis();

					Intent intent = new Intent(main, HelpActivity.class);
					main.startActivity(intent);	

					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
		buttonInfo.setColor(new Color(0.2f, 1.0f, 1.0f));

		Sprite infoIcon = new Sprite(buttonInfo.getWidth()*0.5f, buttonInfo.getHeight()*0.5f, get("gui/b_i.png"), pMain.getVertexBufferObjectManager());
		infoIcon.setSize(buttonInfo.getWidth() * 0.7f, buttonInfo.getHeight() * 0.7f);

		buttonInfo.attachChild(infoIcon);

		/*SCENE*/
		this.attachChild(centerSprite);
		this.attachChild(buttonPlay);
		// Without registering the touch area, the scene would never deliver touches to the
		// button's onAreaTouched.
		this.registerTouchArea(buttonPlay);
		this.attachChild(buttonSettings);
		this.registerTouchArea(buttonSettings);
		this.attachChild(buttonShare);
		this.registerTouchArea(buttonShare);
		this.attachChild(buttonInfo);
		this.registerTouchArea(buttonInfo);
		this.attachChild(text1);
		this.attachChild(text2);
	}



	/**
	 * Called once the scene has been left: unloads its textures and font.
	 */
	@Override
	public void dispose() {
		// Unloads the three resources loaded by this scene: the background texture, the GUI atlas
		// and the title font.
		super.dispose();
		texture.unload();
		bTextureAtlasGUI.unload();
		mFont.unload();
	}

	/**
	 * Creates an empty region for every file in the GUI asset folder, then packs and uploads the
	 * atlas. A listing failure is only printed, so the atlas is still built, possibly empty, and
	 * get then returns null.
	 */
	protected void loadResources() {
		mTexturesMapGUI = new HashMap<String, ITextureRegion>();
		bTextureAtlasGUI = new BuildableBitmapTextureAtlas(main.getTextureManager(), 
				512, 256, TextureOptions.BILINEAR);
		AssetManager assetManager = main.getAssets();

		try {
			String[] filesGUI = assetManager.list("gfx/gui");		
			for (String nomefile : filesGUI){	
				loadAndStore("gui/"+nomefile);	
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			// Regions get their place in the 512x256 atlas only when build runs. load then sends
			// the atlas to the texture manager. A build failure is logged and the atlas is not
			// loaded.
			bTextureAtlasGUI.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			bTextureAtlasGUI.load();	
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	/**
	 * Adds one asset to the buildable atlas and stores its region under the same name used to load
	 * it. A repeated name replaces the earlier entry.
	 */
	protected void loadAndStore(String pName){
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset
				(bTextureAtlasGUI, main, pName);
		mTexturesMapGUI.put(pName, region);
	}

	/**
	 * Returns null for a name that was never loaded.
	 */
	public ITextureRegion get(String pFileName){
		return mTexturesMapGUI.get(pFileName);
	}

}
