/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: nothing is packed without a renderer. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<T> implements ITextureAtlasBuilder {

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing,
			int pTextureAtlasSourcePadding) {
	}
}
