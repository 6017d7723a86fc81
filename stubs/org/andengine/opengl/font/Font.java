/*
 * Stand-in for AndEngine's Font: no glyph texture is made. Text is measured with the JDK's own
 * reader of the font file, as Android's Paint measures nothing on this machine.
 */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

public class Font {

	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final java.awt.Font mFont;

	Font(java.awt.Font pFont) {
		mFont = pFont;
	}

	public void prepareLetters(char... pCharacters) {
	}

	public void load() {
	}

	public float getLineHeight() {
		LineMetrics metrics = mFont.getLineMetrics("", RENDER_CONTEXT);
		return metrics.getAscent() + metrics.getDescent();
	}

	public float getTextWidth(CharSequence pText) {
		return (float) mFont.getStringBounds(pText.toString(), RENDER_CONTEXT).getWidth();
	}
}
