/*
 * Horizontal alignment choices for items that position their own content.
 */
package com.synoza.Items;

public enum Align {
    LEFT,
    RIGHT,
    CENTER,
}
