/*
 * Draws a string with a bitmap font, either as one line or as multiline text aligned within a
 * given width. Color and scale are stored on this object and pushed onto the font before every
 * draw and every measurement, so both use this item's settings and not whatever the font last
 * held.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Text extends Item {
	private float rColor = 1;
	private float gColor = 1;
	private float bColor = 1;
	private float scaling = 1;
	private String text = "";
	private boolean multiline = false;
	/**
	 * Width in which multiline text is aligned; it is read only when multiline is on, and defaults
	 * to 100.
	 */
	private float alignment = 100;
	private boolean centred = false;

	private BitmapFont font;

	public Text(BitmapFont bitmapFont) {
		font = bitmapFont;
	}

	public Text(BitmapFont bitmapFont, float scale) {
		this(bitmapFont);
		SetScaling(scale);
	}

	public Text(BitmapFont bitmapFont, String newText) {
		this(bitmapFont);
		SetText(newText);
	}

	public Text(BitmapFont bitmapFont, String newText, float scale) {
		this(bitmapFont);
		SetScaling(scale);
		SetText(newText);
	}

	public void SetMultiline(boolean multi, float align, boolean centerAlign) {
		multiline = multi;
		alignment = align;
		centred = centerAlign;
	}

	/**
	 * Applies the stored RGB with alpha fixed at 1, plus the scale. Draw, GetWidth and GetHeight
	 * each call this first, so measured bounds match the drawn size.
	 */
	private void SetAllParams() {
		font.setColor(rColor, gColor, bColor, 1);
		font.setScale(scaling);
	}

	public void SetScaling(float value) {
		scaling = value;
	}

	@Override
	public void Draw(SpriteBatch batch, float parentX, float parentY) {
		if (visible) {
			SetAllParams();
			// centred selects CENTER, otherwise LEFT; with alignment 100, centered text is
			// centered in the 100-unit span that starts at parentX.
			if (multiline) {
				BitmapFont.HAlignment al;
				if (centred) {
					al = BitmapFont.HAlignment.CENTER;
				} else {
					al = BitmapFont.HAlignment.LEFT;
				}
				font.drawMultiLine(batch, text, parentX, parentY, alignment, al);
			} else {
				font.draw(batch, text, parentX, parentY);
			}
		}
	}

	public void SetText(String newText) {
		text = newText;
	}

	public void SetColor(float rValue, float gValue, float bValue) {
		rColor = rValue;
		gColor = gValue;
		bColor = bValue;
	}

	@Override
	public float GetWidth() {
		SetAllParams();
		// Bounds are taken after SetAllParams, so they reflect the current scaling.
		BitmapFont.TextBounds bounds = font.getBounds(text);
		return bounds.width;
	}

	@Override
	public float GetHeight() {
		SetAllParams();
		BitmapFont.TextBounds bounds = font.getBounds(text);
		return bounds.height;
	}
}
