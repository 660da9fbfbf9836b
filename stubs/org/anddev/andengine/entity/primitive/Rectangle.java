// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

/** A filled rectangle; the stand-in keeps its position only. */
public class Rectangle extends Entity {
	public Rectangle(float x, float y, float width, float height) {
		super(x, y);
	}
}
