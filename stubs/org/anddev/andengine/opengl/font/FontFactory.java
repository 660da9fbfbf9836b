// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	/**
	 * This stub ignores the atlas argument, whereas AndEngine draws the font's glyphs into that
	 * atlas.
	 */
	public static Font createFromAsset(BitmapTextureAtlas atlas, Context context, String name, float size, boolean antiAlias, int color) {
		return new Font(Typeface.createFromAsset(context.getAssets(), sAssetBasePath + name), size, antiAlias, color);
	}
}
