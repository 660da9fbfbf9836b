/*
 * Main menu screen: it inflates the menu layout, pulses the logo, loads a banner ad and sends taps
 * on four image buttons and an about panel to one onClick. Play opens Game, leaderboards opens
 * ScoresFromMenu, achievements opens the achievements dashboard, and the about button shows a
 * panel that a tap on the panel hides again.
 */
package com.bridavex.SmashMachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.openfeint.api.ui.Dashboard;

public class Menu extends Activity implements View.OnClickListener {

	private RelativeLayout frmAbout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		// Pulses the logo between 1.1 and 1.0 scale around its center, taking 700 ms each way and
		// reversing forever.
		ScaleAnimation scaleAnim = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(700);
		scaleAnim.setRepeatCount(Animation.INFINITE);
		scaleAnim.setRepeatMode(Animation.REVERSE);

		ImageView logo = findViewById(R.id.logo);
		logo.startAnimation(scaleAnim);

		ImageView btnPlay = findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(this);
		
		ImageView btnLeaderboards = findViewById(R.id.btnLeaderboards);
		btnLeaderboards.setOnClickListener(this);
		
		ImageView btnAchievements = findViewById(R.id.btnAchievements);
		btnAchievements.setOnClickListener(this);
		
		ImageView btnAbout = findViewById(R.id.btnAbout);
		btnAbout.setOnClickListener(this);
		
		frmAbout = findViewById(R.id.frmAbout);
		frmAbout.setOnClickListener(this);
		frmAbout.setVisibility(View.INVISIBLE);
		// Semi-transparent black (alpha 200 of 255) behind the about panel.
		frmAbout.setBackgroundColor(0xC8000000);
		
		AdView adView = this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// One listener serves all five views, told apart by id.
		switch (v.getId()) {
		case R.id.btnPlay:
			intent = new Intent(this, Game.class);
			startActivity(intent);
			break;
		case R.id.btnLeaderboards:
			intent = new Intent(this, ScoresFromMenu.class);
			startActivity(intent);			
			break;
		case R.id.btnAchievements:
			Dashboard.openAchievements();
			break;
		case R.id.btnAbout:
			frmAbout.setVisibility(View.VISIBLE);
			break;
		case R.id.frmAbout:
			frmAbout.setVisibility(View.INVISIBLE);
			break;
		}
	}

}
