/*
 * A plain Activity whose onCreate only calls the empty createScene and sets no content view.
 */
package com.bridavex.SmashMachine;

import android.app.Activity;
import android.os.Bundle;

public class SmashMachineActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createScene();
	}

	private void createScene() {}
}
