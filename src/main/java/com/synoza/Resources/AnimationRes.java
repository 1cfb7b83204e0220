/*
 * Pairs a sprite name with the ordered frame numbers that play as one animation.
 */
package com.synoza.Resources;

public class AnimationRes {
    public String spriteName;
    public int[] frames;

    public AnimationRes(String spriteName, int[] frames) {
        this.spriteName = spriteName;
        this.frames = frames;
    }
}
