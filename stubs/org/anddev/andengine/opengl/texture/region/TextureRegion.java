// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.opengl.texture.region;

/** A rectangle of a texture: where it starts and how large it is. */
public class TextureRegion {
	private int mX;
	private int mY;
	private int mWidth;
	private int mHeight;

	public TextureRegion(int x, int y, int width, int height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public int getTexturePositionX() {
		return mX;
	}

	public int getTexturePositionY() {
		return mY;
	}

	public void setTexturePosition(int x, int y) {
		mX = x;
		mY = y;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height) {
		mHeight = height;
	}
}
