// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.OpenFeint;

/** The service's own screens; the stand-in logs what each would list. */
public class Dashboard {
	public static void openAchievements() {
		Log.i(OpenFeint.TAG, "achievements " + OpenFeint.unlocked());
	}

	public static void openLeaderboard(String leaderboardId) {
		Log.i(OpenFeint.TAG, "leaderboard " + leaderboardId + " " + OpenFeint.board(leaderboardId));
	}
}
