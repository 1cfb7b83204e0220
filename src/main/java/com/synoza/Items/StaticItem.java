/*
 * Draws one optional sprite at the parent's coordinates and reports that sprite's size. With no
 * sprite it draws nothing and measures 0 by 0, and Update does nothing.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StaticItem extends Item {
	protected Sprite sprite = null;
	private boolean flipped = false;

	public StaticItem(Sprite spriteObj) {
		super();
		SetSprite(spriteObj);
	}

	public void SetSprite(Sprite newSprite) {
		sprite = newSprite;
	}

	public Sprite GetSprite() {
		return sprite;
	}

	@Override
	public void Draw(SpriteBatch batch, float parentX, float parentY) {
		if (sprite != null && visible) {
			sprite.setPosition(parentX, parentY);
			sprite.draw(batch);
		}
	}

	@Override
	public float GetWidth() {
		return sprite == null ? 0 : sprite.getWidth();
	}

	@Override
	public float GetHeight() {
		return sprite == null ? 0 : sprite.getHeight();
	}

	@Override
	public void Update(float elapsedTime) {
	}

	public void FlipX(boolean f) {
		// Sprite.flip(true, false) toggles, so it runs only when the requested state differs from
		// the stored one; calling FlipX(true) twice mirrors the sprite once.
		if (sprite != null && ((flipped && !f) || (!flipped & f))) {
			flipped = f;
			sprite.flip(true, false);
		}
	}

}
