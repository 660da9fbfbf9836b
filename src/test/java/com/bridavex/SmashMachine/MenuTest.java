/*
 * Checks the splash screen, the menu and the ad banners under Robolectric. Each test clicks views,
 * then inspects which activity was started, what the OpenFeint class logged and whether each
 * AdView got a request. nextStarted pops the next started intent and resolves its class, so each
 * call sees a later start. The splash tests use real sleeps with no looper idling, so the splash
 * wait runs on real time.
 */
package com.bridavex.SmashMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing more was started.
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	@Test
	public void splashInitializesOpenFeintAndOpensMenuAfterItsWait() throws Exception {
		// Logging out clears static settings left by earlier tests, so a logged-in state
		// afterwards shows Splash initialized the service.
		OpenFeint.logoutUser();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(OpenFeint.isUserLoggedIn());

		Thread.sleep(2000);
		assertNull(nextStarted(splash));
		// No menu at 2 s but one by 5.5 s bounds the splash wait between the two.
		Thread.sleep(3500);
		assertEquals(Menu.class, nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashWaitOpensNoMenu() throws Exception {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
		Splash splash = controller.get();
		// The wait is shortened before setup() so the value is already in place when the activity
		// is created.
		splash._splashTime = 500;
		controller.setup();
		splash.onBackPressed();
		controller.pause().stop().destroy();
		// Sleeping twice the shortened wait shows that back, followed by teardown, keeps the menu
		// from ever opening.
		Thread.sleep(1000);
		assertNull(nextStarted(splash));
	}

	@Test
	public void playOpensGameAndMenuStays() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.btnPlay).performClick();
		assertEquals(Game.class, nextStarted(menu));
		// The menu stays open beneath the game, so leaving the game returns to it.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void leaderboardsOpensScoresFromMenu() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.btnLeaderboards).performClick();
		assertEquals(ScoresFromMenu.class, nextStarted(menu));
	}

	@Test
	public void achievementsOpensTheDashboard() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.btnAchievements).performClick();
		// The achievements dashboard logs a line starting with "achievements", followed by the
		// unlocked ids.
		assertTrue(ShadowLog.getLogsForTag(OpenFeint.TAG).stream().anyMatch(l -> l.msg.startsWith("achievements")));
	}

	@Test
	public void aboutShowsThePanelAndATapHidesIt() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		View about = menu.findViewById(R.id.frmAbout);
		assertEquals(View.INVISIBLE, about.getVisibility());
		menu.findViewById(R.id.btnAbout).performClick();
		assertEquals(View.VISIBLE, about.getVisibility());
		about.performClick();
		assertEquals(View.INVISIBLE, about.getVisibility());
		// Clicking the panel hides it again, and the logo is still animating afterwards.
		assertNotNull(menu.findViewById(R.id.logo).getAnimation());
	}

	@Test
	public void eachBannerLoadsAnAd() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		assertNotNull(((AdView) menu.findViewById(R.id.adView1)).getRequest());

		// Scores needs a round's extras: 30000000000 ns is 30000 ms, shown as 0:30:00.
		Intent round = new Intent(menu, Scores.class).putExtra("score", 30000000000L).putExtra("player", "Ann");
		for (Activity screen : List.of(Robolectric.buildActivity(Game.class).setup().get(), Robolectric.buildActivity(Scores.class, round).setup().get(),
				Robolectric.buildActivity(ScoresFromMenu.class).setup().get())) {
			// On each screen the banner is the first child of the content frame's second child.
			ViewGroup bottom = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(1);
			assertNotNull(((AdView) bottom.getChildAt(0)).getRequest());
		}
	}
}
