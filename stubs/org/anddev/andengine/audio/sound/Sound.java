// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.audio.sound;

/** Counts how often it is played; the stand-in makes no sound. */
public class Sound {
	private int mPlayCount;

	public int getPlayCount() {
		return mPlayCount;
	}

	public void play() {
		mPlayCount++;
	}
}
