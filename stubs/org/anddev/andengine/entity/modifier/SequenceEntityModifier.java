// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.modifier;

/** Would run modifiers one after another; the stand-in plays no animation. */
public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... modifiers) {
	}
}
