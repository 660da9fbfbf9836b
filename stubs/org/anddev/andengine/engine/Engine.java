// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * While started, calls the registered update handlers on the main thread about 60 times a second
 * with the seconds elapsed; hands each touch of the render view to the scene in camera units.
 */
public class Engine implements View.OnTouchListener, Runnable {
	/** The engine's texture, font, music and sound managers; the stand-in uploads nothing. */
	public static class Manager {
		public void loadTexture(Object texture) {
		}

		public void loadFont(Object font) {
		}
	}

	private static final long FRAME_MS = 1000 / 60;

	private final EngineOptions mOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Manager mTextures = new Manager();
	private final Manager mFonts = new Manager();
	private final Manager mMusic = new Manager();
	private final Manager mSounds = new Manager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	public Engine(EngineOptions options) {
		mOptions = options;
	}

	public Manager getTextureManager() {
		return mTextures;
	}

	public Manager getFontManager() {
		return mFonts;
	}

	public Manager getMusicManager() {
		return mMusic;
	}

	public Manager getSoundManager() {
		return mSounds;
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = System.nanoTime();
			mHandler.postDelayed(this, FRAME_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		long now = System.nanoTime();
		float secondsElapsed = (now - mLastTick) / 1e9f;
		mLastTick = now;
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(secondsElapsed);
		}
		mHandler.postDelayed(this, FRAME_MS);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (mScene != null) {
			Camera camera = mOptions.getCamera();
			float x = event.getX() * camera.getWidth() / view.getWidth();
			float y = event.getY() * camera.getHeight() / view.getHeight();
			mScene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(), x, y));
		}
		return true;
	}
}
