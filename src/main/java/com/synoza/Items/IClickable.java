/*
 * Pointer input contract: press and move carry coordinates, release carries none.
 */
package com.synoza.Items;

public interface IClickable {
    void ProcessDown(float x, float y);
    void ProcessMove(float x, float y);
    void ProcessUp();
}
