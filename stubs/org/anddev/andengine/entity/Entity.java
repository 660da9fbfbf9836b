// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** Keeps a scene node's position, visibility and children; it draws and animates nothing. */
public class Entity {
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private float mX;
	private float mY;
	private boolean mVisible = true;

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public void setAlpha(float alpha) {
	}

	public void setColor(float red, float green, float blue) {
	}

	public void setScale(float scale) {
	}

	public void attachChild(Entity child) {
		mChildren.add(child);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(int index) {
		return mChildren.get(index);
	}

	public void registerEntityModifier(IEntityModifier modifier) {
	}
}
