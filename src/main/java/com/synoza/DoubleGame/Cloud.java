/*
 * Plays a timed result bubble. ShowWin or ShowLoss shows the first cloud, and Update then counts
 * down in milliseconds. Each 100 ms step reveals the next cloud, and after the third cloud the win
 * or loss image stays for 1500 ms. Then everything is hidden and the callback gets 0. Timeline:
 * cloud 0 shows at 0 ms, cloud 1 at 100, cloud 2 at 200, the result at 300, and the callback fires
 * at 1800.
 */
package com.synoza.DoubleGame;

import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;

public class Cloud extends ItemsContainer {
	final float INTERVAL = 100.0f;
	final float LAST_INTERVAL = 1500.0f;
	
	StaticItem [] cloud = new StaticItem [3];
	StaticItem cloudWin;
	StaticItem cloudLoss;
	
	ItemCallback callback;
	
	boolean show = false;
	boolean win = false;
	
	float interval = 0.0f;
	
	public Cloud(ResourceManager resources) {
		cloud [0] = new StaticItem(resources.GetSprite("cloud", 1));
		cloud [1] = new StaticItem(resources.GetSprite("cloud", 2));
		cloud [2] = new StaticItem(resources.GetSprite("cloud", 3));
		
		cloudWin = new StaticItem(resources.GetSprite("cloud-win"));
		cloudLoss = new StaticItem(resources.GetSprite("cloud-loss"));
		
		cloud [1].x = 3;
		cloud [1].y = 3;

		cloud [2].x = cloud [1].x + 3;
		cloud [2].y = cloud [1].y + 3;
		
		cloudWin.x = cloud [2].x + 3;
		cloudWin.y = cloud [2].y + 3;
		
		cloudLoss.x = cloudWin.x;
		cloudLoss.y = cloudWin.y;
		
		AddItem(cloud [0]);
		AddItem(cloud [1]);
		AddItem(cloud [2]);
		AddItem(cloudWin);
		AddItem(cloudLoss);
		HideAll();
	}
	
	private void HideAll () {
		cloud [0].visible = false;
		cloud [1].visible = false;
		cloud [2].visible = false;
		cloudWin.visible = false;
		cloudLoss.visible = false;
	}
	
	public void ShowWin (ItemCallback callback) {
		this.callback = callback;
		HideAll();
		show = true;
		win = true;
		interval = INTERVAL;
		cloud [0].visible = true;
	}
	
	public void ShowLoss (ItemCallback callback) {
		this.callback = callback;
		show = true;
		win = false;
		interval = INTERVAL;
		cloud [0].visible = true;
	}
	
	public void Stop () {
		show = false;
		HideAll();
	}
	

	@Override
	public void Update(float deltaTime) {
		if (show) {
			// deltaTime is in seconds, so it is scaled to match the millisecond intervals.
			interval -= deltaTime * 1000;
			if (interval <= 0) {
				// The checks run from last stage to first because earlier clouds stay visible;
				// testing cloud[1] first would stop the sequence from moving past it.
				if (cloudWin.visible || cloudLoss.visible) {
					show = false;
					HideAll();
					if (callback != null) callback.Event(0);
				} else
					if (cloud [2].visible) {
						if (win) {
							cloudWin.visible = true;
						} else
							cloudLoss.visible = true;
						interval = LAST_INTERVAL;
					} else {
						if (cloud [1].visible) {
							cloud [2].visible = true;
							interval = INTERVAL;
						} else {
							cloud [1].visible = true;
							interval = INTERVAL;
						}
					}
			}
		}
	}
}
