// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.audio.music;

/** Keeps whether it loops and plays; the stand-in makes no sound. */
public class Music {
	private boolean mLooping;
	private boolean mPlaying;

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(boolean looping) {
		mLooping = looping;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}
}
