/* Stand-in for AndEngine's Text: a line of text in a font, never drawn; its size is the text's in that font. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum)
			throw new IllegalArgumentException("Text \"" + pText + "\" is longer than " + mCharactersMaximum);
		mText = pText;
		// Height is always one line of the font, even when the text holds line breaks, unlike
		// AndEngine's Text, which stacks one line per break.
		setSize(mFont.getTextWidth(pText), mFont.getLineHeight());
	}
}
