/* Stand-in for AndEngine's RepeatingSpriteBackground: a texture region tiled over the camera, never drawn. */
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RepeatingSpriteBackground {

	public RepeatingSpriteBackground(float pCameraWidth, float pCameraHeight, ITextureRegion pTextureRegion, float pScale,
			VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
