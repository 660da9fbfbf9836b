// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Sound createSoundFromAsset(Engine.Manager soundManager, Context context, String name) throws IOException {
		context.getAssets().open(sAssetBasePath + name).close();
		return new Sound();
	}
}
