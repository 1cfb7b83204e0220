/*
 * Predefined animations, each naming a sprite key from Sprites and the frame order to play from
 * it; one sprite can back several animations.
 */
package com.synoza.Resources;

public class Animations {
	public final static AnimationRes DANCING_FROG = new AnimationRes(
			Sprites.DANCING_FROG, new int[] { 1, 2, 3, 4 });
	public final static AnimationRes LILY_1_ANIM = new AnimationRes(
			Sprites.LILY_1_ANIM, new int[] { 1, 2 });
	public final static AnimationRes LILY_2_ANIM = new AnimationRes(
			Sprites.LILY_2_ANIM, new int[] { 1, 2 });
	public final static AnimationRes LILY_HIDE = new AnimationRes(
			Sprites.LILY_HIDE, new int[] { 1, 2 });
	/**
	 * FROG_NORMAL and FROG_FAIL share the FROG sprite and differ only in how many frames they run
	 * through.
	 */
	public final static AnimationRes FROG_NORMAL = new AnimationRes(
			Sprites.FROG, new int[] { 1, 2, 3 });
	public final static AnimationRes FROG_FAIL = new AnimationRes(
			Sprites.FROG, new int[] { 1, 2, 3, 4, 5, 6 });
	/**
	 * Frames climb from 1 to 9, show 9 twice, then fall back to 2, so when the sequence repeats it
	 * returns to 1 without showing frame 1 twice.
	 */
	public final static AnimationRes CROC = new AnimationRes(Sprites.CROC,
			new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, 8, 7, 6, 5, 4, 3, 2 });
}
