/* Stand-in for AndEngine's TextureManager: nothing is uploaded without a renderer. */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(BitmapTextureAtlas pTexture) {
	}
}
