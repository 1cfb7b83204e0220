/*
 * Holds the key under which the game's single font is loaded.
 */
package com.synoza.Resources;

public class Fonts {
	public final static String ARIAL_BLACK = "arial-black";
}
