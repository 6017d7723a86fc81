/* Stand-in for AndEngine's FontFactory: opens the font asset; a missing or broken one fails here. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias,
			int pColorARGBPackedInt) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			// This stub ignores the antialiasing and colour arguments, while AndEngine's font
			// draws its glyphs with both.
			return new Font(new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, null),
					java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize));
		} catch (IOException | FontFormatException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
