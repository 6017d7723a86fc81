/*
 * Builds one tic-tac-toe match screen in AndEngine. The constructor reads the preferences
 * (difficulty, symbol, computer opponent, sound, color), creates the Engine that holds game state,
 * and loads the background, fonts, sound and GUI atlas. It then draws the board grid, creates the
 * tiles, and builds the top HUD with a turn indicator per player and a running clock. Each frame,
 * onManagedUpdate polls the Engine and, once the game is over, shows a result overlay whose button
 * asks MainActivity for a new game scene. Order matters: main must be stored before loadResources,
 * and the GUI regions and tile size must exist before the grid and tiles are built.
 */
package com.belvevex.tris2.scene;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.belvevex.tris2.MainActivity;
import com.belvevex.tris2.R;
import com.belvevex.tris2.util.Engine;
import com.belvevex.tris2.util.MySoundFactory;
import com.belvevex.tris2.util.Resolution;
import com.belvevex.tris2.util.Tile;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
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

public class GameScene extends Scene {
    /**
     * Static and not final; numTiles and the grid geometry are computed from it when a scene is
     * constructed.
     */
    public static int BOARD_DIMS = 3;
    /**
     * Static, so it is shared by every GameScene instance; createTiles puts each tile under the
     * position key from its TileData.
     */
    public static final HashMap<Integer,Tile> boardTiles = new HashMap<Integer, Tile>(9);
    /**
     * Static count of constructed scenes; it outlives individual scenes and sets how often an
     * interstitial is shown.
     */
    private static int counter=0;
    private BitmapTextureAtlas texture;
    private BuildableBitmapTextureAtlas bTextureAtlasGUI;

    private HashMap<String, ITextureRegion> mTexturesMapGUI;


    /**
     * The 32 is only a starting value: the constructor replaces it with board width / BOARD_DIMS
     * before createTiles reads it.
     */
    private int mTILE_DIMENSION = 32;
    private final int mTILE_PADDING = 0;
    private int numTiles=BOARD_DIMS * BOARD_DIMS;
    private float mInitialX = 0;
    private float mInitialY = 0;
    private boolean gameStarted=true;
    private long mSecondsPlayed=0;
    private int moves=0;
    private int points=0;
    private boolean pvp=false;
    /**
     * Stays true unless the symbol preference equals "X", ignoring case.
     */
    private boolean playerOneSymbolO=true;
    private Engine engine=null;

    Font mFont = null;
    Font mFontSymbol = null;
    Color emeraldGreen = new Color(0.0f,0.788f,0.341f);
    Color orange = new Color(1f,0.647f,0f);
    Color purple = new Color(0.5f,0f,0.5f);
    /**
     * Nine choices; the constructor picks one at random as hudColor for the grid lines, HUD and
     * game-over panel.
     */
    private Color[] colors={Color.BLUE, Color.CYAN, Color.GREEN,Color.PINK, Color.RED, Color.YELLOW, orange, purple, emeraldGreen};
    private Rectangle spriteBoard;
    private Color hudColor;
    long lastPressButton = System.currentTimeMillis();
    private boolean gameEnded=false;
    /**
     * Set in createTiles to 1 or 2; the HUD turn texts use it to choose their colors.
     */
    private int colorSelection;
    private boolean soundEnabled;
    private Sound popSound;
    private Text playerTwoText;
    private Text playerOneText;
    private TimerHandler mTimerHandler;
    private Text timeText;
    private MainActivity main;

    public GameScene(final MainActivity main) {
        counter++;

        // Every fifth scene shows the interstitial and the others only load it: counter values 1–4
        // load, 5 shows, 6–9 load, 10 shows.
        if (counter%5!=0)
            main.loadInterstitial();
        else
            main.showInterstitial();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(main);


        // Difficulty is stored as a string with default "1"; a non-numeric value makes parseInt
        // throw a NumberFormatException.
        int difficultyLevel =Integer.parseInt(sharedPref.getString(main.getString(R.string.pref_difficulty_key), "1"));
        String symbol=sharedPref.getString(main.getString(R.string.pref_symbol_key), "X");
        if(symbol.equalsIgnoreCase("X"))
            playerOneSymbolO=false;

        // With the computer-opponent preference on (the default), pvp is false; turning it off
        // gives a two-player game.
        pvp=!sharedPref.getBoolean(main.getString(R.string.pref_android_key), true);
         engine = new Engine (pvp,playerOneSymbolO,difficultyLevel);

        // This texture uses repeating sampling so the background can tile the camera area.
        texture = new BitmapTextureAtlas(main.getTextureManager(),256, 256, TextureOptions.REPEATING_BILINEAR);
        ITextureRegion region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, main, "bkg/bkg.jpg", 0, 0);
        main.getTextureManager().loadTexture(texture);

        RepeatingSpriteBackground background = new RepeatingSpriteBackground(main.getCamera().getWidth(), main.getCamera().getHeight(),
                region, 1,main.getEngine().getVertexBufferObjectManager());

        this.setBackground(background);
        mFont = FontFactory.createFromAsset(
                main.getEngine().getFontManager(),
                main.getEngine().getTextureManager(),
                256,
                128,
                main.getAssets(),
                "font/CFMarieEve.ttf",
                32,
                true,
                Color.WHITE_ARGB_PACKED_INT);
        // Only the glyphs used by the clock, the turn symbols and the game-over text are prepared
        // in advance.
        mFont.prepareLetters("GAME OVR!X1234567890:".toCharArray());
        mFont.load();
        // A separate 256-px font used only for the X and O drawn on the tiles.
        mFontSymbol = FontFactory.createFromAsset(
                main.getEngine().getFontManager(),
                main.getEngine().getTextureManager(),
                512,
                256,
                main.getAssets(),
                "font/CFMarieEve.ttf",
                256,
                true,
                Color.WHITE_ARGB_PACKED_INT);
        mFontSymbol.prepareLetters("XO".toCharArray());
        mFontSymbol.load();
        soundEnabled =sharedPref.getBoolean(main.getString(R.string.pref_sound_key), true);

        // If the sound cannot be created, the error is only logged and popSound stays null;
        // dispose checks for that.
        try {
            popSound = new MySoundFactory(main).getSound(MySoundFactory.SOUND_TYPE.POP);

        } catch (final Exception e) {
            Debug.e(e);
        }
        // Must come before loadResources and initHUD, which read this.main.
        this.main = main;

        loadResources();

        // A square board whose side equals the screen width, centered on the screen.
        spriteBoard = new Rectangle(
                Resolution.WIDTH * .5f,
                Resolution.HEIGHT * .5f,
                Resolution.WIDTH,
                Resolution.WIDTH,
                main.getVertexBufferObjectManager());
        // Math.random() is in [0,1), so with nine colors the index is always between 0 and 8.
        int rand = (int) (Math.random() * colors.length);
        Sprite spriteLine;
        hudColor = colors[rand];

        // There are BOARD_DIMS−1 passes, each adding one horizontal and one vertical line. With 3
        // and a width of 720, the lines sit at 240 and 480, and each is 3% of the board height
        // thick.
        for (int i = 1; i < BOARD_DIMS; i++) {
            spriteLine = new Sprite(
                    spriteBoard.getWidth() * .5f,
                    spriteBoard.getHeight() / BOARD_DIMS * i,
                    spriteBoard.getWidth(),
                    spriteBoard.getHeight() * .03f,
                    get("gui/linea.png"),
                    main.getVertexBufferObjectManager());
            spriteLine.setColor(hudColor);
            spriteLine.setAlpha(0.3f);
            spriteBoard.attachChild(spriteLine);
            // The vertical line is the same horizontal sprite, centered at x = width/3·i and
            // rotated 90 degrees about its center.
            spriteLine = new Sprite(
                    spriteBoard.getWidth() / BOARD_DIMS * i,
                    spriteBoard.getHeight() * .5f,
                    spriteBoard.getWidth(),
                    spriteBoard.getHeight() * .03f,
                    get("gui/linea.png"),
                    main.getVertexBufferObjectManager());
            spriteLine.setRotation(90);
            spriteLine.setColor(hudColor);
            spriteLine.setAlpha(0.3f);
            spriteBoard.attachChild(spriteLine);
        }


        // Only the board rectangle's own fill is made transparent; the lines keep their alpha of
        // 0.3.
        spriteBoard.setAlpha(0.0f);

        // For example, a 720-wide board gives 240-px tiles. This must run before createTiles,
        // which places the tiles from this size.
        mTILE_DIMENSION = (int) (spriteBoard.getWidth() / BOARD_DIMS );

        createTiles(spriteBoard);
        this.attachChild(spriteBoard);
        initHUD();
    }

    /**
     * Builds a bar across the top 10% of the screen (centered at 95% height) on the camera's HUD,
     * so it stays fixed over the scene.
     */
    private void initHUD(){
        HUD hud = new HUD();
        Rectangle hudRectangle=new Rectangle(Resolution.WIDTH*0.5f, Resolution.HEIGHT*0.95f,
                Resolution.WIDTH, Resolution.HEIGHT*0.1f, main.getVertexBufferObjectManager());
        Sprite pannelloSprite=new Sprite(Resolution.WIDTH*0.5f, Resolution.HEIGHT*0.95f,
                Resolution.WIDTH, Resolution.HEIGHT*0.1f, get("gui/square.png"), main.getVertexBufferObjectManager());
        pannelloSprite.setColor(hudColor);
        pannelloSprite.setAlpha(0.2f);
        hudRectangle.setColor(pannelloSprite.getColor());
        hudRectangle.setAlpha(0.3f);
        hud.attachChild(hudRectangle);
        hud.attachChild(pannelloSprite);
        // Target height for the HUD texts (60% of the bar), also used as the side margin for the
        // turn symbols.
        final int sizeAvailablePannello=(int) (pannelloSprite.getHeight() * 0.6f);
        /*PlayerTwoText*/
        playerTwoText = new Text(0.5f * pannelloSprite.getWidth(),0.5f*pannelloSprite.getHeight(),
                mFont, "0000000", "0000000".length(),
                main.getVertexBufferObjectManager()) {
            // Runs every frame. On player two's turn it shows that player's symbol, blue for
            // colorSelection 1, green for 2, white otherwise; on other turns it shows nothing.
            // Because the text width changes, it is repositioned each frame so its right edge
            // stays sizeAvailablePannello from the bar's right edge.
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                if(! engine.isPlayer_one_turn()){
                    Color symbolColor = Color.WHITE;
                    switch (colorSelection) {
                        case 1:
                            symbolColor = Color.BLUE;
                            break;
                        case 2:
                            symbolColor = Color.GREEN;
                            break;
                        default:
                            break;
                    }
                    String symbolCharacter = "";
                    // Any symbol other than O or X leaves the text empty.
                    switch (engine.getPlayer_two_symbol()) {
                        case O:
                            symbolCharacter = "O";
                            break;
                        case X:
                            symbolCharacter = "X";
                            break;
                    }
                    setText(symbolCharacter);
                    setColor(symbolColor);
                }
                else
                    setText("");
                setPosition(pannelloSprite.getWidth() - getWidth() * 0.5f - sizeAvailablePannello,
                        pannelloSprite.getHeight() * 0.5f);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        // Scales the text to the target height; for example, a target of 60 with a text height of
        // 40 gives a scale of 1.5.
        if (playerTwoText.getHeight()!=sizeAvailablePannello){
            playerTwoText.setScale(sizeAvailablePannello / playerTwoText.getHeight());
        }
        playerTwoText.setPosition(pannelloSprite.getWidth()-playerTwoText.getWidth()*0.5f-
                        sizeAvailablePannello,
                pannelloSprite.getHeight()*0.5f);

        // Centered in the bar, with room for the five characters of the "MM:SS" form.
        timeText=new Text(pannelloSprite.getWidth()*0.5f, pannelloSprite.getHeight()*0.5f,
                mFont, "00:00", "00:00".length(), main.getVertexBufferObjectManager());

        if (timeText.getHeight()!=(sizeAvailablePannello))
            timeText.setScale((sizeAvailablePannello)/timeText.getHeight());
        timeText.setPosition(pannelloSprite.getWidth()*0.5f, pannelloSprite.getHeight()*0.5f);

        // Repeats every second, counting seconds played and redrawing the clock. onManagedUpdate
        // unregisters it at game over, which freezes the clock.
        mTimerHandler =new TimerHandler(1, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mSecondsPlayed++;
                timeText.setText(getShortTimeFromSeconds(mSecondsPlayed));
            }
        });
        registerUpdateHandler(mTimerHandler);
        /*PlayerOneText*/
        playerOneText =new Text(pannelloSprite.getWidth()*0.5f, pannelloSprite.getHeight()*0.5f,
                mFont, "0000000", "0000000".length(), main.getVertexBufferObjectManager()){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // Mirrors player two's indicator for player one: red for colorSelection 1, yellow
                // for 2, and kept sizeAvailablePannello from the bar's left edge.
                if (engine.isPlayer_one_turn()){
                    Color symbolColor = Color.WHITE;
                    switch (colorSelection) {
                        case 1:
                            symbolColor = Color.RED;
                            break;
                        case 2:
                            symbolColor = Color.YELLOW;
                            break;
                        default:
                            break;
                    }
                    String symbolCharacter = "";
                    switch (engine.getPlayer_one_symbol()) {
                        case O:
                            symbolCharacter = "O";
                            break;
                        case X:
                            symbolCharacter = "X";
                            break;
                    }
                    setText(symbolCharacter);
                    setColor(symbolColor);
                }
                else
                    setText("");
                setPosition(
                        getWidth() * 0.5f + sizeAvailablePannello,
                        pannelloSprite.getHeight() * 0.5f);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        if (playerOneText.getHeight()!=sizeAvailablePannello){
            playerOneText.setScale((sizeAvailablePannello)/playerOneText.getHeight());
        }
        playerOneText.setPosition(playerOneText.getWidth()*0.5f+ sizeAvailablePannello,
                pannelloSprite.getHeight()*0.5f);

        pannelloSprite.attachChild(timeText);

        pannelloSprite.attachChild(playerTwoText);
        pannelloSprite.attachChild(playerOneText);
        // Installs this scene's HUD on the camera.
        main.getEngine().getCamera().setHUD(hud);
    }

    /**
     * Long form used for messages: 45 gives "45 sec" and 125 gives "2 min 5 sec".
     */
    public static String getTimeFromSeconds(long seconds) {
        String time = "";
        long min = seconds / 60;
        long sec = seconds % 60;
        if (min == 0)
            time = String.format("%d sec", sec);
        else
            time = String.format("%d min %d sec", min, sec);
        return time;
    }
    /**
     * Zero-padded clock form: 125 gives "02:05".
     */
    private String getShortTimeFromSeconds(long seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        return String.format("%02d:%02d",min,sec);
    }
    /**
     * Called once the scene has been left: unloads its textures and fonts and releases its sound.
     */
    @Override
    public void dispose() {
        super.dispose();
        texture.unload();
        bTextureAtlasGUI.unload();
        mFont.unload();
        mFontSymbol.unload();
        if (popSound != null)
            popSound.release();
    }

    /**
     * Puts every file listed under the gfx/gui asset folder into one atlas, keyed as "gui/" plus
     * the file name, which is the form get() expects (for example "gui/linea.png"). If listing
     * fails, the map stays empty and get() returns null.
     */
    protected void loadResources() {
        mTexturesMapGUI = new HashMap<String, ITextureRegion>();

        bTextureAtlasGUI = new BuildableBitmapTextureAtlas(
                main.getTextureManager(),
                512,
                256,
                TextureOptions.BILINEAR);
        AssetManager assets = main.getAssets();
        try {
            String[] filesGUI = assets.list("gfx/gui");
            for (String nomefile : filesGUI) {
                loadAndStore("gui/"+nomefile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Regions are packed with no border spacing and 1 px padding. The atlas must be built
            // before it is loaded; a packing failure is only logged.
            bTextureAtlasGUI.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
            bTextureAtlasGUI.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Adds the asset to the buildable atlas and remembers its region; the region's place in the
     * atlas is fixed when build() runs.
     */
    protected void loadAndStore(String pName) {
        ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                bTextureAtlasGUI,
                main,
                pName);
        mTexturesMapGUI.put(pName, region);
    }


    /**
     * Returns null for a name that loadResources did not store.
     */
    public ITextureRegion get(String pFileName) {
        return mTexturesMapGUI.get(pFileName);
    }

    /**
     * Also sets colorSelection: a color preference of "1" gives 1, and any other value gives 2.
     */
    private void createTiles(Rectangle board) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(main);

        if (sharedPref.getString(main.getString(R.string.pref_color_key), "1").equalsIgnoreCase("1"))
            colorSelection=1;
        else
            colorSelection=2;
        // These are the centers of the top-left tile, with y growing upward. For 240-px tiles on a
        // 720 board: x = −360 + 120 + 360 = 120 and y = 360 − 120 + 360 = 600.
        mInitialX = (-1) * ((mTILE_DIMENSION + mTILE_PADDING) * BOARD_DIMS / 2f) + (mTILE_DIMENSION + mTILE_PADDING) / 2f + board.getWidth()*.5f;
        mInitialY = ((mTILE_DIMENSION + mTILE_PADDING) * BOARD_DIMS / 2f) - (mTILE_DIMENSION + mTILE_PADDING) / 2f +  board.getHeight()*.5f;

        float tempX = mInitialX;
        float tempY = mInitialY;
        Tile boardTile;
        int currentTileLevel=1;

        // Row i runs from the top down, moving y down one tile per row; column j runs left to
        // right, moving x right one tile per column.
        for(int i = 0; i < BOARD_DIMS; i++){
            for(int j = 0; j < BOARD_DIMS ; j++){
                boardTile = new Tile(i,j,tempX, tempY, mTILE_DIMENSION, mTILE_DIMENSION, main.getEngine().getVertexBufferObjectManager());
                boardTile.setEngine(engine);
                boardTile.setFont(mFontSymbol);
                boardTile.setColorsSelection(colorSelection);
                if (soundEnabled)
                    boardTile.setSound(popSound);
                boardTile.setAlpha(0.0f);
                // The key is the position stored in the tile's own TileData.
                boardTiles.put(((Tile.TileData)boardTile.getUserData()).getPosition(), boardTile);
                board.attachChild(boardTile);
                // Without registering the tile as a touch area, the scene would not pass touches
                // to it.
                registerTouchArea(boardTile);
                tempX += mTILE_DIMENSION + mTILE_PADDING;
                // currentTileLevel counts placed tiles plus one. With numTiles = BOARD_DIMS², the
                // early return happens right after the last tile.
                if(++currentTileLevel>numTiles)
                    return;
            }
            tempX = mInitialX;
            tempY -= mTILE_DIMENSION + mTILE_PADDING;
        }
    }

    /**
     * Polls the Engine every frame; gameEnded makes sure the overlay is built only once.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if(!gameEnded && engine.isGame_over()){
            displayGameOver();
            gameEnded=true;
            unregisterUpdateHandler(mTimerHandler);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Draws a panel centered on the board, a screen width wide and a quarter of that tall, with
     * the result text in its upper half and a restart button in its lower half.
     */
    private void displayGameOver() {
        Rectangle messageRectangle=new Rectangle(spriteBoard.getWidth()*0.5f, spriteBoard.getHeight()*0.5f,
                Resolution.WIDTH, Resolution.WIDTH*0.25f, main.getVertexBufferObjectManager());
        messageRectangle.setColor(hudColor);
        messageRectangle.setAlpha(0.3f);
        Sprite pannelloSprite=new Sprite(messageRectangle.getWidth()*0.5f, messageRectangle.getHeight()*0.5f,
                messageRectangle.getWidth(), messageRectangle.getHeight(), get("gui/square.png"), main.getVertexBufferObjectManager());
        pannelloSprite.setColor(hudColor);
        pannelloSprite.setAlpha(0.2f);
        messageRectangle.attachChild(pannelloSprite);
        spriteBoard.attachChild(messageRectangle);
        String endGame="";
        String winner;
        // 0 = draw, 1 = player one wins, 2 = player two wins
        switch (engine.getWinner()) {
            case 0:
                endGame = main.getString(R.string.draw);
                break;
            case 1:
                winner = engine.getCharFromSymbol(engine.getPlayer_one_symbol());
                endGame = main.getString(R.string.player_winner, winner);
                break;

            case 2:
                winner = engine.getCharFromSymbol(engine.getPlayer_two_symbol());
                endGame = main.getString(R.string.player_winner, winner);
                break;
        }

        Text gameOverText =new Text(messageRectangle.getWidth()*0.5f,messageRectangle.getHeight()*0.75f,
                mFont,endGame, main.getVertexBufferObjectManager());
        // The text is fitted to 40% of the panel height unless that would make it too wide. For
        // example, on a 720×180 panel with 36×900 text: textScale = 0.5, 900/0.5 = 1800 > 720, so
        // textScale becomes 1.25 and the scale 0.8 gives 720 px.
        float textScale=gameOverText.getHeight()/(messageRectangle.getHeight()*0.4f);
        if(gameOverText.getWidth()/textScale>messageRectangle.getWidth())
            textScale=gameOverText.getWidth()/messageRectangle.getWidth();
        messageRectangle.attachChild(gameOverText);
        gameOverText.setScale(1f/textScale);

        // The button starts at 10% of the screen height and is then scaled so its height is 40% of
        // the panel height.
        float sizeButton=Resolution.HEIGHT*0.1f;
        Sprite restartButton = new Sprite(
                messageRectangle.getWidth()*0.5f,
                messageRectangle.getHeight()*0.25f,
                sizeButton,
                sizeButton,
                get("gui/square.png"),
                main.getVertexBufferObjectManager()){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only a down fires it. Presses within 500 ms of the last accepted press, or of
                // scene creation, are ignored. Both branches still pass the event on.
                if(!pSceneTouchEvent.isActionDown() || System.currentTimeMillis()- lastPressButton < 500) {
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }

                else{
                    lastPressButton=System.currentTimeMillis();
                    // Asks MainActivity to switch to the GAME scene, which is how a new match
                    // starts.
                    main.changeScene(MainActivity.SceneIndicator.GAME);
                    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }

        };
        restartButton.setColor(Color.GREEN_ARGB_PACKED_INT);
        Sprite icon=new Sprite(
                restartButton.getWidth()*0.5f,
                restartButton.getHeight()*0.5f,
                get("gui/b_refresh.png"),
                main.getVertexBufferObjectManager());
        icon.setSize(restartButton.getWidth(),restartButton.getHeight());
        restartButton.attachChild(icon);
        // For example, a 128-px button on a 180-px panel gives 128/72 ≈ 1.78, so the scale 0.5625
        // shows it at 72 px.
        float buttonScale=restartButton.getHeight()/(messageRectangle.getHeight()*0.4f);
        restartButton.setScale(1f/buttonScale);
        messageRectangle.attachChild(restartButton);
        // Touches reach the restart button only once it is registered as a touch area.
        registerTouchArea(restartButton);
    }
}
