/*
 * Shows the saved ten-entry best-times table read-only, from the same "scoreList" preferences
 * entry the Scores screen writes, without adding a new time. onLoadScene loads the table, draws
 * one row per entry, and adds three buttons: back, reset and a global leaderboard view. Reset asks
 * for confirmation, stores an empty table and restarts this activity. The new scene then reseeds
 * the placeholder rows.
 */
package com.bridavex.SmashMachine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.ui.Dashboard;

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

public class ScoresFromMenu extends BaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================

	static final String PREFS_NAME = "scoreList";
	/**
	 * Same 320x480 portrait space as the Scores screen, so the layout offsets below line up with
	 * it.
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
	private long elapsedTime;
	private String currentPlayer;
	/**
	 * Entries are {name, time in ms as a decimal string}, in stored order.
	 */
	private ArrayList<String[]> scoreList;

	private BitmapTextureAtlas btnMenuAtlas;
	private TextureRegion btnMenuRegion;

	private BitmapTextureAtlas btnResetAtlas;
	private TextureRegion btnResetRegion;

	private BitmapTextureAtlas btnGlobalAtlas;
	private TextureRegion btnGlobalRegion;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSetContentView() {
	    super.onSetContentView();
	    
	    final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    	    
	    final AdRequest re = new AdRequest();
	    adView.loadAd(re);
	    
	    // The full-screen RelativeLayout is added over the engine view and pins the banner ad to
	    // the bottom edge.
	    final RelativeLayout rl = new RelativeLayout(this);
	    final RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

	    rl.addView(adView, lay);

	    addContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * loadScores treats an empty string the same as no saved table, so the next load shows ten
	 * placeholder entries. commit writes synchronously, before the caller restarts the activity.
	 */
	private void resetScores() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	 	currentPlayer ="player";
 		SharedPreferences.Editor editor = settings.edit();

 		editor.putString("scoreList", "");
		editor.commit();
	}

	/**
	 * Parses "name,time#name,time..." in stored order without changing or saving it. An empty or
	 * missing value yields ten "computer" entries of 40000 ms.
	 */
	private void loadScores() {
		scoreList = new ArrayList<String[]>();
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String strScoreList = settings.getString("scoreList", "");

		
		if (strScoreList.equals("")){
			for(int i=0;i<10;i++)
				scoreList.add(new String[] {"computer","40000"});
		} else {
			String[]scoreEntries = strScoreList.split("#");
			for (int i=0;i<scoreEntries.length;i++) {
				// Logs each raw entry at verbose level.
				Log.v("debug", "arratLength="+scoreEntries[i]);
				String[]scoreFields = scoreEntries[i].split(",");
				// Each entry must contain a comma, so that a second field exists.
				scoreList.add(new String[] {scoreFields[0],scoreFields[1]});
			}
		}

	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Same loading order as the Scores screen: atlases sized in powers of two, then loaded
		// into the texture manager, then the font loaded into the font manager, all before the
		// scene uses them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("sprites/");

		this.background = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.background, this, "bg_scores2.png", 0, 0);
		
		this.btnMenuAtlas = new BitmapTextureAtlas(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.btnMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.btnMenuAtlas, this, "boton_menu.png", 0, 0);

		this.btnResetAtlas = new BitmapTextureAtlas(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.btnResetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.btnResetAtlas, this, "resetscores.png", 0, 0);

		// The global-record image gets a 128x128 atlas, unlike the 32-pixel-high button strips.
		this.btnGlobalAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.btnGlobalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.btnGlobalAtlas, this, "globalrecord.png", 0, 0);
				
		this.mEngine.getTextureManager().loadTexture(this.background);
		this.mEngine.getTextureManager().loadTexture(this.btnMenuAtlas);
		this.mEngine.getTextureManager().loadTexture(this.btnResetAtlas);
		this.mEngine.getTextureManager().loadTexture(this.btnGlobalAtlas);
				
		FontFactory.setAssetBasePath("fonts/");
        final BitmapTextureAtlas fontTex = new BitmapTextureAtlas(512,512, TextureOptions.BILINEAR);
        this.mFont = FontFactory.createFromAsset(fontTex,  this, "punkboy_tbs.ttf", 32, true, Color.WHITE);
        this.mEngine.getTextureManager().loadTexture(fontTex);
        this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {

		final Scene scene = new Scene();
		
		scene.setBackground(new ColorBackground(0, 0, 0.8784f));
		
		// scoreList must be filled before the rows are built below.
		loadScores();

		// Centres the background in the 320x480 camera; every element is offset from this corner.
		final int centerX = (CAMERA_WIDTH - this.backgroundRegion.getWidth()) / 2;
		final int centerY = (CAMERA_HEIGHT - this.backgroundRegion.getHeight()) / 2;
		
		final Sprite backgroundSprite = new Sprite(centerX, centerY, this.backgroundRegion);
		
		scene.attachChild(backgroundSprite);
		
		long temp = elapsedTime;

		int minutes = (int) (temp / 60000);
		temp -= 60000 * minutes;
		int seconds = (int) (temp / 1000);
		int hundredths = (int) (  (temp - (1000 * seconds))/10) ;

		// Rows start 128 below the background top and are 24 apart, so the tenth row (i=9) sits at
		// centerY + 344. Times read m:ss:hh, so 40000 ms shows as 0:40:00.
		for (int i=0;i<scoreList.size();i++) {
			ChangeableText lblPlayer = new ChangeableText(centerX + 32, centerY + 128 + (i*24), this.mFont, scoreList.get(i)[0]);
			lblPlayer.setScale(0.7f);
			scene.attachChild(lblPlayer);
			
			temp = Long.valueOf(scoreList.get(i)[1]).longValue();
			
			minutes = (int) (temp / 60000);
			temp -= 60000 * minutes;
			seconds = (int) (temp / 1000);
			hundredths = (int) (  (temp - (1000 * seconds))/10) ;
			
			
			ChangeableText lblTime = new ChangeableText(centerX + 203, centerY + 128 + (i*24), this.mFont, String.format("%d:%02d:%02d", minutes, seconds, hundredths));
			lblTime.setScale(0.7f);
			scene.attachChild(lblTime);
		}
		
		// Only release (ACTION_UP) acts, while returning true consumes every action on the button.
		// The menu button simply finishes this activity.
		final Sprite btnMenu = new Sprite(centerX + 200, centerY + 400, this.btnMenuRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						finish();
						break;
				}
				return true;
			}
		};	
		
		// Opens a non-cancelable confirm dialog, so only its buttons close it; Cancel has no
		// listener and just dismisses it.
		final Sprite btnReset = new Sprite(centerX + 10, centerY + 400, this.btnResetRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						{
							AlertDialog.Builder dialog;
							dialog = new AlertDialog.Builder(ScoresFromMenu.this);
							dialog.setCancelable(false);
							dialog.setTitle("Reset Data");
							dialog.setMessage("Are you sure you want to reset the scores?");
							dialog.setPositiveButton("Confirm",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														// Clears the table, then replaces this activity with
														// a new instance, so onLoadScene runs again on the
														// empty table.
														resetScores();
														finish();
														Intent scores = new Intent(ScoresFromMenu.this, ScoresFromMenu.class);
														startActivity(scores);
													}
							});
							dialog.setNegativeButton("Cancel", null);

							showDialog(1);
							AlertDialog alert = dialog.create();
							alert.show();
						}
						break;
				}
				return true;
			}
		};	

		final Sprite btnGlobal = new Sprite(centerX + 203, centerY + 16, this.btnGlobalRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// Opens the same leaderboard ID that the Scores screen submits times to.
						Dashboard.openLeaderboard("1058417");
						break;
				}
				return true;
			}
		};	

		// Each button must be registered as a touch area, or its onAreaTouched is never called.
		scene.attachChild(btnMenu);
		scene.registerTouchArea(btnMenu);
		
		scene.attachChild(btnGlobal);
		scene.registerTouchArea(btnGlobal);

		scene.attachChild(btnReset);
		scene.registerTouchArea(btnReset);

		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
