/*
 * Groups Facebook and Twitter share buttons, a prize icon over each, a "free 200" label and a
 * backing panel sprite. The buttons open the matching share dialogs through FairyLand.dialogs.
 * Each prize icon's visibility is set from outside, and the label is hidden once both icons are
 * hidden. Portrait puts the buttons in a row at y 317 with no panel; landscape shows the panel at
 * (3, 97), with the label at its top and the buttons stacked below, placed by measured sizes.
 */
package com.synoza.MainMenu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.FairyLand;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.StaticItem;

public class SharePanel extends ItemsContainer {
	private ClickableItem facebookButton;
	private ClickableItem twitterButton;
	/**
	 * Index 0 is the portrait label and 1 the landscape one.
	 */
	private Sprite[] free200Sprites = new Sprite[2];
	private StaticItem panel;
	private StaticItem facebookPrizeIcon;
	private StaticItem twitterPrizeIcon;
	private Sprite panelSprite;
	private StaticItem free200;

	public SharePanel(ResourceManager resources) {
		// The panel starts with no sprite, so it draws nothing and measures zero until
		// SetLandscape assigns panelSprite.
		panel = new StaticItem(null);
		panelSprite = resources.GetSprite("panel");
		facebookButton = new ClickableItem(resources.GetSprite("facebook-button"), new ItemCallback() {
			@Override
			public void Event(long value) {
				ShareFacebook();
			}
		});
		twitterButton = new ClickableItem(resources.GetSprite("twitter-button"), new ItemCallback() {
			@Override
			public void Event(long value) {
				ShareTwitter();
			}
		});
		facebookPrizeIcon = new StaticItem(resources.GetSprite("prize-box"));
		twitterPrizeIcon = new StaticItem(resources.GetSprite("prize-box"));
		// The label gets its sprite only from SetPortrait or SetLandscape.
		free200 = new StaticItem(null);
		free200Sprites[0] = resources.GetSprite("200-port");
		free200Sprites[1] = resources.GetSprite("200-land");

		AddItem(panel);
		AddItem(facebookButton);
		AddItem(twitterButton);
		// Prize icons and the "free 200" label are added after the buttons,
		// so they are drawn on top of them.
		AddItem(facebookPrizeIcon);
		AddItem(twitterPrizeIcon);
		AddItem(free200);
	}

	/**
	 * true shows the icon. CheckVisibility can only hide the label; nothing in this class makes it
	 * visible again.
	 */
	public void SetVisibility(boolean facebook, boolean twitter) {
		facebookPrizeIcon.visible = facebook;
		twitterPrizeIcon.visible = twitter;
		CheckVisibility();
	}

	private void ShareFacebook() {
		FairyLand.dialogs.StartFacebook();
	}

	private void ShareTwitter() {
		FairyLand.dialogs.StartTwitter();
	}

	public void HideFacebookPrizeButton() {
		facebookPrizeIcon.visible = false;
		CheckVisibility();
	}

	public void HideTwitterPrizeButton() {
		twitterPrizeIcon.visible = false;
		CheckVisibility();
	}

	// If both prize icons are hidden, the "free 200" label is hidden too.
	public void CheckVisibility() {
		if (!twitterPrizeIcon.visible && !facebookPrizeIcon.visible) {
			free200.visible = false;
		}
	}

	@Override
	public void SetPortrait() {
		free200.SetSprite(free200Sprites[0]);
		panel.SetSprite(null);

		free200.x = 55;
		free200.y = 319;

		facebookButton.x = 4;
		facebookButton.y = 317;
		twitterButton.x = 193;
		twitterButton.y = 317;
		// The Facebook icon starts a fifth of its width left of the button and a third of its
		// height below it. The Twitter icon hangs a fifth of its width past the button's right
		// edge: with a 100-wide button at x 193 and a 30-wide icon, x = 193 + 100 - 24 = 269.
		facebookPrizeIcon.x = facebookButton.x - facebookPrizeIcon.GetWidth() / 5;
		facebookPrizeIcon.y = facebookButton.y - facebookPrizeIcon.GetHeight() / 3;
		twitterPrizeIcon.x = twitterButton.x + twitterButton.GetWidth() - twitterPrizeIcon.GetWidth() * 4 / 5;
		twitterPrizeIcon.y = twitterButton.y - twitterPrizeIcon.GetHeight() / 3;
	}

	@Override
	public void SetLandscape() {
		// Sprites are set before positioning because the lines below read the panel's and the
		// label's heights.
		free200.SetSprite(free200Sprites[1]);
		panel.SetSprite(panelSprite);

		panel.x = 3;
		panel.y = 97;
		free200.x = panel.x + 3;
		// Top-aligns the label 3 units inside the panel; with a 150-high panel and a 20-high
		// label, y = 97 + 150 - 20 - 3 = 224.
		free200.y = panel.y + panel.GetHeight() - free200.GetHeight() - 3;

		facebookButton.x = panel.x + 15;
		// The buttons stack downward under the label, with a 3-unit gap before Facebook and 7
		// units between Facebook and Twitter.
		facebookButton.y = free200.y - facebookButton.GetHeight() - 3;
		twitterButton.x = panel.x + 15;
		twitterButton.y = facebookButton.y - twitterButton.GetHeight() - 7;
		// In landscape, both icons overlap their button's left edge by a third of the icon width.
		facebookPrizeIcon.x = facebookButton.x - facebookPrizeIcon.GetWidth() / 3;
		facebookPrizeIcon.y = facebookButton.y - facebookPrizeIcon.GetHeight() / 3;
		twitterPrizeIcon.x = twitterButton.x - twitterPrizeIcon.GetWidth() / 3;
		twitterPrizeIcon.y = twitterButton.y - twitterPrizeIcon.GetHeight() / 3;
	}
}
