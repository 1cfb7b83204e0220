/*
 * Groups child items: adding one sets its parent, and drawing offsets each child by the
 * container's position. Updates, input events and orientation changes are forwarded to every child
 * in insertion order. A hidden container skips drawing, updates and input, but still passes
 * orientation changes down.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class ItemsContainer extends Item implements IClickable {
    protected ArrayList<Item> items = new ArrayList<Item>();
    protected boolean isPortrait = false;

    public ItemsContainer() {}

    public void AddItem(Item item) {
        items.add(item);
        item.parent = this;
    }

    @Override
    public float GetWidth() {
        // Width runs from the smallest child x to the largest, plus the width of that rightmost
        // child and 1. Children at x 0 and x 20, the latter 30 wide, give 30 + 20 - 0 + 1 = 51,
        // truncated to int.
        if (items.size() == 0)
            return 0;

        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        Item maxXItem = null;

        for (Item item : items) {
            if (item.x < minX)
                minX = item.x;
            // Strict comparison keeps the first child among those sharing the largest x.
            if (item.x > maxX) {
                maxX = item.x;
                maxXItem = item;
            }
        }

        return (int)(maxXItem.GetWidth() + maxX - minX + 1);

    }

    @Override
    public float GetHeight() {
        if (items.size() == 0)
            return 0;

        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        // Same measure vertically, using the height of the topmost child.
        Item maxYItem = items.get(0);

        for (Item item : items)
            if (item.y < minY)
                minY = item.y;

        for (Item item : items)
            if (item.y > maxY) {
                maxY = item.y;
                maxYItem = item;
            }

        return (int)(maxYItem.GetHeight() + maxY - minY + 1);
    }

    @Override
    public void Draw(SpriteBatch s) {
        // This entry point rounds child positions to whole pixels; the offset variant below passes
        // them unrounded.
        if (visible)
            for (Item item : items)
                item.Draw(s, Math.round(item.x + x), Math.round(item.y + y));
    }

    @Override
    public void DrawPrimitives() {
        if (visible)
            for (Item item : items)
                item.DrawPrimitives(item.x + x, item.y + y);
    }

    @Override
    public void Draw(SpriteBatch s, float xx, float yy) {
        if (visible)
            for (Item item : items)
                item.Draw(s, item.x + xx, item.y + yy);
    }

    @Override
    public void DrawPrimitives(float xx, float yy) {
        if (visible)
            for (Item item : items)
                item.DrawPrimitives(item.x + xx, item.y + yy);
    }

    @Override
    public void Update(float sec) {
        // Children of a hidden container are not updated, so their animations and timers stand
        // still.
        if (visible) {
            for (Item item : items)
                item.Update(sec);
        }
    }

    @Override
    public void ProcessDown(float x, float y) {
        // Nested containers are IClickable too, so input reaches clickable items at any depth.
        if (visible)
            for(Item item: items)
                if (item instanceof IClickable)
                    ((IClickable)item).ProcessDown(x, y);
    }

    @Override
    public void ProcessMove(float x, float y) {
        if (visible)
            for(Item item: items)
                if (item instanceof IClickable)
                    ((IClickable)item).ProcessMove(x, y);
    }

    @Override
    public void ProcessUp() {
        if (visible)
            for(Item item: items)
                if (item instanceof IClickable)
                    ((IClickable)item).ProcessUp();
    }

    @Override
    public void SetPortrait() {
        isPortrait = true;
        // Unlike drawing and input, orientation reaches children even when hidden.
        for(Item item: items)
            item.SetPortrait();
    }

    @Override
    public void SetLandscape() {
        isPortrait = false;
        for(Item item: items)
            item.SetLandscape();
    }
}
