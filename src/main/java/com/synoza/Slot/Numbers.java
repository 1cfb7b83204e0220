package com.synoza.Slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;
import com.synoza.Resources.Sounds;
import com.synoza.Resources.Sprites;

import java.util.ArrayList;

/**
 * The nine pay lines over the reels and their numbers beside them. The first GetCurrentLine()
 * numbers are coloured: those lines are played.
 */
public class Numbers extends ItemsContainer
{
	private static final int LINES_NUM = 9;
	/**
	 * Coloured "line-number" sprites follow the gray ones at this index offset.
	 */
	private static final int COLORED_OFFSET = 10;
	private static final float BLINK_TIME = 1.0f;
	private static final float BLINK_STEP = 0.1f;

	private static final Color[] COLORS = {
		Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA,
		Color.ORANGE, Color.PINK, Color.WHITE, Color.BLUE
	};

	private LineNumber[] lineNumbers = new LineNumber[LINES_NUM];
	private Line[] lines = new Line[LINES_NUM];
	private ArrayList<Integer> linesForShow = new ArrayList<Integer>();

	private ResourceManager resources;
	private int currentLine = 1;
	private int previousLine = 1;
	private float blinkTime = 0;
	private float blinkStep = 0;

	public Numbers(ResourceManager resources, SlotScene slotScene)
	{
		this.resources = resources;

		Sprite symbol = resources.GetSprite(Sprites.SYMBOL, 1);
		int w = (int)symbol.getWidth();
		int h = (int)symbol.getHeight();
		int step = w + (int)Slot.WHEEL_GAP;
		int width = Slot.WHEELS_NUM * step - (int)Slot.WHEEL_GAP;

		for (int i = 0; i < LINES_NUM; i++)
		{
			lineNumbers[i] = new LineNumber(new StaticItem(resources.GetSprite(Sprites.LINE_NUMBER, i + 1)),
					new StaticItem(resources.GetSprite(Sprites.LINE_NUMBER, COLORED_OFFSET + i + 1)));
			AddItem(lineNumbers[i]);
			lineNumbers[i].x = -lineNumbers[i].GetWidth() - 2;
			lineNumbers[i].y = Slot.ROWS_NUM * h * (LINES_NUM - 1 - i) / LINES_NUM;
		}

		LinePatterns patterns = new LinePatterns();
		for (int i = 0; i < LINES_NUM; i++)
		{
			// Each pattern is symmetric, a b c b a: a run on row a, a slope to row c (through b) and
			// back. The line starts at the middle of row a.
			int[] rows = patterns.GetPattern(i);
			int a = rows[0], b = rows[1], c = rows[2];
			int ends = (a == b) ? (b == c ? width / 2 : step + w / 2) : w / 2;
			int center = (a != b && b == c) ? 2 * step : 0;
			lines[i] = new Line(ends, center, (c - a) * h, width, COLORS[i]);
			AddItem(lines[i]);
			lines[i].y = (Slot.ROWS_NUM - 1 - a) * h + h / 2 + 1;
		}

		UpdateColors();
		HideLines();
	}

	public int GetCurrentLine()
	{
		return currentLine;
	}

	public boolean IsLineColored(int line)
	{
		return lineNumbers[line - 1].IsColored();
	}

	/**
	 * Steps the lines played 1, 3, 5, 7, 9 and back to 1.
	 */
	public void ToggleLines()
	{
		previousLine = currentLine;
		currentLine = currentLine >= LINES_NUM ? 1 : currentLine + 2;
		UpdateColors();
		resources.PlaySound("line" + currentLine);
	}

	public void UndoToggle()
	{
		currentLine = previousLine;
		UpdateColors();
	}

	private void UpdateColors()
	{
		for (int i = 0; i < LINES_NUM; i++)
		{
			if (i < currentLine)
				lineNumbers[i].ToggleToColor();
			else
				lineNumbers[i].ToggleToGray();
		}
	}

	/**
	 * Shows the lines played, blinking, for BLINK_TIME seconds.
	 */
	public void StartBlink()
	{
		for (int i = 0; i < LINES_NUM; i++)
		{
			lines[i].visible = IsLineColored(i + 1);
			lines[i].blinkVisible = true;
		}
		blinkTime = BLINK_TIME;
		blinkStep = BLINK_STEP;
	}

	public void AddLineForShow(int line)
	{
		linesForShow.add(line);
	}

	public void ResetLinesForShow()
	{
		linesForShow.clear();
	}

	public void ShowPrizeLines()
	{
		HideLines();
		for (int line : linesForShow)
		{
			lines[line - 1].visible = true;
		}
		if (!linesForShow.isEmpty())
		{
			resources.PlaySound(Sounds.SHOW);
		}
	}

	public void HideLines()
	{
		blinkTime = 0;
		for (Line line : lines)
		{
			line.visible = false;
			line.blinkVisible = true;
		}
	}

	@Override
	public void Update(float sec)
	{
		super.Update(sec);
		if (blinkTime > 0)
		{
			blinkTime -= sec;
			blinkStep -= sec;
			if (blinkStep <= 0)
			{
				blinkStep = BLINK_STEP;
				for (Line line : lines)
				{
					line.blinkVisible = !line.blinkVisible;
				}
			}
			if (blinkTime <= 0)
			{
				HideLines();
			}
		}
	}

	/**
	 * The reels' own place in SlotScene, so the lines lie over them.
	 */
	@Override
	public void SetPortrait()
	{
		super.SetPortrait();
		x = 17;
		y = 153;
	}

	@Override
	public void SetLandscape()
	{
		super.SetLandscape();
		x = 77;
		y = 93;
	}
}
