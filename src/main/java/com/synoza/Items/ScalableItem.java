/*
 * Draws a sprite at the passed coordinates, scaled by a stored factor that starts at 1, while
 * leaving the sprite's own size as it was.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScalableItem extends StaticItem {

	private float scale = 1;
	
	public ScalableItem(Sprite spriteObj) {
		super(spriteObj);
	}

	public void SetScale(float scaleValue) {
		scale = scaleValue;
	}
	
	public float GetScale() {
		return scale;
	}
	
	@Override
	public void Draw(SpriteBatch batch, float parentX, float parentY) {
		if (sprite != null && visible) {
			// The unscaled size is saved and restored after drawing, so scaling never builds up
			// across frames; a 30x10 sprite at scale 2 draws 60x20 and is then set back to 30x10.
			float saveWidth = sprite.getWidth();
			float saveHeight = sprite.getHeight();
			sprite.setPosition(parentX, parentY);
			sprite.setSize(scale * saveWidth, scale * saveHeight);
			sprite.draw(batch);
			sprite.setSize(saveWidth, saveHeight);
		}
	}
}
