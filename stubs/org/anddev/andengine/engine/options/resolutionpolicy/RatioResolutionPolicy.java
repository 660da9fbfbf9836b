// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Would keep the camera's aspect ratio on screen; the stand-in's render view fills its window. */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float width, float height) {
	}
}
