/*
 * A mutable width and height pair, zero by default.
 */
package com.synoza.Items;

public class Size {
	public float w;
	public float h;

	public Size() {
		w = 0;
		h = 0;
	}
	
	public Size(float newW, float newH) {
		w = newW;
		h = newH;
	}
}
