package com.bridavex.SmashMachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class Splash extends Activity {
	
	static final String gameName = "SmashMachine";
	static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
	static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
	static final String gameID = "YOUR_OPENFEINT_GAME_ID";
	
	// Set Variables
	protected volatile boolean _active = true;
	/**
	 * Polled every 100 ms, so 4000 ms means at most 40 sleeps. Clearing _active, as onDestroy does
	 * when the splash is left, ends the wait early without starting Menu.
	 */
	protected int _splashTime = 4000; // time to display the splash screen in ms

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Reached on timeout, early stop or interruption; Menu is started unless the
					// splash was left meanwhile.
					if (_active) {
						finish();
						//starts the first activity
						finish();

						Intent menu = new Intent(Splash.this, Menu.class);
						startActivity(menu);
					}
				}
			}
		};
		splashTread.start();
		
		// Initialize OpenFeint
		OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey ,gameSecret, gameID);
		// Runs on the UI thread while the splash thread is still waiting.
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
		});
	}

	@Override
	protected void onDestroy() {
		_active = false;
		super.onDestroy();
	}
}
