/*
 * Draws a line as five colored bands through a libGDX mesh: flat end, slope down by offset, flat
 * center, slope back up, flat end. SetParameters fixes the segment lengths from a total width, and
 * Save and Restore snapshot both visibility flags. Rendering happens in DrawPrimitives.
 */
package com.synoza.Slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.Items.Item;

public class Line extends Item {
	private int ends, center, offset, middle;
	/**
	 * Copies of visible and blinkVisible, written by Save and put back by Restore.
	 */
	private boolean saveVisible, saveBlinkVisible;
	/**
	 * Both this and visible must be true to draw, so clearing this hides the line while visible
	 * stays set.
	 */
	public boolean blinkVisible = true;

	/**
	 * Four vertices and four indices, each vertex holding two position floats and one packed color
	 * float.
	 */
	Mesh mesh = new Mesh(true, 4, 4, new VertexAttribute(Usage.Position, 2,
			"a_position"), new VertexAttribute(Usage.ColorPacked, 4, "a_color"));

	private short[] indices = { 0, 1, 2, 3 };
	/**
	 * Twelve floats: four vertices of three floats each.
	 */
	private float[] vertices = new float[12];
	Color color;

	public Line(int ends, int center, int offset, int width, Color color) {
		super();
		SetParameters(ends, center, offset, width);
		this.color = color;
	}

	public void Save() {
		saveBlinkVisible = blinkVisible;
		saveVisible = visible;
	}

	public void Restore() {
		blinkVisible = saveBlinkVisible;
		visible = saveVisible;
	}

	public void SetParameters(int ends, int center, int offset, int width) {
		this.ends = ends;
		this.center = center;
		this.offset = offset;
		// middle is the length of each slope, chosen so the five pieces add up to width, e.g.
		// width 500, ends 50, center 100 gives middle (500-100-100)/2 = 150, and 50+150+100+150+50
		// = 500; an odd remainder is dropped by integer division.
		this.middle = (width - ends * 2 - center) / 2;
	}

	@Override
	public void Draw(SpriteBatch sb, float offsetX, float offsetY) {
		if (visible) {

		}
	}

	// Draws one segment as a 3-pixel-high quad (triangle strip).
	private void DrawLine(float x0, float y0, float x1, float y1) {
		vertices[0] = x0;
		vertices[1] = y0;
		// The color is packed into one float for each vertex to match the ColorPacked attribute.
		vertices[2] = Color.toFloatBits(color.r, color.g, color.b, color.a);

		vertices[3] = x1;
		vertices[4] = y1;
		vertices[5] = Color.toFloatBits(color.r, color.g, color.b, color.a);

		// With strip order 0,1,2,3 (top start, top end, bottom start, bottom end) the two
		// triangles fill the band between the two edges.
		vertices[6] = x0;
		vertices[7] = y0 - 3;
		vertices[8] = Color.toFloatBits(color.r, color.g, color.b, color.a);

		vertices[9] = vertices[3];
		vertices[10] = vertices[4] - 3;
		vertices[11] = Color.toFloatBits(color.r, color.g, color.b, color.a);

		// The same buffers are overwritten for every segment, so each call must render before the
		// next one changes them.
		mesh.setVertices(vertices);
		mesh.setIndices(indices);
		mesh.render(GL10.GL_TRIANGLE_STRIP);
	}

	@Override
	public void DrawPrimitives(float offsetX, float offsetY) {
		if (visible) {
			if (blinkVisible) {
				DrawLine(offsetX, offsetY, offsetX + ends, offsetY);
				// Each segment starts where the previous one ended; the center run sits offset
				// units below the ends.
				DrawLine(offsetX + ends, offsetY, offsetX + ends + middle,
						offsetY - offset);
				DrawLine(offsetX + ends + middle, offsetY - offset, offsetX
						+ ends + middle + center, offsetY - offset);
				DrawLine(offsetX + ends + middle + center, offsetY - offset,
						offsetX + ends + middle * 2 + center, offsetY);
				// The last segment ends at offsetX plus the full width, short by one unit if width
				// minus ends and center was odd.
				DrawLine(offsetX + ends + middle * 2 + center, offsetY, offsetX
						+ ends * 2 + middle * 2 + center, offsetY);
			}
		}
	}
}
