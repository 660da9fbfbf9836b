// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api.resource;

public class Leaderboard {
	final String id;

	public Leaderboard(String id) {
		this.id = id;
	}
}
