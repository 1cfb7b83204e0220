package com.synoza.Slot;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Resources.Animations;
import com.synoza.Resources.Sounds;
import com.synoza.Resources.Sprites;

import java.util.Random;

/**
 * Five reels of three rows. They spin together and stop one after another, left to right; when the
 * last one stops the round is scored through LinePatterns.
 */
public class Slot extends ItemsContainer
{
	public static final int WHEELS_NUM = 5;
	public static final int ROWS_NUM = 3;
	public static final int SYMBOLS_NUM = 9;
	/**
	 * Space between two reels.
	 */
	public static final float WHEEL_GAP = 2;

	/**
	 * One strip a reel, each digit a symbol ('1' the frog, '8' the mask, '9' the crazy monkey).
	 */
	private static final String[] STRIPS = {
		"524928314386746652475324215323",
		"823721534483546252664324721395",
		"421532831425957446726223385436",
		"333222697188522474453635462514",
		"641637495445365827832232142523"
	};

	/**
	 * Each reel passes at least this many symbols, and each next one STOP_STEP more, so they stop in
	 * turn; up to STOP_STEP - 1 more are added at random.
	 */
	private static final int MIN_SYMBOLS = 10;
	private static final int STOP_STEP = 5;

	public ResourceManager resources;
	private SlotScene slotScene;
	private Wheel[] wheels = new Wheel[WHEELS_NUM];
	private LinePatterns linePatterns = new LinePatterns();
	private Random random = new Random();
	private int stoppedWheels = 0;

	public Slot(ResourceManager resources, SlotScene slotScene)
	{
		this.resources = resources;
		this.slotScene = slotScene;

		float step = resources.GetSprite(Sprites.SYMBOL, 1).getWidth() + WHEEL_GAP;
		for (int i = 0; i < WHEELS_NUM; i++)
		{
			wheels[i] = new Wheel(STRIPS[i], ROWS_NUM, this, Animations.DANCING_FROG);
			for (int s = 1; s <= SYMBOLS_NUM; s++)
			{
				wheels[i].AddSprite(resources.GetSprite(Sprites.SYMBOL, s));
			}
			wheels[i].Init();
			wheels[i].x = i * step;
			AddItem(wheels[i]);
		}
	}

	public void StartRotation()
	{
		stoppedWheels = 0;
		resources.PlaySound(Sounds.ROTATE);
		for (int i = 0; i < WHEELS_NUM; i++)
		{
			wheels[i].StartRotation(MIN_SYMBOLS + i * STOP_STEP + random.nextInt(STOP_STEP));
		}
	}

	/**
	 * Called by each reel as it stops.
	 */
	public void WheelFinishRotate()
	{
		resources.PlaySound(Sounds.STOP);
		stoppedWheels++;
		if (stoppedWheels < WHEELS_NUM)
		{
			return;
		}

		slotScene.CheckStart();
		linePatterns.Reset();
		for (Wheel wheel : wheels)
		{
			linePatterns.Add(wheel.GetCurrentSymbols());
		}
		linePatterns.Check(slotScene);
		slotScene.CheckFinish();
		slotScene.SetDoubleButton();
	}

	public boolean CheckMonkeys()
	{
		return linePatterns.CheckMonkeys();
	}

	public void StartDancingSymbols()
	{
		for (Wheel wheel : wheels)
		{
			wheel.StartDancingSymbols();
		}
	}

	public void StopDancingSymbols()
	{
		for (Wheel wheel : wheels)
		{
			wheel.StopDancingSymbols();
		}
	}
}
