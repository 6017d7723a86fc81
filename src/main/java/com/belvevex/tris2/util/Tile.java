package com.belvevex.tris2.util;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * One board cell. Its user data holds its board coordinates and flat position.
 */
public class Tile extends Rectangle {

	public class TileData{

		private int[] coord;
		private int pos;

		public TileData(int [] pCoord){
			coord = pCoord;
			pos = Engine.cartesiantoboard(pCoord[0], pCoord[1]);
		}

		public int[] getCoord(){
			return coord;
		}

		public int getPosition(){
			return pos;
		}
	}

	/** the engine (logic) tied to this tile */
	private Engine engine;

	/** the font to display the symbol on this tile */
	private Font font;

	/** the selection for the colors of the symbols */
	private int colorsSelection = 1;

	/** the sound played when a symbol is placed, or null for none */
	private Sound sound;

	/**
	 * setEngine and setFont must be called before the first touch or update.
	 */
	public Tile(int xBoard, int yBoard,
			final float pX,
			final float pY,
			final int pWidth,
			final int pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);

		TileData boardTileData =  this.new TileData(new int[]{xBoard,yBoard});
		this.setUserData(boardTileData);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only a down places a symbol; other actions just reach super.
		if(pSceneTouchEvent.isActionDown()){

			TileData data = (TileData) getUserData();
			this.update(data.getPosition(), true);
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void update(final int position, final boolean isHumanPlayer){

		Color symbolColor = Color.BLACK;

		// A child means the cell already holds a symbol, so repeat touches do nothing.
		if(getChildCount() == 0 && !engine.isGame_over()){

			String symbolCharacter = "";
			// Color and symbol follow the engine's current turn. They must be read before
			// putSymbol, which flips the turn.
			boolean turn = engine.isPlayer_one_turn();

			if(turn){

				switch (colorsSelection) {
				case 1:
					symbolColor = Color.RED;
					break;

				case 2:
					symbolColor = Color.YELLOW;
					break;

				}

				switch (engine.getPlayer_one_symbol())
				{
				case O: 

					symbolCharacter = "O";
					break;

				case X: 

					symbolCharacter = "X";
					break;

				}

			}else{

				switch (colorsSelection) {
				case 1:
					symbolColor = Color.BLUE;
					break;

				case 2:
					symbolColor = Color.GREEN;
					break;

				}

				switch (engine.getPlayer_two_symbol())
				{
				case O: 

					symbolCharacter = "O";
					break;

				case X: 

					symbolCharacter = "X";
					break;

				}
			}

			final Text symbol = new Text(getWidth()*0.5f, getHeight()*0.5f, font, 
					symbolCharacter, 1, getVertexBufferObjectManager());

			// Scales the glyph to 90% of the tile height. A 200 tile with an 80 glyph gives scale
			// 2.25.
			float toScale = getHeight() / symbol.getHeight();
			symbol.setScale(0.9f * toScale);

			symbol.setColor(symbolColor);
			symbol.setAlpha(0.3f);

			if(sound != null)
				sound.play();

			// The AI move is already recorded by Engine, so there is no putSymbol here. The symbol
			// is attached at once, shows after 300 ms of updates and keeps alpha 0.3.
			if(!isHumanPlayer){

				symbol.setVisible(false);
				attachChild(symbol);
				registerUpdateHandler(new TimerHandler(0.3f, false, new ITimerCallback(){

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						symbol.setVisible(true);
					}

				}));

			}else{
				// Fades the human symbol in from 0 to full alpha over 0.4 s.
				FadeInModifier appearModifier = new FadeInModifier(0.4f);
				symbol.registerEntityModifier(appearModifier);
				attachChild(symbol);
				// Against the AI this also plays the reply, which updates another tile.
				engine.putSymbol(position);
			}
		}

	}

	public void setEngine(Engine pEngine) {
		engine = pEngine;
	}

	public void setFont(Font pFont) {
		font = pFont;
	}

	public void setColorsSelection(int pColorsSelection) {
		colorsSelection = pColorsSelection;
	}

	public void setSound(Sound pSound) {
		sound = pSound;
	}

}
