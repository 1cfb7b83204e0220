/*
 * Number display that keeps its own copy of the value and supports adding to or withdrawing from
 * it.
 */
package com.synoza.Items;

public class PrizeItem extends NumberItem {
    private long value = 0;

    public PrizeItem(ResourceManager resources, String sprite) {
        super(resources, sprite, Align.LEFT);
    }

    public PrizeItem(ResourceManager resources, String sprite, Align align) {
        super(resources, sprite, align);
    }

    @Override
    public void SetValue(long value) {
        super.SetValue(value);
        this.value = value;
    }

    @Override
    public long GetValue() {
        return value;
    }

    /**
     * Returns what was taken: from 100, Withdraw(30) leaves 70 and returns 30, while Withdraw(150)
     * leaves 0 and returns 0.
     */
    public long Withdraw(long diff) {
        if (value < diff) {
            SetValue(0);
            diff = 0;
        } else {
            SetValue(value - diff);
        }
        return diff;
    }

    public void Add(long value) {
        SetValue(this.value + value);
    }
}
