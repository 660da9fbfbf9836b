// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the game's settings from {@link #initialize}, and what the service has recorded since:
 * the unlocked achievement ids and the scores of each leaderboard. Each call is logged under
 * {@link #TAG}.
 */
public class OpenFeint {
	public static final String TAG = "OpenFeint";

	private static OpenFeintSettings settings;
	private static final Set<String> unlocked = new LinkedHashSet<String>();
	private static final Map<String, List<Long>> boards = new HashMap<String, List<Long>>();

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		OpenFeint.settings = settings;
		Log.i(TAG, "initialized " + settings.name);
	}

	public static boolean isUserLoggedIn() {
		return settings != null;
	}

	public static void logoutUser() {
		settings = null;
	}

	/** Records the id; true when it was not unlocked before. */
	public static boolean unlock(String achievementId) {
		Log.i(TAG, "unlocked achievement " + achievementId);
		return unlocked.add(achievementId);
	}

	/** Records the score on the board; true when it is the board's lowest yet. */
	public static boolean submit(String leaderboardId, long score) {
		List<Long> scores = board(leaderboardId);
		boolean best = scores.isEmpty() || score < Collections.min(scores);
		scores.add(score);
		Log.i(TAG, "leaderboard " + leaderboardId + " got " + score);
		return best;
	}

	public static Set<String> unlocked() {
		return unlocked;
	}

	public static List<Long> board(String leaderboardId) {
		return boards.computeIfAbsent(leaderboardId, id -> new ArrayList<Long>());
	}
}
