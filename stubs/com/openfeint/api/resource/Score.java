// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

public class Score {
	public interface SubmitToCB {
		void onSuccess(boolean newHighScore);

		void onFailure(String exceptionMessage);
	}

	private final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	/** Refused until the game is initialized, as the service refuses a game with no user. */
	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		if (!OpenFeint.isUserLoggedIn()) {
			cb.onFailure("no user logged in");
			return;
		}
		cb.onSuccess(OpenFeint.submit(leaderboard.id, score));
	}
}
