/*
 * Animates a torch that swings between -5 and 65 degrees, moving 60*dt per update and pausing at
 * each end, where it either lights a spot on that side or shows eyes. Open requests a reveal,
 * which happens at once if the torch is paused at an end and otherwise at the next end. While
 * times is above zero, each reveal shows a frog and reports Event(0); after that it shows the
 * crocodile. Once the crocodile's pause runs out, Update stops the torch and reports Event(1).
 * SetTimes sets the frog count and resets the swing.
 */
package com.synoza.SuperBonusGame;

import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;

public class Torch extends ItemsContainer {
	
	private ResourceManager resources;
	
	private ItemCallback callback;
	
	private StaticItem torch;
	private StaticItem eyes;
	private StaticItem croc;
	private StaticItem frog;
	private StaticItem light;
	private float rotation = 0;
	private int direction = 1;
	
	/**
	 * Pause at an end with no reveal. Reveals at the end of a swing use 3 on the left and 2 on the
	 * right, and Open during a pause uses 3.
	 */
	private final float PAUSE = 1.0f;
	private float pause = 0.0f;
	
	private int times = 0;
	/**
	 * open means a reveal is requested or showing; stop means the crocodile's pause has ended,
	 * which freezes Update and makes Open ignored until Reset.
	 */
	private boolean open = false;
	private boolean stop = false;
	
	public Torch(ResourceManager resources, ItemCallback callback) {
		this.resources = resources;
		this.callback  = callback;
		torch = new StaticItem(resources.GetSprite("sg-torch"));
		// Rotation pivots around this local point of the torch sprite.
		torch.GetSprite().setOrigin(3, -2);
		
		eyes = new StaticItem(resources.GetSprite("sg-eyes"));
		croc = new StaticItem(resources.GetSprite("sg-croc"));
		frog = new StaticItem(resources.GetSprite("sg-frog"));
		
		light = new StaticItem(resources.GetSprite("sg-light"));
		
		AddItem(eyes);
		AddItem(croc);
		AddItem(frog);
		AddItem(light);
		AddItem(torch);
		
		eyes.visible = false;
		croc.visible = false;
		frog.visible = false;
		light.visible = false;
	}
	
	public void SetTimes(int times) {
		this.times = times;
		Reset();
	}
	
	public void Open() {
		if(!open && !stop) {
			// Paused at an end, so reveal on that side now; rotation below 0 means the -5 end,
			// which Update also pairs with OpenRight.
			if(pause > 0) {
				open = true;
				pause = 3;
				if(rotation < 0) {
					OpenRight();
				} else {
					OpenLeft();
				}
			} else {
				// Still moving, so Update performs the reveal when the swing next reaches an end.
				open = true;
			}
		}
	}
	
	@Override
	public void Update(float dt) {
		if(!stop) {
			if(pause > 0) {
				pause -= dt;
				// Clearing open lets the next select press request a new reveal; a visible
				// crocodile ends the round instead.
				if(pause <= 0) {
					open = false;
					if(croc.visible) {
						stop = true;
						callback.Event(1);
					}
				}
			} else {
				// Example: with dt 0.016 and direction 1, rotation grows by 0.96 per update, so a
				// full 70-degree swing takes about 73 updates.
				float diff = 60 * dt * direction;
				rotation += diff;
				// Whatever was shown at the last end is hidden as soon as the swing resumes.
				eyes.visible = false;
				frog.visible = false;
				croc.visible = false;
				light.visible = false;
				if(rotation > 65) {
					direction = -1;
					// Clamping to the limit makes the next swing start from the edge rather than
					// past it.
					rotation = 65;
					if(open) {
						pause = 3;
						OpenLeft();
					} else {
						pause = PAUSE;
						eyes.x = -44;
						eyes.y = 44;
						eyes.visible = true;
					}
				} else if(rotation < -5) {
					rotation = -5;
					direction = 1;
					if(open) {
						pause = 2;
						OpenRight();
					} else {
						pause = PAUSE;
						eyes.x = 38;
						eyes.y = 44;
						eyes.visible = true;
					}
				}
				torch.GetSprite().setRotation(rotation);
			}
		}
	}
	
	private void OpenLeft() {
		OpenPrime(-57, 38, -64, 27, true);
	}
	
	private void OpenRight() {
		OpenPrime(28, 38, 21, 27, false);
	}
	
	// Shows a frog while wins remain, otherwise the crocodile
	private void OpenPrime (float x, float y, float lx, float ly, boolean reverce) {
		light.x = lx;
		light.y = ly;
		light.FlipX(reverce);
		light.visible = true;
		// times drops by one per frog, so SetTimes(2) gives two frogs and the third reveal is the
		// crocodile.
		if(times > 0) {
			frog.visible = true;
			resources.PlaySound("superbonus-win");
			frog.x = x;
			frog.y = y;
			times--;
			callback.Event(0);
		} else {
			croc.visible = true;
			resources.PlaySound("superbonus-die");
			croc.x = x;
			croc.y = y;
		}
	}
	
	public void Reset() {
		// times is left unchanged, which is why SetTimes stores it before calling here.
		open = false;
		stop = false;
		croc.visible = false;
		frog.visible = false;
		rotation = 0;
		direction = 1;
		pause = 0;
	}
}
