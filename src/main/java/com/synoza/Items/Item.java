/*
 * Base drawable node whose position is relative to an optional parent; most hooks are no-ops for
 * subclasses to override.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Item
{
	public float x;
	public float y;
	public boolean visible = true;
	public Item parent = null;

	public void Draw(SpriteBatch spriteBatch) {
		// Rounds the stored position to whole pixels before drawing.
		Draw(spriteBatch, Math.round(x), Math.round(y));
	}

	public void DrawPrimitives() {
		DrawPrimitives(x, y);
    }

	public float GetAbsoluteX() {
        // Sums x up the parent chain, so a child at 5 inside a parent at 100 reports 105.
        return parent != null ? x + parent.GetAbsoluteX(): x;
    }

	public float GetAbsoluteY() {
        return parent != null ? y + parent.GetAbsoluteY(): y;
    }

	public void SetSprite(Sprite sprite) {

    }

	public void Draw(SpriteBatch s, float xx, float yy) {}

	public void DrawPrimitives(float xx, float yy) {}

	public float GetWidth() { return 0; }

	public float GetHeight() { return 0; }

	public void Update(float sec) {}

	public void SetPortrait() {}

	public void SetLandscape() {}
}
