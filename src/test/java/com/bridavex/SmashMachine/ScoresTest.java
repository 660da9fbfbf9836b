/*
 * Exercises Scores and ScoresFromMenu: the top-ten list stored in the scoreList preferences, the
 * scene texts that show it and the taps on their buttons. It also checks what the OpenFeint
 * classes logged for leaderboard submits, achievement unlocks and dashboard opens. The list is
 * stored as name,milliseconds entries joined by '#', ten in all. When nothing is stored, it shows
 * ten computer entries at 40000 ms. finishRound opens Scores the way Game does when a round ends.
 * Robolectric resets preferences per test, but OpenFeint's static state carries over, so @Before
 * logs the game in again.
 */
package com.bridavex.SmashMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * Ten computer,40000 entries joined by '#', the list ScoresFromMenu shows when nothing is
	 * stored.
	 */
	private static final String DEFAULTS = String.join("#", java.util.Collections.nCopies(10, "computer,40000"));

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("scoreList", 0);

	@Before
	public void initializeOpenFeintAsSplashDoes() {
		// One test logs out, so every test starts logged in with Splash's settings.
		OpenFeint.initialize(RuntimeEnvironment.getApplication(), new OpenFeintSettings(Splash.gameName, Splash.gameKey, Splash.gameSecret, Splash.gameID), null);
	}

	/** Opens Scores as Game does when a round of the given milliseconds ends. */
	private static Scores finishRound(long ms, String player) {
		// The time travels in nanoseconds, so ms is multiplied by 1,000,000.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scores.class).putExtra("score", ms * 1000000).putExtra("player", player);
		return Robolectric.buildActivity(Scores.class, intent).setup().get();
	}

	private static List<String> texts(BaseGameActivity activity) {
		List<String> texts = new ArrayList<String>();
		Entity scene = activity.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			// Only ChangeableText children are collected, in the order they were attached, so
			// other entities do not shift the indexes.
			if (scene.getChild(i) instanceof ChangeableText) {
				texts.add(((ChangeableText) scene.getChild(i)).getText());
			}
		}
		return texts;
	}

	private static void tap(BaseGameActivity activity, float x, float y) {
		// A tap is a press followed by a release at the same camera point.
		GameTest.touch(activity, MotionEvent.ACTION_DOWN, x, y);
		GameTest.touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	private static boolean logged(String message) {
		// Matches a whole log message exactly, not a prefix.
		return ShadowLog.getLogsForTag(OpenFeint.TAG).stream().anyMatch(l -> l.msg.equals(message));
	}

	@Test
	public void runTimeEntersTheTopTenInOrderWhenFastEnough() {
		finishRound(30000, "Ann");
		// 30000 ms beats every default, so it goes first and the last computer entry drops off,
		// leaving one new entry and nine defaults.
		assertEquals("Ann,30000#" + DEFAULTS.substring("computer,40000#".length()), prefs.getString("scoreList", ""));
		String afterAnn = prefs.getString("scoreList", "");

		// 50000 ms is slower than every entry, so the list is unchanged.
		finishRound(50000, "Slow");
		assertEquals(afterAnn, prefs.getString("scoreList", ""));

		Scores scores = finishRound(20000, "Bob");
		String[] saved = prefs.getString("scoreList", "").split("#");
		assertEquals(10, saved.length);
		assertEquals("Bob,20000", saved[0]);
		assertEquals("Ann,30000", saved[1]);
		List<String> shown = texts(scores);
		// The first text is this run's time. Names and times then alternate, so 21 texts are one
		// time plus ten pairs.
		assertEquals("0:20:00", shown.get(0));
		assertEquals(List.of("Bob", "0:20:00", "Ann", "0:30:00", "computer", "0:40:00"), shown.subList(1, 7));
		assertEquals(21, shown.size());

		// Commas and '#' separate stored fields, so they are dropped from the name and "Al, #1" is
		// saved as "Al 1".
		finishRound(10000, "Al, #1");
		finishRound(50000, "Slow");
		saved = prefs.getString("scoreList", "").split("#");
		assertEquals(10, saved.length);
		assertEquals("Al 1,10000", saved[0]);
	}

	@Test
	public void firstFinishedGameUnlocksItsAchievement() {
		finishRound(30000, "Ann");
		assertEquals(1, prefs.getInt("completes", 0));
		assertTrue(logged("unlocked achievement 1485492"));

		ShadowLog.clear();
		finishRound(30000, "Ann");
		assertEquals(2, prefs.getInt("completes", 0));
		// Every unlock call logs, so the absence of any "unlocked" line shows the second
		// completion never tried to unlock.
		assertFalse(ShadowLog.getLogsForTag(OpenFeint.TAG).stream().anyMatch(l -> l.msg.startsWith("unlocked")));
	}

	@Test
	public void submitGoesToTheLeaderboardAndARefusalClosesTheScreen() {
		Scores scores = finishRound(31234, "Ann");
		// The leaderboard receives the time in milliseconds.
		assertTrue(logged("leaderboard 1058417 got 31234"));
		assertFalse(scores.isFinishing());

		OpenFeint.logoutUser();
		scores = finishRound(32000, "Bob");
		assertTrue(ShadowToast.showedToast("Error (no user logged in) posting score."));
		// A refused submit shows the error toast and closes the screen.
		assertTrue(scores.isFinishing());
		// The local list keeps the run even though the submit failed.
		assertTrue(prefs.getString("scoreList", "").startsWith("Ann,31234#Bob,32000#"));
	}

	@Test
	public void menuClosesScoresAndPlayAgainOpensANewGame() {
		Scores scores = finishRound(30000, "Ann");
		// The menu button, at x 260 near the bottom, closes Scores without starting anything.
		tap(scores, 260, 426);
		assertTrue(scores.isFinishing());
		assertNull(shadowOf(scores).getNextStartedActivity());

		scores = finishRound(30000, "Ann");
		// The play-again button, at x 100 on the same row, starts a new game.
		tap(scores, 100, 426);
		assertTrue(scores.isFinishing());
		assertEquals(Game.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoresFromMenuShowsTheStoredListOrTheDefaults() {
		List<String> shown = texts(Robolectric.buildActivity(ScoresFromMenu.class).setup().get());
		// With no run time, the texts are just the ten name and time pairs.
		assertEquals(20, shown.size());
		assertEquals(List.of("computer", "0:40:00"), shown.subList(18, 20));

		prefs.edit().putString("scoreList", "Ann,65432#" + DEFAULTS.substring("computer,40000#".length())).commit();
		shown = texts(Robolectric.buildActivity(ScoresFromMenu.class).setup().get());
		// 65432 ms shows as 1:05:43: 65432 / 60000 is 1 minute, 65 % 60 is 5 seconds, and 432 / 10
		// is 43 hundredths.
		assertEquals(List.of("Ann", "1:05:43", "computer", "0:40:00"), shown.subList(0, 4));
	}

	@Test
	public void resetAsksThenConfirmClearsTheListAndCancelLeavesIt() {
		String stored = "Ann,30000#" + DEFAULTS.substring("computer,40000#".length());
		prefs.edit().putString("scoreList", stored).commit();
		ScoresFromMenu screen = Robolectric.buildActivity(ScoresFromMenu.class).setup().get();

		// The reset button, at the bottom left, asks for confirmation first.
		tap(screen, 70, 436);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling leaves both the list and the screen as they were.
		assertEquals(stored, prefs.getString("scoreList", ""));
		assertFalse(screen.isFinishing());

		tap(screen, 70, 436);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming closes this screen and opens a fresh one, which now shows the defaults.
		assertTrue(screen.isFinishing());
		Intent reopened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ScoresFromMenu.class.getName(), reopened.getComponent().getClassName());
		List<String> shown = texts(Robolectric.buildActivity(ScoresFromMenu.class, reopened).setup().get());
		assertEquals(List.of("computer", "0:40:00"), shown.subList(0, 2));
	}

	@Test
	public void globalOpensTheLeaderboardAndMenuCloses() {
		// This submits 31234 so that the dashboard has a score to list.
		finishRound(31234, "Ann");
		ScoresFromMenu screen = Robolectric.buildActivity(ScoresFromMenu.class).setup().get();
		tap(screen, 260, 84);
		// The dashboard logs the board's id, followed by its scores in brackets.
		assertTrue(ShadowLog.getLogsForTag(OpenFeint.TAG).stream().anyMatch(l -> l.msg.matches("leaderboard 1058417 \\[.*\\b31234\\b.*\\]")));
		assertFalse(screen.isFinishing());

		// The menu button, on the bottom row, closes the screen.
		tap(screen, 260, 436);
		assertTrue(screen.isFinishing());
	}
}
