/*
 * Builds the slot machine control panel: side and bottom backgrounds, minus and plus buttons for
 * lines and bet, a start button, a blinking double button with a separate disabled double image,
 * and four text fields for lines, bet, total bet and win. Each button forwards its click to the
 * SlotPanelCallback given through SetCallback, and clicks that arrive before one is set are
 * dropped. The owner updates the texts through SetLines, SetBet, SetTotalBet and SetWin/AddWin,
 * and turns input on or off with EnableButtons and EnableDoubleButton. The running win is kept in
 * currentWin, so AddWin adds onto the value from the last SetWin.
 */
package com.synoza.crazy_slots.panels;

import com.badlogic.gdx.graphics.Color;
import com.synoza.crazy_slots.Cuc;
import com.synoza.crazy_slots.RH;
import com.synoza.items.BlinkingItem;
import com.synoza.items.CenteredText;
import com.synoza.items.ClickableItem;
import com.synoza.items.DisabledClickableItem;
import com.synoza.items.ItemsContainer;
import com.synoza.items.StaticItem;
import com.synoza.items.types.ItemCallback;

public class SlotPanel extends ItemsContainer {
	/**
	 * Receives one call per button press; the panel calls these only from its click handlers.
	 */
	public interface SlotPanelCallback {
		public void Double();
		public void Start();
		public void LinesPlus();
		public void LinesMinus();
		public void BetPlus();
		public void BetMinus();
	}
	
	private DisabledClickableItem linesMinusButton;
	private DisabledClickableItem linesPlusButton;
	private DisabledClickableItem betMinusButton;
	private DisabledClickableItem betPlusButton;
	private DisabledClickableItem startButton;
	private BlinkingItem doubleButton;
	private StaticItem doubleButtonDisabled;
	
	private CenteredText betValue;
	private CenteredText linesValue;
	private CenteredText totalBetValue;
	private CenteredText winValue;

	/**
	 * Null until SetCallback is called, which is why every click handler checks it before
	 * forwarding.
	 */
	private SlotPanelCallback callback;
	
	public SlotPanel()
	{		
		StaticItem sidePanel = RH.NewStatic("remake-side-panel-slot");
		
		StaticItem bottomPanel = RH.NewStatic("remake-slot-bottom-panel");
		
		// Each of the five DisabledClickableItems gets a normal sprite and a disabled-variant
		// image, and EnableButtons switches all five together.
		linesMinusButton = new DisabledClickableItem(Cuc.Resources().GetSprite("lobby", "remake-button-minus"), RH.NewStatic("remake-button-minus-disabled"), new ItemCallback()
		{
			@Override
			public void Event(long touchedTime)
			{
				if (callback != null) callback.LinesMinus();	
			}	
		});
		
		linesPlusButton = new DisabledClickableItem(Cuc.Resources().GetSprite("lobby", "remake-button-plus"), RH.NewStatic("remake-button-plus-disabled"), new ItemCallback()
		{
			@Override
			public void Event(long touchedTime)
			{
				if (callback != null) callback.LinesPlus();	
			}	
		});		
		
		betMinusButton = new DisabledClickableItem(Cuc.Resources().GetSprite("lobby", "remake-button-minus"), RH.NewStatic("remake-button-minus-disabled"), new ItemCallback()
		{
			@Override
			public void Event(long touchedTime)
			{
				if (callback != null) callback.BetMinus();	
			}	
		});
		
		betPlusButton = new DisabledClickableItem(Cuc.Resources().GetSprite("lobby", "remake-button-plus"), RH.NewStatic("remake-button-plus-disabled"), new ItemCallback()
		{
			@Override
			public void Event(long touchedTime)
			{
				if (callback != null) callback.BetPlus();	
			}	
		});	
		
		startButton = new DisabledClickableItem(Cuc.Resources().GetSprite("lobby", "remake-button-start"),
				RH.NewStatic("remake-button-start-disabled"), new ItemCallback() {
			
			@Override
			public void Event(long touchedTime) {
				if (callback != null) callback.Start();
			}
		});
		
		{
			// This local name hides the field, so the handler has to reach the listener through
			// SlotPanel.this.callback.
			ItemCallback callback = new ItemCallback()
			{
				@Override
				public void Event(long touchedTime)
				{
					if (SlotPanel.this.callback != null) SlotPanel.this.callback.Double();	
				}	
			};
			
			StaticItem b0 = RH.NewStatic("remake-button-double");
			StaticItem b1 = RH.NewStatic("remake-button-double-blink");
			// Both frames of the blinking button share one handler, so a tap reaches Double on
			// either frame.
			ClickableItem bb0 = new ClickableItem(b0, callback);
			ClickableItem bb1 = new ClickableItem(b1, callback);
			
			doubleButton = new BlinkingItem(bb0, bb1);
			doubleButton.StartBlink();
		
			// It takes the same position as doubleButton, set below, and EnableDoubleButton keeps
			// exactly one of the two visible.
			doubleButtonDisabled = RH.NewStatic("remake-button-double-disabled");
		}
	
		betValue = new CenteredText(Cuc.Resources().GetFont("f-normal"));
		betValue.SetColor(Color.WHITE);
		betValue.SetScale(1.2f);
		
		linesValue = new CenteredText(Cuc.Resources().GetFont("f-normal"));
		linesValue.SetColor(Color.WHITE);
		linesValue.SetScale(1.2f);
		
		totalBetValue = new CenteredText(Cuc.Resources().GetFont("f-normal"));
		totalBetValue.SetColor(Color.WHITE);
		totalBetValue.SetScale(1.2f);
		
		winValue = new CenteredText(Cuc.Resources().GetFont("f-normal"));
		// Unlike the other three texts, no color is set here, so the win text keeps whatever color
		// CenteredText starts with.
		winValue.SetScale(1.2f);
		
		AddItem(sidePanel);
		AddItem(bottomPanel);
		AddItem(linesMinusButton);
		AddItem(linesPlusButton);
		AddItem(betMinusButton);
		AddItem(betPlusButton);
		AddItem(startButton);
		AddItem(doubleButton);
		AddItem(doubleButtonDisabled);
		AddItem(betValue);
		AddItem(linesValue);
		AddItem(winValue);
		AddItem(totalBetValue);
		
		// Buttons are chained left to right from linesMinusButton's x. With 40-wide buttons and
		// the minus button at 0, lines plus sits at 40.5 and bet minus at 80.5, with no margin
		// between the two groups. Bet plus follows at 121 and start at 162.5.
		final float margin = 0.5f;

		linesPlusButton.x = linesMinusButton.x + linesMinusButton.GetWidth() + margin;
		betMinusButton.x = linesPlusButton.x + linesPlusButton.GetWidth();
		betPlusButton.x = betMinusButton.x + betMinusButton.GetWidth() + margin;
		startButton.x = betPlusButton.x + betPlusButton.GetWidth() + 1.5f;
		
		// The double button sits one unit right of start and one unit above its top edge, and both
		// double images share this spot, so toggling visibility swaps them in place.
		doubleButtonDisabled.x = doubleButton.x = startButton.x + 1;
		doubleButtonDisabled.y = doubleButton.y = startButton.y + startButton.GetHeight() + 1;
		
		// Fixed coordinates for the value texts, independent of the button positions computed
		// above.
		linesValue.x = 101;
		linesValue.y = 40;
		
		betValue.x = 221;
		betValue.y = 40;
		
		totalBetValue.x = 340;
		totalBetValue.y = 123;
		
		winValue.x = 320;
		winValue.y = 104;
		
		// The panel starts with only the disabled double image showing until the owner enables the
		// double button.
		EnableDoubleButton(false);
		sidePanel.x = 240;
	}
	
	public void SetCallback(SlotPanelCallback callback) {
		this.callback = callback;
	}
	
	public void SetLines(int lines)
	{
		linesValue.SetText(lines + "");		
	}
	
	public void SetBet(int bet)
	{
		betValue.SetText(bet + "");
	}
	
	public void SetTotalBet(int totalBet)
	{
		totalBetValue.SetText(totalBet + "");
	}
	
	public int GetCurrentWin() { return currentWin; }
	
	private int currentWin = 0;
	
	/**
	 * Replaces the running total, and a zero or negative win clears the text instead of showing a
	 * number.
	 */
	public void SetWin(int win) {
		currentWin = win;
		
		if (currentWin > 0) {
		winValue.SetText(currentWin + "");
		} else {
		winValue.SetText("");
		}
	}
	
	/**
	 * Adds onto the running total left by SetWin or earlier AddWin calls and always shows the
	 * number. For example, SetWin(0) then AddWin(50) and AddWin(25) shows 75, and unlike SetWin a
	 * total of 0 is shown as "0".
	 */
	public void AddWin(int win) {
		currentWin += win;
		winValue.SetText(currentWin + "");
	}
	
	/**
	 * Switches the bet, lines and start buttons together; the double button is handled separately
	 * by EnableDoubleButton.
	 */
	public void EnableButtons(boolean enable) {
		if (enable) {
			betMinusButton.Enable();
			betPlusButton.Enable();
			linesMinusButton.Enable();
			linesPlusButton.Enable();
			startButton.Enable();
		} else {
			betMinusButton.Disable();
			betPlusButton.Disable();
			linesMinusButton.Disable();
			linesPlusButton.Disable();
			startButton.Disable();
		}
	}
	
	public void EnableDoubleButton(boolean enable) {
		if (enable) {
			doubleButton.visible = true;
			doubleButtonDisabled.visible = false;
		} else {
			doubleButton.visible = false;
			doubleButtonDisabled.visible = true;
		}
		
	}
}
