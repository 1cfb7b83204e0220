/*
 * Draws an integer as a row of digit sprites. SetValue converts the value to text and recomputes
 * the alignment offset. Draw then lays each digit sprite left to right, starting from the position
 * plus that offset.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NumberItem extends Item {
    /**
     * Sprites loaded by index 0 to 9 under one name; index i shows digit i.
     */
    private Sprite[] digits = new Sprite[10];
    private String numberString = "";
    private Character ch = new Character(' ');
    private Align align = Align.LEFT;
    private float offset = 0;
    private long value = 0;

    public NumberItem(ResourceManager resources, String sprite, Align align) {
        for(int i = 0; i < 10; ++i)
            digits[i] = resources.GetSprite(sprite, i);
        this.align = align;
    }

    public void SetValue(long value) {
        this.value = value;
        numberString = Long.toString(value);
        CalcOffset();
    }

    public long GetValue() {
        return value;
    }

    private int MapCharToInt(char ch) {
        int res = 0;
        // Any character other than '1' to '9' falls through to sprite 0.
        switch(ch) {
            case '1': res = 1; break;
            case '2': res = 2; break;
            case '3': res = 3; break;
            case '4': res = 4; break;
            case '5': res = 5; break;
            case '6': res = 6; break;
            case '7': res = 7; break;
            case '8': res = 8; break;
            case '9': res = 9; break;
        }

        return res;
    }

    /**
     * Uses current sprite widths, so it runs whenever numberString changes. With three 10-wide
     * digits, RIGHT gives -30 so the number ends at the drawn x, and CENTER gives -15.
     */
    private void CalcOffset() {
        switch(align) {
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

    @Override
    public void Draw(SpriteBatch s, float xx, float yy) {
        if (visible) {
            float sx = xx + offset;
            float sy = yy;
            for (int i = 0; i < numberString.length(); ++i) {
                Sprite ss = digits[MapCharToInt(numberString.charAt(i))];
                ss.setPosition(sx, sy);
                ss.draw(s);
                // Advances by each sprite's own width, so digits may differ in width.
                sx += ss.getWidth();
            }
        }
    }

    @Override
    public float GetWidth() {
        float width = 0;
        for(int i = 0; i < numberString.length(); ++i) {
            Sprite ss = digits[MapCharToInt(numberString.charAt(i))];
            width += ss.getWidth();
        }

        return width;
    }
}
