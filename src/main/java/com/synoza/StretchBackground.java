/*
 * Holds a portrait and a landscape background sprite, each sized to the base screen in its
 * orientation, and shows one of them after SetPortrait or SetLandscape is called.
 */
package com.synoza;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.StaticItem;

public class StretchBackground extends ItemsContainer {
	StaticItem port;
	StaticItem land;
	
	public StretchBackground(Sprite spritePort, Sprite spriteLand){		
		// 240 by 360 for portrait and 360 by 240 for landscape match FairyLand's background
		// camera, so the image fills the view at any window shape.
		spritePort.setSize(FairyLand.BASE_SCREEN.h, FairyLand.BASE_SCREEN.w);
		spriteLand.setSize(FairyLand.BASE_SCREEN.w, FairyLand.BASE_SCREEN.h);
		
		port = new StaticItem(spritePort);
		land = new StaticItem(spriteLand);
		
		AddItem(port);		
		AddItem(land);
	}
	
	public void SetPortrait(){		
		port.visible = true;
		land.visible = false;
	}
	
	public void SetLandscape(){
		port.visible = false;
		land.visible = true;
	}
}
