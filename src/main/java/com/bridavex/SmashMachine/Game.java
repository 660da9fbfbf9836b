/*
 * A tap-to-smash game on AndEngine: it loads textures, a font, music and sounds, then builds a
 * scene with a centered machine sprite, three idle particle systems, a clock label, a hits label
 * and a dimming overlay with a start prompt. The first scene touch calls startGame, which starts
 * the music and registers a per-frame handler that redraws the clock until gameFinished is set.
 * Each later press counts a hit, and every 15 hits raise machineStatus, which swaps the machine
 * frame and turns on more particles. When the stage reaches 5 the clock freezes, and two seconds
 * later a dialog takes the player's name and opens Scores with the elapsed time.
 */
package com.bridavex.SmashMachine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.GravityInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Acts as its own scene touch listener, so every touch on the scene arrives at onSceneTouchEvent.
 */
public class Game extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String TAG = "AndEngineTest";

	/**
	 * Name of the private preferences file where the last entered player name is kept under the
	 * key "player".
	 */
	private static final String PREFS_NAME = "scoreList";

	/**
	 * Fixed 320 by 480 portrait camera; the machine's centering and the 160 split between hit
	 * sounds are in these units.
	 */
	static final int CAMERA_WIDTH = 320;
	static final int CAMERA_HEIGHT = 480;

	private static final float RATE_MAX = 100.0f;
	private static final float RATE_MIN = 40.0f;
	/**
	 * Upper bound on live particles in each of the three particle systems.
	 */
	private static final int PARTICLES_MAX = 10;

	// ===========================================================
	// Fields
	// ===========================================================

	private int machineStatus;
	/**
	 * Hits within the current stage; reset to 0 each time it reaches 15.
	 */
	private int hitCount;
	/**
	 * Hits over the whole game, shown in lblHits; with five stages of 15 it ends at 75.
	 */
	private int totalHits;

	private ZoomCamera mCamera;

	private BitmapTextureAtlas background;
	private TextureRegion backgroundRegion;

	private BitmapTextureAtlas machineSpriteAtlas;
	private TextureRegion machineSpriteRegion;

	private BitmapTextureAtlas particleAtlas;
	private TextureRegion mParticle1;
	private TextureRegion mParticle2;
	private TextureRegion mParticle3;

	private Sprite machineSprite;

	private ParticleSystem particleSystem1;
	private ParticleSystem particleSystem2;
	private ParticleSystem particleSystem3;

	private Font mFont;

	private boolean gameStarted;
	private boolean gameFinished;
	private Music backgroundMusic;
	private Sound hitSound1;
	private Sound hitSound2;

	private SequenceEntityModifier machineAnimationLeft;
	private SequenceEntityModifier machineAnimationRight;
	private SequenceEntityModifier hitAnimation;

	/**
	 * System.nanoTime() when the first touch started the game; the clock is measured from it.
	 */
	private long scoreStartTime;
	/**
	 * Nanoseconds since scoreStartTime, refreshed each frame until gameFinished and then left
	 * unchanged; that last value is sent to Scores as the score.
	 */
	private long elapsedTime;

	ChangeableText lblScore;
	ChangeableText lblHits;
	ChangeableText lblTouchToPlay;
	Rectangle overlay;

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onSetContentView() {
		// The engine sets its render view first, and the banner is then layered on top with
		// addContentView, inside a full-screen RelativeLayout that pins it to the bottom edge.
		super.onSetContentView();
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, layoutParams);
		this.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 2:3 camera shape on any screen, and music and sound are
		// enabled so the engine's music and sound managers used in onLoadResources can play.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("sprites/");
		background = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(background, this, "background.png", 0, 0);

		machineSpriteAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		machineSpriteRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(machineSpriteAtlas, this, "machine_sprites.png", 0, 0);
		// The asset holds several machine frames; the region is cut down to one 258 by 362 frame,
		// and onSceneTouchEvent later moves it across the sheet in steps of these same sizes.
		machineSpriteRegion.setWidth(258);
		machineSpriteRegion.setHeight(362);

		particleAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticle1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(particleAtlas, this, "particles.png", 0, 0);
		mParticle1.setWidth(32);
		mParticle1.setHeight(32);
		// The three particle regions share one image and are re-pointed to side by side strips,
		// spanning 0 to 32, 32 to 72 and 72 to 106 pixels across.
		mParticle2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(particleAtlas, this, "particles.png", 0, 0);
		mParticle2.setTexturePosition(32, 0);
		mParticle2.setWidth(40);
		mParticle2.setHeight(40);
		mParticle3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(particleAtlas, this, "particles.png", 0, 0);
		mParticle3.setTexturePosition(72, 0);
		mParticle3.setWidth(34);
		mParticle3.setHeight(32);

		mEngine.getTextureManager().loadTexture(background);
		mEngine.getTextureManager().loadTexture(particleAtlas);
		mEngine.getTextureManager().loadTexture(machineSpriteAtlas);

		FontFactory.setAssetBasePath("fonts/");
		BitmapTextureAtlas fontTex = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		mFont = FontFactory.createFromAsset(fontTex, this, "punkboy_tbs.ttf", 32, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(fontTex);
		this.mEngine.getFontManager().loadFont(mFont);

		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		// An audio asset that fails to load is only logged by printing the stack trace, and
		// loading carries on.
		try {
			backgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bgmusic.mp3");
			backgroundMusic.setLooping(true);

			hitSound1 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "hit1.mp3");
			hitSound2 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "hit2.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public Scene onLoadScene() {
		// State is reset here, so a freshly created scene starts at stage 0 with no hits and waits
		// for the first touch.
		hitCount = 0;
		machineStatus = 0;
		gameStarted = false;
		gameFinished = false;
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		scene.setBackground(new ColorBackground(0.0f, 0.0f, 0.8784f));

		// Centers the 258 by 362 frame: (320 - 258) / 2 = 31 and (480 - 362) / 2 = 59.
		int centerX = (CAMERA_WIDTH - this.machineSpriteRegion.getWidth()) / 2;
		int centerY = (CAMERA_HEIGHT - this.machineSpriteRegion.getHeight()) / 2;

		Sprite sprite = new Sprite(0, 0, this.backgroundRegion);
		scene.attachChild(sprite);

		this.machineSprite = new Sprite(centerX, centerY, this.machineSpriteRegion);
		scene.attachChild(this.machineSprite);
		scene.setOnSceneTouchListener(this);

		// The three emitters sit at (100, 100), (150, 300) and (150, 150), and each spawns 40 to
		// 100 particles per second with up to 10 alive; spawning stays off until a stage change
		// turns it on.
		this.particleSystem1 = new ParticleSystem(new CircleParticleEmitter(100, 100, 10), 40f, 100f, PARTICLES_MAX, mParticle1);
		this.particleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.particleSystem1.addParticleInitializer(new VelocityInitializer(-700f, 700f, -200f, 400f));
		this.particleSystem1.addParticleInitializer(new GravityInitializer());
		this.particleSystem1.addParticleInitializer(new AccelerationInitializer(100f, 110f, 100f, 110f));
		this.particleSystem1.addParticleInitializer(new RotationInitializer(0f, 360f));
		this.particleSystem1.setParticlesSpawnEnabled(false);

		this.particleSystem2 = new ParticleSystem(new CircleParticleEmitter(150, 300, 10), 40f, 100f, PARTICLES_MAX, mParticle3);
		this.particleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.particleSystem2.addParticleInitializer(new VelocityInitializer(-700f, 700f, -200f, 400f));
		this.particleSystem2.addParticleInitializer(new GravityInitializer());
		this.particleSystem2.addParticleInitializer(new AccelerationInitializer(100f, 110f, 100f, 110f));
		this.particleSystem2.addParticleInitializer(new RotationInitializer(0f, 360f));
		this.particleSystem2.setParticlesSpawnEnabled(false);

		this.particleSystem3 = new ParticleSystem(new CircleParticleEmitter(150, 150, 10), 40f, 100f, PARTICLES_MAX, mParticle2);
		this.particleSystem3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.particleSystem3.addParticleInitializer(new VelocityInitializer(-700f, 700f, -200f, 400f));
		this.particleSystem3.addParticleInitializer(new GravityInitializer());
		this.particleSystem3.addParticleInitializer(new AccelerationInitializer(100f, 110f, 100f, 110f));
		this.particleSystem3.addParticleInitializer(new RotationInitializer(0f, 360f));
		this.particleSystem3.setParticlesSpawnEnabled(false);

		// Attached after the machine, so particles draw over it.
		scene.attachChild(particleSystem1);
		scene.attachChild(particleSystem2);
		scene.attachChild(particleSystem3);

		lblScore = new ChangeableText(10, 10, this.mFont, "00:00:00");
		scene.attachChild(lblScore);

		// Placed over the machine at (121, 159); its capacity of 10 characters fits "Hits\n " plus
		// a two-digit count such as 75.
		lblHits = new ChangeableText(centerX + 90, centerY + 100, this.mFont, "", HorizontalAlign.CENTER, 10);
		scene.attachChild(lblHits);

		// Dims the whole screen to 70 percent black until startGame hides it along with the
		// prompt; it is attached after everything but the prompt, so it covers the rest.
		overlay = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		overlay.setAlpha(0.7f);
		overlay.setColor(0, 0, 0);
		scene.attachChild(overlay);

		lblTouchToPlay = new ChangeableText(CAMERA_WIDTH / 2, 240, this.mFont, "Touch to start");
		// Recentered after creation, because the text's width is only known once the text exists.
		lblTouchToPlay.setPosition(CAMERA_WIDTH / 2 - lblTouchToPlay.getWidth() / 2, 220);
		scene.attachChild(lblTouchToPlay);

		return scene;
	}

	/**
	 * Starts the clock and the music and hides the start screen, then registers a per-frame
	 * handler that redraws the clock; it is called once, from the first scene touch.
	 */
	private void startGame() {
		scoreStartTime = System.nanoTime();
		gameStarted = true;
		overlay.setVisible(false);
		lblTouchToPlay.setVisible(false);
		backgroundMusic.play();

		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			};

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Once gameFinished is set, the handler stays registered but stops changing
				// elapsedTime and the label.
				if (!gameFinished) {
					elapsedTime = (System.nanoTime() - scoreStartTime);
					int timeMilli = (int) TimeUnit.NANOSECONDS.toMillis(elapsedTime);

					// Splits elapsed milliseconds into minutes, seconds and hundredths: 83456 ms
					// gives 1, 23 and 45, shown as 1:23:45.
					int minutes = timeMilli / (60 * 1000);
					int seconds = (timeMilli - (minutes * 60 * 1000)) / 1000;
					int hundredths = (timeMilli - (minutes * 60 * 1000) - (seconds * 1000)) / 10;
					lblScore.setText(String.format("%d:%02d:%02d", minutes, seconds, hundredths));
					Log.v("debug", "timeMilli=" + hundredths);
				}
			}
		});
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Handles every scene touch by starting the game, counting hits, advancing stages and ending
	 * the game; it returns false in every case.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// The first touch only starts the game and is never counted as a hit; after it, each press
		// counts once, and its move and release events do not.
		if (gameStarted == false) {
			gameStarted = true;
			startGame();
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			// Hits count only while the machine is below stage 5, so touches after the game ends
			// do nothing here.
			if (machineStatus < 5) {
				// Presses on the left half of the 320-wide screen play the first sound, and
				// presses on the right half play the second.
				if (pSceneTouchEvent.getX() < 160) {
					this.hitSound1.play();
				} else {
					this.hitSound2.play();
				}
				// New modifiers are built for each hit: the machine squashes and stretches through
				// three 0.04 s steps back to full size, and the hits label pops to 1.3 times and
				// back in 0.08 s.
				machineAnimationLeft = new SequenceEntityModifier(new ScaleModifier(0.04f, 1, 0.9857f, 1, 0.90035f), new ScaleModifier(0.04f, 0.9857f, 0.9252f,
						0.90035f, 1.0676f), new ScaleModifier(0.04f, 0.9252f, 1, 1.0676f, 1));

				machineSprite.registerEntityModifier(machineAnimationLeft);

				hitAnimation = new SequenceEntityModifier(new ScaleModifier(0.04f, 1, 1.3f, 1, 1.3f), new ScaleModifier(0.04f, 1.3f, 1, 1.3f, 1));
				lblHits.registerEntityModifier(hitAnimation);

				totalHits++;
				lblHits.setText(String.format("Hits\n %d", totalHits));
				hitCount++;
			}

			// Every 15th hit in a stage moves to the next stage, so the fifth stage change comes
			// on hit 75.
			if (hitCount == 15 && machineStatus < 5) {
				machineStatus++;
				// Frames sit three to a row in the sheet, so stage 4 maps to (258, 362) and stage
				// 5 to (516, 362).
				machineSpriteRegion.setTexturePosition((machineStatus % 3) * 258, (machineStatus / 3) * 362);
				// Later stages turn on more particle systems: one at stages 1 and 2, two at 3 and
				// 4, and all three at 5; reset clears leftover particles before spawning starts
				// again.
				switch (machineStatus) {
					case 1:
						this.particleSystem1.reset();
						this.particleSystem1.setParticlesSpawnEnabled(true);
						break;
					case 2:
						this.particleSystem1.reset();
						// Moves the first system for stage 2; stage 3 puts it back at (100, 100),
						// where it then stays.
						this.particleSystem1.setPosition(150, 150);
						this.particleSystem1.setParticlesSpawnEnabled(true);
						break;
					case 3:
						this.particleSystem1.reset();
						this.particleSystem1.setPosition(100, 100);
						this.particleSystem1.setParticlesSpawnEnabled(true);
						this.particleSystem2.reset();
						this.particleSystem2.setParticlesSpawnEnabled(true);
						break;
					case 4:
						this.particleSystem1.reset();
						this.particleSystem1.setParticlesSpawnEnabled(true);
						this.particleSystem2.reset();
						this.particleSystem2.setParticlesSpawnEnabled(true);
						break;
					case 5:
						this.particleSystem1.reset();
						this.particleSystem1.setParticlesSpawnEnabled(true);
						this.particleSystem2.reset();
						this.particleSystem2.setParticlesSpawnEnabled(true);
						this.particleSystem3.reset();
						this.particleSystem3.setParticlesSpawnEnabled(true);
						break;
				}
				hitCount = 0;
			}

			// Reached on the same touch that raised the stage to 5; setting it to 6 makes this
			// block run only once.
			if (machineStatus == 5) {
				machineStatus++;
				gameFinished = true;
				
				// After a 2 second delay, the timer thread cancels its timer and posts the name
				// dialog to the UI thread, where dialogs must be built.
				Timer timer = new Timer();
				TimerTask nameDialogTask = new TimerTask() {
					public void run() {
						timer.cancel();
						runOnUiThread(new Runnable() {
							public void run() {
								confirmPlayerName();
							}
						});
					}
				};
				timer.schedule(nameDialogTask, 2000);
			}

		}

		return false;
	}

	/**
	 * Asks for the player's name, prefilled with the last saved one; Confirm closes this activity,
	 * saves the name and opens Scores with the elapsedTime in nanoseconds and the name.
	 */
	private void confirmPlayerName() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Not cancelable, so Confirm is the only way out of the dialog.
		dialog.setCancelable(false);
		dialog.setTitle("");
		dialog.setMessage("Enter your name:");
		final EditText input = new EditText(this);
		dialog.setView(input);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String playerName = settings.getString("player", "");
		input.setText(playerName);

		dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Game.this.finish();

				// Save player name
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("player", input.getText().toString());
				editor.commit();

				// Show scores
				Intent scores;
				scores = new Intent(Game.this, Scores.class);
				scores.putExtra("score", elapsedTime);
				scores.putExtra("player", input.getText().toString());
				startActivity(scores);
			}
		});
		showDialog(1);

		AlertDialog alert = dialog.create();
		// Keeps the soft keyboard open so the name can be typed at once.
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alert.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Music only plays after startGame, so it is paused and resumed only once the game has
		// started.
		if (gameStarted) backgroundMusic.pause();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		if (gameStarted) backgroundMusic.resume();
	}

}
