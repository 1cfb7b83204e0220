/*
 * Sprite button driven by pointer events. ProcessDown presses it when the point falls inside its
 * on-screen rectangle, and ProcessMove cancels the press if the pointer leaves. ProcessUp turns a
 * still-active press into a click. Callbacks receive param, which is -1 unless the constructor
 * sets it.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ClickableItem extends ScalableItem implements IClickable {
    protected boolean clicked = false;
    protected boolean enabled = true;
    int param = -1;
    ItemCallback clickCallback;
    ItemCallback downCallback;
    ItemCallback upCallback;

    public ClickableItem(Sprite sprite, ItemCallback clickCallback) {
        super(sprite);
        this.clickCallback = clickCallback;
    }

    public void SetListeners(ItemCallback downCallback, ItemCallback upCallback) {
        this.downCallback = downCallback;
        this.upCallback = upCallback;
    }

    public ClickableItem(int param, Sprite sprite, ItemCallback clickCallback) {
        this(sprite, clickCallback);
        this.param = param;
    }

    @Override
    public void Draw(SpriteBatch spriteBatch, float xx, float yy) {
        // While pressed, the sprite shifts one pixel right and one down.
        if(clicked)
            super.Draw(spriteBatch, xx + 1, yy - 1);
        else super.Draw(spriteBatch, xx, yy);
    }

    /**
     * Uses absolute position so nesting in containers counts; edges are inclusive, and a null
     * sprite never hits.
     */
    private boolean InRect(float x, float y) {
        double thisX = GetAbsoluteX();
        double thisY = GetAbsoluteY();

        return sprite != null  && x >= thisX && y >= thisY &&
                x <= thisX + sprite.getWidth() &&
                y <= thisY + sprite.getHeight();

    }

    public void Enable() {
        enabled = true;
    }

    public void Disable() {
        enabled = false;
    }

    @Override
    public void ProcessDown(float x, float y) {
        if (InRect(x, y) && enabled && visible) {
            clicked = true;
            if (downCallback != null)
                downCallback.Event(param);
        }
    }

    @Override
    public void ProcessMove(float x, float y) {
        // Leaving fires upCallback, not clickCallback, so dragging off never counts as a click.
        if (clicked && !InRect(x, y) && enabled && visible) {
            clicked = false;
            if (upCallback != null)
                upCallback.Event(param);
        }
    }

    @Override
    public void ProcessUp() {
        // No position check here: the press state alone decides whether a click fires.
        if(clicked) {
            clicked = false;
            if (clickCallback != null)
                clickCallback.Event(param);
        }
    }
}
