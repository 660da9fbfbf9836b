// Stand-in for the OpenFeint service (com.openfeint.api): no server is reached from here.
package com.openfeint.api;

/** Told of the service's events; the stand-in sends none. */
public interface OpenFeintDelegate {
}
