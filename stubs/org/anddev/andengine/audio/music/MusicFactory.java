// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Music createMusicFromAsset(Engine.Manager musicManager, Context context, String name) throws IOException {
		context.getAssets().open(sAssetBasePath + name).close();
		return new Music();
	}
}
