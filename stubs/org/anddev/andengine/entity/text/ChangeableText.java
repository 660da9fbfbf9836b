// Stand-in for AndEngine GLES1 (org.anddev.andengine): a plain engine that renders nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** Text in a font that can be replaced; its width is its widest line measured in that font. */
public class ChangeableText extends Entity {
	private final Font mFont;
	private String mText;

	public ChangeableText(float x, float y, Font font, String text) {
		this(x, y, font, text, HorizontalAlign.LEFT, text.length());
	}

	public ChangeableText(float x, float y, Font font, String text, HorizontalAlign align, int maxCharacters) {
		super(x, y);
		mFont = font;
		mText = text;
	}

	public String getText() {
		return mText;
	}

	public void setText(String text) {
		mText = text;
	}

	public float getWidth() {
		float width = 0;
		for (String line : mText.split("\n")) {
			width = Math.max(width, mFont.measure(line));
		}
		return width;
	}
}
