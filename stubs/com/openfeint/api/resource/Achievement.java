// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

public class Achievement {
	public interface UnlockCB {
		void onSuccess(boolean newUnlock);

		void onFailure(String exceptionMessage);
	}

	private final String id;

	public Achievement(String id) {
		this.id = id;
	}

	/** Refused until the game is initialized, as the service refuses a game with no user. */
	public void unlock(UnlockCB cb) {
		if (!OpenFeint.isUserLoggedIn()) {
			cb.onFailure("no user logged in");
			return;
		}
		cb.onSuccess(OpenFeint.unlock(id));
	}
}
