/*
 * Shows the result screen after a game: it takes the player name and finish time from the
 * launching intent, merges the time into a ten-entry fastest-first table kept in
 * SharedPreferences, and draws that table below the player's own time. onCreate must run before
 * the AndEngine callbacks, because loadScores and the scene read elapsedTime and currentPlayer.
 * onLoadScene calls loadScores, which saves the table and posts the time to an online leaderboard.
 * It then calls loadAchievements, which bumps a games-finished counter in the same preferences
 * file. Two buttons either return to the caller or start a new Game.
 */
package com.bridavex.SmashMachine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Scores extends BaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================

	static final String PREFS_NAME = "scoreList";
	/**
	 * Fixed 320x480 portrait coordinate space; every sprite and label position below is an offset
	 * inside it.
	 */
	static final int CAMERA_WIDTH = 320;
	static final int CAMERA_HEIGHT = 480;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private BitmapTextureAtlas background;
	private TextureRegion backgroundRegion;
	
	private Font mFont;
	private Font listFont;
	private ZoomCamera mCamera;
	/**
	 * Finish time in milliseconds once onCreate has converted it; it is also the raw score value
	 * posted to the leaderboard.
	 */
	private long elapsedTime;
	private String currentPlayer;
	/**
	 * Each entry is {name, time in ms as a decimal string}, kept fastest first.
	 */
	private ArrayList<String[]> scoreList;

	private BitmapTextureAtlas btnMenuAtlas;
	private TextureRegion btnMenuRegion;

	private BitmapTextureAtlas btnPlayAtlas;
	private TextureRegion btnPlayRegion;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry a "player" string and a "score" long, the latter in
		// nanoseconds.
		currentPlayer = this.getIntent().getExtras().getString("player");
		// For example 83,456,000,000 ns becomes 83456 ms after the division below.
		elapsedTime = this.getIntent().getExtras().getLong("score");
		
		// nanoseconds to milliseconds
		elapsedTime = elapsedTime / 1000000;
	}
	

	@Override
	protected void onSetContentView() {
	    super.onSetContentView();
	    
	    final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    	    
	    final AdRequest re = new AdRequest();
	    adView.loadAd(re);
	    
	    // addContentView lays this full-screen layout over the engine view set by super, and
	    // ALIGN_PARENT_BOTTOM pins the banner ad to the bottom edge.
	    final RelativeLayout rl = new RelativeLayout(this);
	    final RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

	    rl.addView(adView, lay);

	    addContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Counts finished games under the "completes" key, once per scene build. An achievement is
	 * unlocked only when the new count exactly equals a milestone: 1, 10, 25, 50, 100, 250, 500,
	 * 750 or 1000. Any other count leaves achievementID empty, so nothing is sent.
	 */
	private void loadAchievements() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		int totalGameCompletes = settings.getInt("completes", 0);
		totalGameCompletes++;
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("completes", totalGameCompletes);
		// commit writes synchronously, so the new count is saved before the unlock request even if
		// that request fails.
		editor.commit();

		String achievementID = "";

		switch (totalGameCompletes) {
		case 1:
			achievementID = "1485492";
			break;
		case 10:
			achievementID = "1485502";
			break;
		case 25:
			achievementID = "1485512";
			break;
		case 50:
			achievementID = "1485522";
			break;
		case 100:
			achievementID = "1485552";
			break;
		case 250:
			achievementID = "1485562";
			break;
		case 500:
			achievementID = "1485572";
			break;
		case 750:
			achievementID = "1485592";
			break;
		case 1000:
			achievementID = "1485582";
			break;
		}
		if (!achievementID.equals("")) {
			Achievement ac = new Achievement(achievementID);
			// The callbacks only set this activity's result; a failure also shows a short toast
			// with the message.
			ac.unlock(new Achievement.UnlockCB() {
				@Override
				public void onFailure(String exceptionMessage) {
					Toast.makeText(Scores.this, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					setResult(RESULT_CANCELED);
				}

				@Override
				public void onSuccess(boolean newUnlock) {
					setResult(RESULT_OK);
				}
			});
		}
	}
	
	/**
	 * The list is stored as "name,time#name,time..." with times in milliseconds, sorted fastest
	 * first. ',' and '#' are dropped from names when the list is stored, so each entry splits into
	 * its two fields on the next load.
	 */
	private void loadScores() {
		// The table is rebuilt from preferences on every call.
		scoreList = new ArrayList<String[]>();
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String strScoreList = settings.getString("scoreList", "");
		long currentScore;
		SharedPreferences.Editor editor = settings.edit();

		String[] scoreEntries;
		String[] scoreFields;
		int i;
		
		// With no saved table yet, ten placeholder entries of 40000 ms are seeded, shown as
		// 0:40:00, so there is always a time to beat.
		if (strScoreList.equals("")){
			for(i=0;i<10;i++)
				scoreList.add(new String[] {"computer","40000"});
		} else {
			scoreEntries = strScoreList.split("#");
			for (i=0;i<scoreEntries.length;i++) {
				scoreFields = scoreEntries[i].split(",");
				// Each stored entry must hold exactly one comma, which the name filtering on save
				// keeps true.
				scoreList.add(new String[] {scoreFields[0],scoreFields[1]});
			}
		}
		// insert current times in the sorted scores list
		for (i=0;i<scoreList.size();i++) {
			currentScore = Long.valueOf(scoreList.get(i)[1]).longValue();
			// The new time goes before the first strictly slower entry, so a tie lands after the
			// existing time, and a time no faster than all ten is not added. E.g. with ten entries
			// of 40000 and elapsedTime 35000, i=0 matches, the new entry becomes index 0, and the
			// old tenth entry (now at index 10) is dropped.
			if (elapsedTime < currentScore ) {
				scoreList.add(i, new String[] {currentPlayer, String.valueOf(elapsedTime) });
				// Keeps the table at ten entries; this expects ten entries before the insert.
				scoreList.remove(10);
				break;
			}
		}
		
		// The whole table is re-serialised and saved even when the time did not qualify.
		strScoreList = "";
		for (i=0;i<scoreList.size();i++) {
			if (i>0) strScoreList = strScoreList + "#";
			strScoreList = strScoreList + scoreList.get(i)[0].replaceAll("[,#]", "") + "," + scoreList.get(i)[1];
		}
		
	 	editor.putString("scoreList", strScoreList);
		editor.commit();

		// The time is posted online on every call, whether or not it entered the local table.
		publishScore();
	}

	/**
	 * Splits elapsedTime into minutes, seconds and hundredths and submits it, with that display
	 * string, to a fixed leaderboard. E.g. 83456 ms gives 1 minute with 23456 left, then 23
	 * seconds, then 456/10 = 45 hundredths, so the string is "01:23:45".
	 */
	private void publishScore () {
		long temp = elapsedTime;

		int minutes = (int) (temp / 60000);
		temp -= 60000 * minutes;
		int seconds = (int) (temp / 1000);
		int hundredths = (int) ((temp - (1000 * seconds)) / 10);
		
		Score s = new Score(elapsedTime,String.format("%02d:%02d:%02d", minutes, seconds, hundredths));
		Leaderboard l = new Leaderboard("1058417");
		

		
		// On success only the activity result is set. On failure a toast is shown, the result
		// becomes RESULT_CANCELED, and the activity finishes, closing this screen.
		s.submitTo(l, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
				setResult(RESULT_OK);
			}

			@Override
			public void onFailure(String exceptionMessage) {
				Toast.makeText(Scores.this, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first EngineOptions argument requests full screen, and RatioResolutionPolicy keeps
		// the 320x480 aspect ratio when scaling to the device.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Each atlas is sized in powers of two, large enough for its image placed at 0,0. Atlases
		// and the font texture must be loaded into the engine's managers before the sprites or
		// text that use them are drawn.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("sprites/");

		this.background = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.background, this, "bg_scores.png", 0, 0);
		
		this.btnMenuAtlas = new BitmapTextureAtlas(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.btnMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.btnMenuAtlas, this, "boton_menu.png", 0, 0);

		this.btnPlayAtlas = new BitmapTextureAtlas(256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.btnPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.btnPlayAtlas, this, "play_again.png", 0, 0);
				
		this.mEngine.getTextureManager().loadTexture(this.background);
		this.mEngine.getTextureManager().loadTexture(this.btnMenuAtlas);
		this.mEngine.getTextureManager().loadTexture(this.btnPlayAtlas);
		
		FontFactory.setAssetBasePath("fonts/");
        final BitmapTextureAtlas fontTex = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR);
        // One 32-pixel white antialiased font serves both the time and the table; table rows scale
        // it to 0.7.
        this.mFont = FontFactory.createFromAsset(fontTex,  this, "punkboy_tbs.ttf", 32, true, Color.WHITE);
        this.mEngine.getTextureManager().loadTexture(fontTex);
        this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {

		final Scene scene = new Scene();
		
		scene.setBackground(new ColorBackground(0, 0, 0.8784f));
		
		// Order matters: loadScores fills scoreList, which the rows below read.
		loadScores();

		loadAchievements();
		
		// Centres the background in the camera; e.g. a 300-pixel-wide region gives (320-300)/2 =
		// 10. Every other item is placed relative to this corner.
		final int centerX = (CAMERA_WIDTH - this.backgroundRegion.getWidth()) / 2;
		final int centerY = (CAMERA_HEIGHT - this.backgroundRegion.getHeight()) / 2;
		
		final Sprite backgroundSprite = new Sprite(centerX, centerY, this.backgroundRegion);
		
		scene.attachChild(backgroundSprite);
		
		long temp = elapsedTime;

		int minutes = (int) (temp / 60000);
		temp -= 60000 * minutes;
		int seconds = (int) (temp / 1000);
		int hundredths = (int) (  (temp - (1000 * seconds))/10) ;

		// Minutes are not zero-padded here, unlike in the leaderboard string, so 83456 ms shows as
		// "1:23:45".
		ChangeableText lblScore = new ChangeableText(centerX + 30, centerY + 40, this.mFont, String.format("%d:%02d:%02d", minutes, seconds, hundredths));
		scene.attachChild(lblScore);
		
		// Rows are 24 pixels apart, starting 122 below the background top, so the tenth row sits
		// at offset 338.
		for (int i=0;i<scoreList.size();i++) {
			ChangeableText lblPlayer = new ChangeableText(centerX + 32, centerY + 122 + (i*24), this.mFont, scoreList.get(i)[0]);
			lblPlayer.setScale(0.7f);
			scene.attachChild(lblPlayer);
			
			temp = Long.valueOf(scoreList.get(i)[1]).longValue();
			
			minutes = (int) (temp / 60000);
			temp -= 60000 * minutes;
			seconds = (int) (temp / 1000);
			hundredths = (int) (  (temp - (1000 * seconds))/10) ;
			
			ChangeableText lblTime = new ChangeableText(centerX + 203, centerY + 122 + (i*24), this.mFont, String.format("%d:%02d:%02d", minutes, seconds, hundredths));
			lblTime.setScale(0.7f);
			scene.attachChild(lblTime);
		}
		
		final Sprite btnMenu = new Sprite(centerX + 200, centerY + 390, this.btnMenuRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Returning true consumes every touch action, but only ACTION_UP (release) acts.
				// Finishing returns to the activity below this one.
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						finish();
						break;
				}
				return true;
			}
		};	
		
		final Sprite btnPlay = new Sprite(centerX + 10, centerY + 390, this.btnPlayRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Closes this screen and starts a fresh Game activity.
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						finish();
						Intent game = new Intent(Scores.this, Game.class);
						startActivity(game);
						break;
				}
				return true;
			}
		};	

		// Attaching only draws a sprite; registerTouchArea is what routes touches to its
		// onAreaTouched.
		scene.attachChild(btnMenu);
		scene.registerTouchArea(btnMenu);
		scene.attachChild(btnPlay);
		scene.registerTouchArea(btnPlay);

		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
