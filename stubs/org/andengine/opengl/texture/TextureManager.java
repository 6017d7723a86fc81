/* Stand-in for AndEngine's TextureManager: keeps the loaded textures; nothing is uploaded without a renderer. */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final Set<BitmapTextureAtlas> mTexturesLoaded = new HashSet<>();

	public void loadTexture(BitmapTextureAtlas pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(BitmapTextureAtlas pTexture) {
		mTexturesLoaded.remove(pTexture);
	}
}
