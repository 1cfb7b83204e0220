/*
 * Button that draws an extra overlay item over itself while disabled. Enable and Disable toggle
 * both the click state and the overlay's visible flag.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DisabledClickableItem extends ClickableItem {

    private StaticItem disabled;

    public DisabledClickableItem(Sprite sprite, StaticItem disabled, ItemCallback clickCallback) {
        super(sprite, clickCallback);
        this.disabled = disabled;
        disabled.visible = false;
    }

    public void Enable() {
    	  super.Enable();
    	  disabled.visible = false;
    }

    public void Disable() {
      super.Disable();
      disabled.visible = true;
    }

    @Override
    public void Draw(SpriteBatch sb, float x, float y) {
        super.Draw(sb, x, y);
        // Drawn after the base sprite at the same position, so it covers it.
        if (!enabled && visible) {
            disabled.Draw(sb, x, y);
        }
    }
}
