// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Shows a texture region; as a touch area it covers its position and its region's size. */
public class Sprite extends Entity {
	private final TextureRegion mTextureRegion;

	public Sprite(float x, float y, TextureRegion textureRegion) {
		super(x, y);
		mTextureRegion = textureRegion;
	}

	public boolean contains(float x, float y) {
		return x >= getX() && x < getX() + mTextureRegion.getWidth() && y >= getY() && y < getY() + mTextureRegion.getHeight();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
