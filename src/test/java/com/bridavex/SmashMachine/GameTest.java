/*
 * Drives the Game activity under Robolectric by touching its render view and reading its labels
 * and its private music, sound, texture and particle fields. Each test gets a freshly set-up
 * activity from startGame. The first touch of a round only starts it, so tests that count hits
 * begin with one extra press. Checks that depend on time pair a real sleep with idling the main
 * looper. The sleep moves the nanosecond clock the engine measures frames with, and the idling
 * runs the frames the engine posted.
 */
package com.bridavex.SmashMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept so pause and resume can be driven after setup.
	 */
	private ActivityController<Game> controller;
	private Game game;

	@Before
	public void startGame() {
		// setup() runs the activity's lifecycle through resume before any test touches it.
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	/** Touches the activity's render view at (x, y) in the 320x480 camera's units. */
	static void touch(BaseGameActivity activity, int action, float x, float y) {
		// The render view is the content frame's first child; the ad banner is the second.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The camera units are scaled to view pixels, and the engine scales them back, so on a
		// 480-pixel-wide view x 100 is sent as 150 and arrives as 100.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 320, y * view.getHeight() / 480, 0));
	}

	private void hit(float x) {
		// Presses at mid-height, 240 of 480; only x varies between calls.
		touch(game, MotionEvent.ACTION_DOWN, x, 240);
	}

	/** Lets real time pass for the game's clock and runs the engine's frames meanwhile. */
	private static void frames() throws InterruptedException {
		// Real time passes here so that System.nanoTime, which the engine's frame timing reads,
		// advances.
		Thread.sleep(30);
		// Runs the frames the engine posted, about three at 16 ms each.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private Object field(String name) throws Exception {
		// getDeclaredField throws NoSuchFieldException unless the name matches a field declared on
		// Game itself.
		Field field = Game.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	@Test
	public void firstTouchStartsTheMusicAndTheClock() throws Exception {
		frames();
		// Before any touch the label keeps its starting text with two minute digits, unlike the
		// running clock's single digit.
		assertEquals("00:00:00", game.lblScore.getText());
		assertTrue(game.overlay.isVisible());
		assertFalse(((Music) field("backgroundMusic")).isPlaying());

		// The first touch starts the round and is not counted, so the hits label stays empty.
		hit(100);
		assertFalse(game.overlay.isVisible());
		assertFalse(game.lblTouchToPlay.isVisible());
		assertEquals("", game.lblHits.getText());
		Music music = (Music) field("backgroundMusic");
		assertTrue(music.isPlaying() && music.isLooping());
		frames();
		assertTrue(game.lblScore.getText().matches("0:00:\\d\\d"));
		// After a 30 ms sleep the hundredths read at least 03, so this shows the clock has moved.
		assertNotEquals("0:00:00", game.lblScore.getText());
	}

	@Test
	public void hitsCountByHalfAndMoveTheMachineEveryFifteen() throws Exception {
		// This press only starts the round.
		hit(100);
		hit(50);
		assertEquals("Hits\n 1", game.lblHits.getText());
		hit(250);
		// The press at x 50 and the one at x 250 each played a different one of the two hit sounds
		// once.
		assertEquals(1, ((Sound) field("hitSound1")).getPlayCount());
		assertEquals(1, ((Sound) field("hitSound2")).getPlayCount());

		TextureRegion machine = (TextureRegion) field("machineSpriteRegion");
		ParticleSystem firstStage = (ParticleSystem) field("particleSystem1");
		// i running from 2 to 13 adds twelve hits, so the count reaches 14, one short of the first
		// change.
		for (int i = 2; i < 14; i++) {
			hit(50);
		}
		assertEquals(0, machine.getTexturePositionX());
		assertFalse(firstStage.isParticlesSpawnEnabled());
		hit(50);
		assertEquals("Hits\n 15", game.lblHits.getText());
		// The fifteenth hit moves the region's x offset and turns on the first particle system.
		assertEquals(258, machine.getTexturePositionX());
		assertTrue(firstStage.isParticlesSpawnEnabled());
		// Forty-five more hits bring the count to 60, which moves the y offset while x stays.
		for (int i = 0; i < 15 * 3; i++) {
			hit(50);
		}
		assertEquals(258, machine.getTexturePositionX());
		assertEquals(362, machine.getTexturePositionY());
		assertTrue(((ParticleSystem) field("particleSystem2")).isParticlesSpawnEnabled());
	}

	@Test
	public void aTapCountsOnceThoughItSendsPressMoveAndRelease() throws Exception {
		// Of the two taps, the first starts the round and only the second tap's press counts;
		// moves and releases add nothing.
		for (int tap = 0; tap < 2; tap++) {
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
				touch(game, action, 100, 240);
			}
		}
		assertEquals("Hits\n 1", game.lblHits.getText());
	}

	@Test
	public void seventyFiveHitsStopTheClockAndTheNameOpensScores() throws Exception {
		// The stored name is what the name dialog offers later.
		game.getSharedPreferences("scoreList", 0).edit().putString("player", "Ann").commit();
		hit(100);
		frames();
		for (int i = 0; i < 75; i++) {
			hit(250);
		}
		String time = game.lblScore.getText();
		// The time must stay frozen once the 75th hit ends the round.
		frames();
		assertEquals(time, game.lblScore.getText());
		// A press after the round has ended is ignored.
		hit(250);
		assertEquals("Hits\n 75", game.lblHits.getText());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The dialog comes after a real-time delay, so the test sleeps past it and then idles the
		// looper to run what was posted.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		assertEquals("Ann", name.getText().toString());
		name.setText("Bob");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(game.isFinishing());
		assertEquals("Bob", game.getSharedPreferences("scoreList", 0).getString("player", ""));
		Intent scores = shadowOf(game).getNextStartedActivity();
		assertEquals(Scores.class.getName(), scores.getComponent().getClassName());
		assertEquals("Bob", scores.getStringExtra("player"));
		// The score extra is in nanoseconds, and dividing it by 1,000,000 gives ms. Formatting
		// those ms as minutes, seconds and hundredths must give the frozen label, so 61234 ms
		// becomes 1:01:23.
		long ms = scores.getLongExtra("score", 0) / 1000000;
		assertEquals(time, String.format("%d:%02d:%02d", ms / 60000, ms / 1000 % 60, ms % 1000 / 10));
	}

	@Test
	public void pauseStopsTheMusicAndTheClockAndResumeRestartsTheMusic() throws Exception {
		hit(100);
		frames();
		controller.pause();
		Music music = (Music) field("backgroundMusic");
		assertFalse(music.isPlaying());
		String time = game.lblScore.getText();
		// While paused, frames that run must not advance the clock.
		frames();
		assertEquals(time, game.lblScore.getText());
		controller.resume();
		assertTrue(music.isPlaying());
	}
}
