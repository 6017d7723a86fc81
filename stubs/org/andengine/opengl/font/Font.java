/*
 * Stand-in for AndEngine's Font: its glyph texture is never drawn. Text is measured with the JDK's own
 * reader of the font file, as Android's Paint measures nothing on this machine.
 */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final BitmapTextureAtlas mTexture;
	private final java.awt.Font mFont;

	Font(BitmapTextureAtlas pTexture, java.awt.Font pFont) {
		mTexture = pTexture;
		mFont = pFont;
	}

	public void prepareLetters(char... pCharacters) {
	}

	public void load() {
		mTexture.load();
	}

	public void unload() {
		mTexture.unload();
	}

	public float getLineHeight() {
		LineMetrics metrics = mFont.getLineMetrics("", RENDER_CONTEXT);
		return metrics.getAscent() + metrics.getDescent();
	}

	public float getTextWidth(CharSequence pText) {
		return (float) mFont.getStringBounds(pText.toString(), RENDER_CONTEXT).getWidth();
	}
}
