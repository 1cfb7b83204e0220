/*
 * Runs one slot-machine screen: it owns the reels (`Slot`), the pay-line selector (`Numbers`), the
 * bet, line, win and credit displays, and the line, bet, double, start, help and close buttons. A
 * round starts from the start button, which deducts `totalBet` from credits, saves the balance and
 * spins. The public entry points `CheckStart`, `Wins` and `CheckFinish` then build up the result.
 * The shared `win` flag decides what the start button does next: with a pending win it collects
 * the prize through `withdrawItem`, otherwise it spins again. Credits are kept in the preferences
 * under "credits".
 */
package com.synoza.Slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synoza.FairyLand;
import com.synoza.Game;
import com.synoza.Items.Align;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.DisabledClickableItem;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.PauseItem;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Scene;
import com.synoza.Items.StaticItem;
import com.synoza.Items.TextItem;
import com.synoza.Items.WithdrawItem;

public class SlotScene extends Scene
{

	private StaticItem background;
	private ClickableItem helpButton;
	private ClickableItem closeButton;

	
	Game game;

	
	private DisabledClickableItem startButton;
	private DisabledClickableItem betButton;
	private DisabledClickableItem doubleButton;
	private DisabledClickableItem lineButton;
	
	private PrizeItem betInfo;
	private PrizeItem linePlayInfo;
	private PrizeItem winInfo;
	private PrizeItem creditsInfo;
	private TextItem text;
	private StaticItem winLabel;

	
	public Numbers numbers;
	private Slot slot;
	private Labels labels;
	
	/**
	 * Starting balance, applied as the last step of `Init`. Callers can replace it afterwards
	 * through `SetCreditsValue`.
	 */
	public static final long    CREDITS_DEFAULT_VALUE = 100;
	
	/**
	 * Index 0 is the portrait sprite and index 1 the landscape one. `SetPortrait` and
	 * `SetLandscape` pick between them.
	 */
	private Sprite[] backgroundSprites = new Sprite[2];
	private Sprite[] winSprites = new Sprite[2];
	private Bet bet = new Bet();
	/**
	 * Per-line bet times the number of active lines, recomputed by `UpdateBetInfo`. The same
	 * figure is deducted per spin and passed to the bonus game.
	 */
	private int totalBet = 0;
	
	private WithdrawItem withdrawItem;
	private PauseItem pause = new PauseItem();
	
	/**
	 * Set by `Wins` during a round and cleared by `CheckStart` and `FinishWithdraw`. It switches
	 * the start button between spinning and collecting, and gates `SetDoubleButton`.
	 */
	private boolean win = false;
	
	public SlotScene(ResourceManager resources, Game game)
	{
		super(resources);
		this.game = game;
		resources.GetFont("arial-black");
		
		betInfo = new PrizeItem(this.resources, "digit", Align.CENTER);
		linePlayInfo = new PrizeItem(this.resources, "digit", Align.CENTER);
		winInfo = new PrizeItem(this.resources, "digit", Align.RIGHT);
		creditsInfo = new PrizeItem(this.resources, "digit", Align.RIGHT);
		text = new TextItem(this.resources, "f");
		
		// `Init` must run after the four `PrizeItem` displays exist, because it hands
		// `creditsInfo` and `winInfo` to `withdrawItem` and adds every display to the scene.
		Init();
	}
	
	public void SetCreditsValue(long value)
	{
		creditsInfo.SetValue(value);
	}
	
	public long GetCreditsValue()
	{
		return creditsInfo.GetValue();
	} 
	
	public void SetPrizeWin(long prizeWin)
	{
		winInfo.SetValue(prizeWin);
	}
	
	public void AddPrizeWin(long prizeWin)
	{
		winInfo.SetValue(winInfo.GetValue()+prizeWin);
	}
	
	/**
	 * Adds the current per-line bet times the line's prize multiplier to the win display. For
	 * example, a bet of 5 with prize 10 adds 50. The line is also queued for highlighting by
	 * `ShowPrizeLines`.
	 */
	public void Wins(int line, int prize)
    {
        win = true;
        winInfo.Add(bet.GetCurrentBet() * prize);
        numbers.AddLineForShow(line);
    }

    public void ShowLines()
    {
    	numbers.visible=true;
    }

    public void HideLines()
    {
    	numbers.visible=false;
    }

    public void HideButtons()
    {
        betButton.visible=false;
        lineButton.visible=false;
        doubleButton.visible=false;
        startButton.visible=false;
    }

    public void ShowButtons()
    {
        betButton.visible=true;
        lineButton.visible=true;
        doubleButton.visible=true;
        startButton.visible=true;
    }

    private void Init()
    {
        backgroundSprites[0] = resources.GetSprite("slot-background-port");
        backgroundSprites[1] = resources.GetSprite("slot-background-land");
        
        winSprites[0] = resources.GetSprite("win-port");
        winSprites[1] = resources.GetSprite("win-land");
        
        // The background and win label start with no sprite; the orientation methods assign one
        // before anything is positioned.
        background  = new StaticItem(null);
        
        winLabel = new StaticItem(null);

        slot = new Slot(resources, this);

	    // create buttons
	    StaticItem dlButton = new StaticItem(resources.GetSprite("line-button-disabled"));
	    
	    // Changing the line count changes the total bet, so both the bet and line displays are
	    // refreshed after the blink starts.
	    lineButton = new DisabledClickableItem(resources.GetSprite("line-button"), dlButton, new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	            numbers.StartBlink();
	            UpdateBetInfo();
	            UpdateLinePlayInfo();
	        }
	    });
	
	    StaticItem dbButton = new StaticItem(resources.GetSprite("bet-button-disabled"));
	
	    // Each press steps to the next bet value, then recomputes `totalBet` as bet times lines.
	    betButton = new DisabledClickableItem(resources.GetSprite("bet-button"), dbButton, new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	        	resources.PlaySound("bet");
	            bet.NextBet();
	            UpdateBetInfo();
	            UpdateLinePlayInfo();
	        }
	    });
	
	    StaticItem ddButton = new StaticItem(resources.GetSprite("double-button-disabled"));
	
	    doubleButton = new DisabledClickableItem(resources.GetSprite("double-button"), ddButton, new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	            OnDoubleButtonClick();
	        }
	    });
	    
	    StaticItem dsButton = new StaticItem(resources.GetSprite("start-button-disabled"));
	    
	    startButton = new DisabledClickableItem(resources.GetSprite("start-button"), dsButton, new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	            OnStartButtonClick();
	        }
	    });

        helpButton = new ClickableItem(resources.GetSprite("help-button"), new ItemCallback() {
            @Override
            public void Event(long param)
            {
                game.GoToHelp(0);
            }
        });
        
        closeButton = new ClickableItem(resources.GetSprite("close-button"), new ItemCallback() {
            @Override
            public void Event(long param)
            {
            	game.GoToMainMenu();
            }
        });
        
        numbers = new Numbers(resources, this);
        labels = new Labels(this.resources);
        
        // Receives both the credits and the win displays. `FinishWithdraw` runs once the withdraw
        // completes.
        withdrawItem = new WithdrawItem(new ItemCallback() {
            @Override
            public void Event(long param)
            {
                FinishWithdraw();
            }
        }, creditsInfo, winInfo);
        

	    AddItem(slot);
	    AddItem(background);
	    AddItem(labels);
	    AddItem(numbers);
	    AddItem(lineButton);
	    AddItem(betButton);
	    AddItem(doubleButton);
	    AddItem(startButton);
	    AddItem(helpButton);
	    AddItem(closeButton);
	    AddItem(betInfo);
	    AddItem(linePlayInfo);
	    AddItem(winLabel);
	    AddItem(winInfo);
	    AddItem(creditsInfo);
	    AddItem(text);
	    AddItem(withdrawItem);
	    AddItem(pause);
	    
	    text.SetScale(0.75f);
	    text.SetFontHeight(60);
	    text.y = 350f;
	
	    // Initial state: everything is clickable except double, since there is nothing to double
	    // yet.
	    SetAllButtonsToReady();
	
	    UpdateBetInfo();
	    UpdateLinePlayInfo();
	    
	    // The win display and its label stay hidden until `CheckFinish` sees a win.
	    SetWinInfoVisibility(false);
	
	
	    winInfo.SetValue(0);
	
	    // The line button gets a second pair of listeners, one that toggles the lines shown and
	    // one that undoes that toggle.
	    lineButton.SetListeners(new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	            numbers.ToggleLines();
	        }
	    }, new ItemCallback() {
	        @Override
	        public void Event(long param)
	        {
	            numbers.UndoToggle();
	        }
	    });
	

	    // The balance is set after the bet displays, so the first `DeductCredits` works against
	    // `CREDITS_DEFAULT_VALUE` unless a caller overrides it.
	    SetCreditsValue(CREDITS_DEFAULT_VALUE);
    }

    private void SetWinInfoVisibility(boolean flag)
    {
    	winInfo.visible=flag;
        winLabel.visible = flag;
    }

    private void OnDoubleButtonClick()
    {
        // The current win amount is what the double game receives as its stake.
        game.GoToDoubleGame(winInfo.GetValue());
    }

    private void SetAllButtonsToReady()
    {
        startButton.Enable();
        betButton.Enable();
        lineButton.Enable();

        // Double stays off in the ready state. Only `SetDoubleButton` turns it on, and only after
        // a win.
        doubleButton.Disable();

        closeButton.Enable();
        helpButton.Enable();
        
    }

    private void DisableAllButtons()
    {
        startButton.Disable();
        betButton.Disable();
        lineButton.Disable();

        doubleButton.Disable();

        closeButton.Disable();
        helpButton.Disable();
    }

    /**
     * Called from outside after a win. Start stays available so the win can be collected; bet and
     * line are locked so `totalBet` cannot change. With no win it does nothing.
     */
    public void SetDoubleButton()
    {
        if (win)
        {
            startButton.Enable();
            betButton.Disable();
            lineButton.Disable();

            doubleButton.Enable();
            helpButton.Enable();
        }
    }

    private void ShowNotEnoughCreditsDialog()
    {
    }

    private void SaveCredits()
    {
        // The same key is written by `AddBonus`, so both paths share one stored balance.
        FairyLand.preferences.SetLongParam("credits", creditsInfo.GetValue());
    }

    /**
     * Ends a collect: it saves credits first, stops the coin sound, re-enables the buttons and
     * clears `win` and the win amount. It then swaps the win display back out for the line count
     * that `CheckFinish` hid.
     */
    private void FinishWithdraw()
    {
        SaveCredits();
        resources.StopSound("money");
        SetAllButtonsToReady();
        win = false;
        winInfo.SetValue(0);
        UpdateCreditsInfo();
        SetWinInfoVisibility(false);
        linePlayInfo.visible=true;
    }

    /**
     * All buttons are disabled so no spin or scene change can start mid-withdraw. The coin sound
     * plays only when there is a non-zero win to move.
     */
    public void StartWithdraw()
    {
        DisableAllButtons();
        winLabel.visible=true;
        winInfo.visible=true;
        

        withdrawItem.StartWithdraw();
        if (winInfo.GetValue() > 0)
        {
            resources.PlaySound("money");
        }
    }

    /**
     * Refuses the spin when the balance is below `totalBet`, leaving credits untouched. For
     * example, 8 credits against a bet of 10 returns false, while 10 against 10 leaves 0 and
     * returns true.
     */
    private boolean DeductCredits()
    {
        if ((creditsInfo.GetValue()-totalBet)<0)
        {
            return false;
        }
        creditsInfo.SetValue(creditsInfo.GetValue()-totalBet);

        return true;
        
    }

    /**
     * The shown lines are hidden first in both branches. With a pending win the press collects
     * instead of spinning.
     */
    private void OnStartButtonClick()
    {
        numbers.HideLines();

        if (win)
        {
            StartWithdraw();
        }
        else
        {
        	if (DeductCredits())
            {
                // The reduced balance is saved before the reels turn, and the buttons stay
                // disabled until `CheckFinish` or `SetDoubleButton` re-enables them.
                SaveCredits();
                DisableAllButtons();
                slot.StartRotation();
                
                FairyLand.dialogs.ShowAdMobBanner();
                
                UpdateCreditsInfo();
            }
            else
            {
            	// On a shortfall, a yes/no dialog opens the product list on "yes". "No" has a null
            	// callback, so it only closes the dialog.
            	FairyLand.dialogs.ShowYesNoDialog(
                		"Don’t have enough credits to make a bet? Would you like to fund your account?", 
                		new ItemCallback() {
                			@Override
                			public void Event(long param)
                			{
                				FairyLand.market.StartProductsList();
                			}
                			
                		}
                		, null);
            	
            }
        }
    }
    
    /**
     * Per-round reset: it clears the win flag and the set of lines queued for display, before
     * `Wins` calls accumulate.
     */
    public void CheckStart()
    {
        win = false;
        numbers.ResetLinesForShow();
    }

    /**
     * Runs when the spin has stopped. If there was a win, the win display takes the place of the
     * line-count display.
     */
    public void CheckFinish()
    {
    	FairyLand.dialogs.HideAdMobBanner();
    	
        if (win)
        {
            SetWinInfoVisibility(true);
            
            linePlayInfo.visible=false;
        }


        // When `CheckMonkeys` holds, the monkeys dance for a 2000 pause and the bonus game
        // follows. The prize lines are not shown on this path.
        if (slot.CheckMonkeys())
        {
            resources.PlaySound("quack");
            slot.StartDancingSymbols();

            pause.Pause(2000, new ItemCallback() {
                @Override
                public void Event(long param)
                {
                	AfterSymbolsDancing();
                }
            });
        }
        else
        {
            numbers.ShowPrizeLines();
            // After a win the buttons are left disabled here; `SetDoubleButton` is the path that
            // reopens them.
            if (!win)
            {
                SetAllButtonsToReady();
            }
        }
    }
    
    /**
     * Adds the bonus, saves the new balance, and stores the current time in whole seconds under
     * "bonus_time".
     */
    public void AddBonus(int value)
    {
        creditsInfo.SetValue(creditsInfo.GetValue()+value);
        FairyLand.preferences.SetLongParam("credits", creditsInfo.GetValue());
        FairyLand.preferences.SetLongParam("bonus_time", System.currentTimeMillis()/1000);
        
    }

    /**
     * Dancing stops before leaving, and the bonus game is seeded with the last spin's total bet.
     */
    private void AfterSymbolsDancing()
    {
        slot.StopDancingSymbols();
        game.GoToBonusGame(totalBet);
    } 

    private void UpdateCreditsInfo()
    {
    }

    private void UpdateBetInfo()
    {
        // For example, a bet of 2 on 9 lines gives `totalBet` 18, which `betInfo` shows.
        totalBet= bet.GetCurrentBet() * numbers.GetCurrentLine();
        betInfo.SetValue(totalBet);
    }

    private void UpdateLinePlayInfo()
    {
        linePlayInfo.SetValue(numbers.GetCurrentLine());
    }


    /**
     * Layout depends on the sprites, so the sprites are set before any `GetWidth` call. `winInfo`
     * sits just right of `winLabel`. `creditsInfo` shares `winInfo`'s x and sits 30 below y 349
     * minus its own height. The close button is right-aligned 7 in from the background edge. The
     * four game buttons form a row with 3 between them.
     */
    @Override
    public void SetPortrait()
    {
        super.SetPortrait();

        background.SetSprite(backgroundSprites[0]);
        winLabel.SetSprite(winSprites[0]);

        winLabel.x = 63f;
        winLabel.y = 334f;
        winInfo.x = winLabel.x+winLabel.GetWidth();
        winInfo.y = winLabel.y;

        background.y = 6;

        creditsInfo.x = winInfo.x;
        creditsInfo.y = 349f-creditsInfo.GetHeight()-30f;


        betInfo.x = 206f;
        betInfo.y = 87f;

        linePlayInfo.x = 94f;
        linePlayInfo.y = betInfo.y;


        helpButton.x = 7;
        helpButton.y = 315;

        closeButton.x = background.GetWidth()-closeButton.GetWidth()-7f;
        closeButton.y = helpButton.y;

        slot.x = 17;
        slot.y = 153;

        lineButton.x = 11f;
        lineButton.y = 21;

        betButton.x = lineButton.x+lineButton.GetWidth()+3;
        betButton.y = lineButton.y;

        doubleButton.x = betButton.x+betButton.GetWidth()+3;
        doubleButton.y = betButton.y;

        startButton.x = doubleButton.x+doubleButton.GetWidth()+3;
        startButton.y = doubleButton.y;

        labels.x = 160f;
        labels.y = 125f;
    }

    /**
     * In landscape `winInfo` takes `linePlayInfo`'s row. This works because `CheckFinish` hides
     * the line count whenever the win amount is shown.
     */
    @Override
    public void SetLandscape()
    {
        super.SetLandscape();

        background.SetSprite(backgroundSprites[1]);
        background.y = 0;

        winLabel.SetSprite(winSprites[1]);

        winLabel.x = 6;
        winLabel.y = 24;

        slot.x = 77;
        slot.y = 93;

        lineButton.x = 130f;
        lineButton.y = 9f;

        betButton.x = lineButton.x+lineButton.GetWidth()+3;
        betButton.y = lineButton.y;

        doubleButton.x = betButton.x+betButton.GetWidth()+3;
        doubleButton.y = betButton.y;

        startButton.x = doubleButton.x+doubleButton.GetWidth()+3;
        startButton.y = doubleButton.y;


        helpButton.x = 2;
        helpButton.y = 196;

        closeButton.x = background.GetWidth()-closeButton.GetWidth()-2f;
        closeButton.y = helpButton.y;

        betInfo.x = 96f;
        betInfo.y = 10f;

        linePlayInfo.x = betInfo.x;
        linePlayInfo.y = 25f;

        creditsInfo.x = 115f;
        creditsInfo.y = 40f;
        winInfo.x = creditsInfo.x;
        winInfo.y = linePlayInfo.y;

        labels.x = 220f;
        labels.y = 65f;
    }
}
