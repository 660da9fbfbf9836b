// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.modifier;

/** Would scale an entity over a duration; the stand-in plays no animation. */
public class ScaleModifier implements IEntityModifier {
	public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
	}
}
