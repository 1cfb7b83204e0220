/*
 * Mutable pair of float coordinates, defaulting to the origin.
 */
package com.synoza.Items;

public class Coords {
    public Coords() {
        this(0, 0);
    }

    public Coords(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x;
    public float y;
}
