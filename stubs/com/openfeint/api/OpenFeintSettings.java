// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api;

/** The game's name, key, secret and id, as given to {@link OpenFeint#initialize}. */
public class OpenFeintSettings {
	final String name;
	final String key;
	final String secret;
	final String id;

	public OpenFeintSettings(String name, String key, String secret, String id) {
		this.name = name;
		this.key = key;
		this.secret = secret;
		this.id = id;
	}
}
