/*
 * Draws a string glyph by glyph, fetching each character's sprite from the resource manager by
 * font name and code point, then scaling and tinting it. A newline moves down one scaled line
 * height and back to the line start, and a space advances 11 units times scale. Alignment is
 * stored as a horizontal offset that only SetValue and SetAlign recompute through GetWidth, so set
 * the scale before the value or alignment for the offset to use it.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextItem extends Item {
	private String value = "";
	private float scale = 1;
	/**
	 * Unscaled distance between lines; each newline lowers the pen by fontHeight times scale.
	 */
	private float fontHeight = 30;
	private Align align = Align.LEFT;
	/**
	 * Shift from the anchor x applied at every line start: 0 for LEFT, minus the width for RIGHT,
	 * minus half for CENTER, so an 80-wide centered string gets -40.
	 */
	private float offset = 0;
	private Color color = Color.WHITE;

	private ResourceManager resources;
	private String fontName;

	public TextItem(ResourceManager resourceManager, String fontItemName) {
		resources = resourceManager;
		fontName = fontItemName;
	}

	public TextItem(ResourceManager resourceManager, String fontItemName, float scalingFactor) {
		resources = resourceManager;
		fontName = fontItemName;
		SetScale(scalingFactor);
	}

	public void SetColor(Color newColor) {
		color = newColor;
	}
	
	public Color GetColor() {
		return color;
	}

	public void SetAlign(Align newAlign) {
		align = newAlign;
		UpdateOffset();
	}

	public void SetValue(String newValue) {
		value = newValue;
		UpdateOffset();
	}

	/**
	 * For multiline text the width is that of the widest line, so all lines share the same
	 * starting x.
	 */
	private void UpdateOffset() {
		switch (align) {
		case LEFT:
			offset = 0;
			break;
		case RIGHT:
			offset = -GetWidth();
			break;
		case CENTER:
			offset = -GetWidth() / 2;
			break;
		}
	}

	public void SetScale(float factor) {
		scale = factor;
	}

	public void SetFontHeight(float height) {
		fontHeight = height;
	}

	@Override
	public void Draw(SpriteBatch batch, float parentX, float parentY) {
		float posX = parentX + offset;
		float posY = parentY;
		Sprite sprite;
		float saveWidth, saveHeight;
		for (int i = 0; i < value.length(); i++) {
			int index = Character.codePointAt(value, i);
			// Code point 10 is a newline and 32 is a space; neither needs a sprite.
			if (index == 10) {
				posY -= fontHeight * scale;
				posX = parentX + offset;
			} else if (index == 32) {
				posX += 11 * scale;
			} else {
				// A character with no sprite is skipped and advances the pen by nothing.
				sprite = resources.GetSprite(fontName, index);
				if (sprite != null) {
					sprite.setPosition(posX, posY);
					saveWidth = sprite.getWidth();
					saveHeight = sprite.getHeight();
					// The advance reads the scaled width before the size is restored, so a 12-wide
					// glyph at scale 1.5 moves posX by 18.
					sprite.setSize(scale * saveWidth, scale * saveHeight);
					sprite.setColor(color);
					sprite.draw(batch);
					posX += sprite.getWidth();
					sprite.setSize(saveWidth, saveHeight);
				}
			}
		}
	}

	@Override
	public float GetWidth() {
		// Mirrors Draw's advance rules: curX sums the current line, maxX keeps the widest finished
		// line, and the last line is compared at return. For "ab\nc" with 10-wide glyphs at scale
		// 1, this gives max(20, 10) = 20.
		float maxX, curX;
		maxX = 0;
		curX = 0;
		Sprite sprite;
		for (int i = 0; i < value.length(); i++) {
			int index = Character.codePointAt(value, i);
			if (index == 10) {
				if (curX > maxX) {
					maxX = curX;
				}
				curX = 0;
			} else if (index == 32) {
				curX += 11 * scale;
			} else {
				sprite = resources.GetSprite(fontName, index);
				if (sprite != null) {
					curX += sprite.getWidth() * scale;
				}
			}
		}
		return curX > maxX ? curX : maxX;
	}
}
