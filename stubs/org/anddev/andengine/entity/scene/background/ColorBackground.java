// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.scene.background;

/** Would clear the screen to a colour; the stand-in draws nothing. */
public class ColorBackground {
	public ColorBackground(float red, float green, float blue) {
	}
}
