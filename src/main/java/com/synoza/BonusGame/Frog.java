/*
 * Animates the bonus-game frog riding a lily back and forth between the stops in LilyLine.coords,
 * resting at each one and jumping forward on request. Update drives a small state machine:
 * stopped, jumping, resting or moving, with a pre-jump countdown that runs only while moving.
 * ReadyToJump records the outcome and arms a callback that fires when the frog reaches its current
 * target stop, and Jump performs the jump. A win puts the frog back on its lily and hides that
 * stop's lily in the LilyLine. A loss plays the fail animation and freezes the frog through Stop
 * until Reset.
 */
package com.synoza.BonusGame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.Items.Animation;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;
import com.synoza.Resources.Animations;

public class Frog extends ItemsContainer{
	
	private Sprite lilySprites[] = new Sprite[2];
	
	private StaticItem lily = new StaticItem(null);
	
	private StaticItem lilyWave;
	
	private float direction = 1;
	
	private final float SPEED = 50;
	
	private ItemCallback jumpCallback;
	
	private final float BLINK = 0.1f;
	
	private Animation frogNormal, frogFail;
	
	private LilyLine line;
	
	private float fromX, toX;
	
	private float blink = BLINK;
	
	private boolean beforeJump = false;
	
	private float xForJump = 0;
	
	private LilyLine lilyLine;
	
	private boolean jump = false;
	
	private float jumpDist=0;
	
	private final float JUMP_DIST = 35;
	
	private final float PAUSE = 1;
	
	private float pause = 0;
	
	/**
	 * Index into LilyLine.coords of the stop the frog heads for or rests on; it runs from 0 to 4
	 * and back.
	 */
	private int nextPause;
	
	private boolean prize = false;
	
	private boolean stop = false;
	
	private ResourceManager resources;
	
	private ItemCallback afterJumpCallback;
	
	// ///////////////////////////////////////////////////////////
	
	public Frog(ResourceManager rm, float from, float to, LilyLine ll) {	
		resources = rm;
		line = ll;
		fromX = from;
		toX = to;		
		
		lilySprites[0] = resources.GetSprite("lily", 1);
		lilySprites[1] = resources.GetSprite("lily", 2);
		
		lilyWave = new StaticItem(resources.GetSprite("lily-wave"));
		
		frogNormal = new Animation(resources.GetAnimation(Animations.FROG_NORMAL));
		frogNormal.SetFPS(10);
		
		frogFail = new Animation(resources.GetAnimation(Animations.FROG_FAIL));
		frogFail.SetFPS(5);
		
		AddItem(lilyWave);
		AddItem(lily);
		AddItem(frogNormal);
		AddItem(frogFail);
		
		SetNormal(true);
		
		Reset();
		
		frogFail.x = 2;
		frogNormal.x = 2;
		
		frogFail.y = 5;
		frogNormal.y = 5;
		
		lilyWave.x = -3;
		lilyWave.y = 2;
		
		frogNormal.SetEndCallback(true, null);
		
		// The first target is coords[1].
		nextPause = 1;
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void SetNormal(boolean normal) {
		if (normal) {
			frogNormal.visible = true;
			frogFail.visible = false;
		} else {
			frogNormal.visible = false;
			frogFail.visible = true;
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void ReadyToJump(LilyLine ll, boolean correct, ItemCallback callback) {
		lilyLine = ll;	
		jumpCallback = callback;
		
		prize = correct;
		
		if (!correct) {
			frogFail.Reset();
			SetNormal(false);
		}
		
		beforeJump = true;

		
		// xForJump is the distance left to the current stop along the direction of travel.
		// UpdateBeforeJump counts it down at the same SPEED as UpdateMove, so the callback fires
		// about when the frog arrives.
		if (direction > 0) {
			xForJump = LilyLine.coords[nextPause] - x;
		} else {
			xForJump = x - LilyLine.coords[nextPause];
		}
		
		// While resting the frog is already on a stop, so the callback fires at once and the
		// countdown is skipped.
		if (pause > 0) {
			jumpCallback.Event(0);
			beforeJump = false;
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void Reset() {
		lily.SetSprite(lilySprites[0]);
		
		SetNormal(true);
		
		stop = false;
		
		direction = 1;
		lilyWave.x = -3;
		lilyWave.FlipX(false);
		
		lily.visible = true;
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void Stop() {
		stop = true;
	}
	
	// ///////////////////////////////////////////////////////////
	
	public int GetCurrentLily() {
		return nextPause;
	}
	
	// ///////////////////////////////////////////////////////////
	
	public void Jump(ItemCallback callback) {
		// Clearing pause means that once the jump ends, Update resumes movement rather than the
		// interrupted rest.
		pause = 0;
		
		afterJumpCallback = callback;
		
		if (prize) {
			frogNormal.Reset();
			frogNormal.Play();
			jumpDist = JUMP_DIST;
		} else {
			resources.PlaySound("bonus-die");
			frogFail.Play();
			// On a miss the caller's callback fires at the end of the fail animation; UpdateJump
			// calls afterJumpCallback only on a win.
			frogFail.SetEndCallback(true, callback);
			jumpDist = 25;
		}
				
		jump = true;
		
		lily.visible = false;
		lilyWave.visible = false;
	}
	
	// ///////////////////////////////////////////////////////////

	@Override
	public void Update(float deltaTime) {

		super.Update(deltaTime);
		
		if (stop) {
			return;
		}
		
		
		// A jump overrides both resting and moving, and the pre-jump countdown advances only on
		// moving frames.
		if (jump) {
			UpdateJump(deltaTime);
		} else if (pause > 0) {
			UpdatePause(deltaTime);
		} else {		
			UpdateMove(deltaTime);
			
			if (beforeJump) {
				UpdateBeforeJump(deltaTime);
			}			
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void UpdatePause(float deltaTime) {
		pause -= deltaTime;
		
		if (pause < 0) {
			// When a rest ends the target index steps in the direction of travel and bounces at
			// the ends. At 4 moving right, direction becomes -1 and the next target is 3. At 0
			// moving left, it becomes 1 and the next target is 1.
			if (direction > 0) {
				if (nextPause < 4) {
					nextPause++;
				} else {
					direction = -1;
					lilyWave.x = 0;
					lilyWave.y = 2;
					lilyWave.FlipX(true);
					nextPause--;
				}
			} else {
				if (nextPause > 0) {
					nextPause--;
				} else {
					direction = 1;
					lilyWave.x = -3;
					lilyWave.y = 2;
					lilyWave.FlipX(false);
					nextPause++;
				}
			}
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void UpdateBeforeJump(float deltaTime) {
		xForJump -= SPEED * deltaTime;
		
		if (xForJump <= 0) {
			beforeJump = false;
			
			if (jumpCallback != null) {
				jumpCallback.Event(0);
			}				
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void UpdateJump(float deltaTime) {
		// The frog rises at 1.6 times SPEED, 80 units per unit of deltaTime.
		float dx = SPEED * 1.6f * deltaTime;
		jumpDist -= dx;
		
		y += dx;
		
		if (jumpDist<= 0) {
			// Adding the negative remainder undoes the overshoot, so the total rise equals the
			// jump distance. With 5 left and dx 8, y gains 8 and jumpDist becomes -3, so y drops
			// back 3 for a net rise of 5.
			y += jumpDist;
			jump = false;			
			
			if (prize) {
				frogNormal.Reset();
				frogNormal.Stop();
				
				SetNormal(true);
				
				lily.visible = true;
				
				lilyWave.visible = true;
				
				if (afterJumpCallback != null) {
					afterJumpCallback.Event(0);
				}
				
				// The landing stop's lily is hidden after the win callback has run.
				lilyLine.HideLily(nextPause);
			} else {
				Stop();
			}
		}
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void UpdateMove(float deltaTime) {
		x += direction * deltaTime * SPEED;
		
		float target = LilyLine.coords[nextPause];
		
		if (direction > 0) {
			// Overshooting the target snaps x onto it and starts a rest of PAUSE; the blink step
			// just after then keeps the wave hidden.
			if (x > target) {
				Pause();
				x = target;
			}
		} else {
			if (x < LilyLine.coords[nextPause]) {
				Pause();
				x = target;
			}
		}
		
		UpdateBlink(deltaTime);
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void Pause() {
		pause = PAUSE;
		lilyWave.visible = false;
	}
	
	// ///////////////////////////////////////////////////////////
	
	private void UpdateBlink(float deltaTime) {		
		blink -= deltaTime;
		
		// While resting the wave stays hidden; while moving it toggles every BLINK of deltaTime.
		if (pause > 0) {
			lilyWave.visible = false;
		} else {
			if (blink <= 0) {
				blink = BLINK;
				lilyWave.visible = !lilyWave.visible;
			}
		}		
	}
	
	// ///////////////////////////////////////////////////////////

}
