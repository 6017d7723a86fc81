/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region is an image asset's size. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		// This stub ignores the texture position and never places the region in the atlas, unlike
		// AndEngine, which cuts the region from the atlas at that spot.
		return createFromAsset(pTextureAtlas, pContext, pAssetPath);
	}

	/** A missing or unreadable asset fails here. */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		final int width = options.outWidth;
		final int height = options.outHeight;
		return new ITextureRegion() {
			@Override
			public float getWidth() {
				return width;
			}

			@Override
			public float getHeight() {
				return height;
			}
		};
	}
}
