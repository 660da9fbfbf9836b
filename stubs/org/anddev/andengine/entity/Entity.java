// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** Keeps a scene node's position, visibility, alpha, colour, scale, children and modifiers. */
public class Entity {
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mScale = 1;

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
		mAlpha = alpha;
	}

	public void setColor(float red, float green, float blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	public void setScale(float scale) {
		mScale = scale;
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
		mModifiers.add(modifier);
	}
}
