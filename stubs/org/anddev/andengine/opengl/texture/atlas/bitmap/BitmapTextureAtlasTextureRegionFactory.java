// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	/** A region of the PNG's size at (x, y) in the atlas, read from the PNG's header. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String name, int x, int y) {
		String path = sAssetBasePath + name;
		int width;
		int height;
		try (DataInputStream in = new DataInputStream(context.getAssets().open(path))) {
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + path, e);
		}
		if (x + width > atlas.mWidth || y + height > atlas.mHeight) {
			throw new IllegalArgumentException(path + " does not fit its " + atlas.mWidth + "x" + atlas.mHeight + " atlas");
		}
		return new TextureRegion(x, y, width, height);
	}
}
