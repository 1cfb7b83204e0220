/*
 * Single-method listener receiving a numeric event parameter from items.
 */
package com.synoza.Items;

public interface ItemCallback {
    void Event(long param);
}
