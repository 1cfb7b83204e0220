/*
 * Runs a frog-crossing bonus round over four rows of lilies, placed 35 units apart in y (0, 35,
 * 70, 105). A caller passes the next prize to ReadyToJump, which readies the frog on the current
 * row and hands it jumpEvent. That event calls Jump, which starts the frog's jump and at once
 * hides the current row and advances currentLine. When the jump ends, a nonzero prize goes
 * straight to the caller's callback with 0. A zero prize plays the crocodile at the frog and
 * reports 1 once that animation ends.
 */
package com.synoza.BonusGame;

import com.synoza.Items.Animation;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.ResourceManager;
import com.synoza.Resources.Animations;

public class LilyField extends ItemsContainer {
	private ItemCallback afterJump;
	
	private int nextPrize;
	
	private final int LINES_NUM = 4;
	private LilyLine [] lines = new LilyLine [LINES_NUM];
	private int currentLine = 0;
	
	private Frog frog;
	private Animation croc;
	
	private ItemCallback jumpEvent;
	private ItemCallback afterJumpEvent;
	
	public LilyField(ResourceManager resources) {
		float offsetY = 0;
		for (int i = 0; i < lines.length; i++) {
			// i % 2 gives row types 0, 1, 0, 1, so neighbouring rows get opposite lily patterns.
			lines [i] = new LilyLine(resources, i % 2);
			AddItem(lines [i]);
			lines [i].y = offsetY;
			offsetY += 35f;
		}

		frog = new Frog(resources, 0, 165f, lines [0]);
		AddItem(frog);
		
		croc = new Animation(resources.GetAnimation(Animations.CROC));
		croc.SetFPS(10);
		croc.SetEndCallback(true, new ItemCallback() {
			@Override
			public void Event(long param) {
				AfterCroc();
			}
		});
		AddItem(croc);
		croc.visible = false;
		
		jumpEvent = new ItemCallback() {
			@Override
			public void Event (long param) {
				Jump();
			}
		};
		
		afterJumpEvent = new ItemCallback() {
			@Override
			public void Event (long param) {
				AfterJump();
			}
		};
		
		
		Reset();
	}
	
	public boolean End () {
		// Each Jump advances one row, so this turns true after four jumps.
		return currentLine >= LINES_NUM;
	}
	
	public PrizeItem [] GetPrizeItems () {
		PrizeItem [] pItems = new PrizeItem [lines.length];
		for (int i = 0; i < lines.length; i++) {
			pItems [i] = lines [i].GetPrizeItem();
		}
		return pItems;
	}
	
	public void ReadyToJump (int prize, ItemCallback afterJump) {
		this.afterJump = afterJump;
		nextPrize = prize;
		// Precondition: End must be false, because at currentLine 4 this index is out of range.
		frog.ReadyToJump(lines [currentLine], prize > 0, jumpEvent);
	}

	private void Jump () {
		frog.Jump(afterJumpEvent);
		// The row is hidden while the jump is under way, using the prize stored by ReadyToJump and
		// the lily the frog sits on.
		HideNextLine();
	}
	
	private void AfterJump () {
		if (nextPrize == 0) {
			frog.Stop();
			croc.x = frog.x - 3;
			croc.y = frog.y + 20;
			croc.visible = true;
			croc.Play();
		} else
			if (afterJump != null) afterJump.Event(0);
	}
	
	private void AfterCroc () {
		croc.visible = false;
		frog.visible = false;
		// Param 1 tells the caller the round ended at the crocodile; AfterJump sends 0 when the
		// frog lands on a prize.
		if (afterJump != null) afterJump.Event(1);
	}
	
	private void HideNextLine () {
		if (currentLine >= 0 && currentLine < lines.length) {
			lines [currentLine].Hide(nextPrize, frog.GetCurrentLily());
			currentLine++;
		}
	}
	
	public void Reset () {
		frog.Reset();
		frog.visible = true;
		frog.x = 0;
		frog.y = -35f;
		
		currentLine = 0;
		
		croc.Reset();
		croc.Stop();
		
		for (LilyLine line : lines) {
			line.Reset();
		}
	}
}
