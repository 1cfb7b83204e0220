/*
 * Runs the double-or-nothing card screen. Slot 0 holds the dealer card and slots 1–4 hold
 * face-down cards, one of which the player chooses with wrapping arrows. Select deals faces from
 * Stack and compares the chosen card with the dealer's. A win doubles the prize and a tie keeps
 * it, and both run the win cloud and then Start a new step. A loss zeroes the prize and returns to
 * the slot game with 0. The close button returns with the current prize.
 */
package com.synoza.DoubleGame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.FairyLand;
import com.synoza.Game;
import com.synoza.Items.Align;
import com.synoza.Items.ClickableItem;
import com.synoza.Items.Item;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.PrizeItem;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Scene;
import com.synoza.Items.StaticItem;
import com.synoza.Items.Text;
import com.synoza.Slot.Labels;

public class DoubleGameScene extends Scene {
    private final int CARDS_NUM = 5;
    private Card[] cards = new Card[CARDS_NUM];
    private Sprite[] backgroundSprites = new Sprite[2];
    private Sprite[] backSprites = new Sprite[2];
    /**
     * Only 1 to 4 are selectable; slot 0 is the dealer card.
     */
    private int cursorPos = 1;
    /**
     * Set to 1 by Reset and raised by one on each Start after a win or tie.
     */
    private int riskStep = 1;
    private Game game;
    private Cloud cloud;
    private BitmapFont font;
    private PrizeItem inputWinInfo;
    private PrizeItem prizeWinInfo;
    private Text riskStepInfo;
    private StaticItem background;
    private ClickableItem leftArrow;
    private ClickableItem rightArrow;
    private ClickableItem selectButton;
    private ClickableItem helpButton;
    private ClickableItem closeButton;
    private StaticItem cursor;
    private StaticItem pickLabel;
    private StaticItem dealerLabel;
    private Labels labels;

    public DoubleGameScene(final ResourceManager resources, Game game) {
        super(resources);

        this.game = game;

        cloud = new Cloud(resources);

        font = resources.GetFont("arial-black");
        inputWinInfo = new PrizeItem(resources, "digit", Align.CENTER);
        prizeWinInfo = new PrizeItem(resources, "digit", Align.CENTER);

        riskStepInfo = new Text(font, 0.3f);

        backgroundSprites[0] = resources.GetSprite("double-game-back-port");
        backgroundSprites[1] = resources.GetSprite("double-game-back-land");

        backSprites[0] = resources.GetSprite("back-button-port");
        backSprites[1] = resources.GetSprite("back-button-land");

        background = new StaticItem(null);
        leftArrow = new ClickableItem(resources.GetSprite("left-arrow-button"), new ItemCallback() {
            @Override
            public void Event(long param) {
                PrevCard();
            }
        });
        rightArrow = new ClickableItem(resources.GetSprite("right-arrow-button"), new ItemCallback() {
            @Override
            public void Event(long param) {
                NextCard();
            }
        });
        selectButton = new ClickableItem(resources.GetSprite("select-button"), new ItemCallback() {
            @Override
            public void Event(long param) {
                SelectCard();
            }
        });
        helpButton = new ClickableItem(resources.GetSprite("help-button"), new ItemCallback() {
            @Override
            public void Event(long l) {
                FairyLand.root.GoToHelp(10);
            }
        });

        closeButton = new ClickableItem(null, new ItemCallback() {
            @Override
            public void Event(long l) {
                OnCloseButton();
            }
        });

        cursor = new StaticItem(resources.GetSprite("cursor"));
        pickLabel = new StaticItem(resources.GetSprite("pick-label"));
        dealerLabel = new StaticItem(resources.GetSprite("dealer-label"));
        labels = new Labels(resources);
        labels.SetTakeOrRisk();

        AddItem(background);
        AddItem(labels);
        AddItem(helpButton);
        AddItem(closeButton);
        AddItem(leftArrow);
        AddItem(rightArrow);
        AddItem(selectButton);
        AddItem(dealerLabel);
        AddItem(pickLabel);
        AddItem(inputWinInfo);
        AddItem(prizeWinInfo);
        AddItem(riskStepInfo);
        AddItem(cloud);

        InitCards();
        AddItem(cursor);

        // SetInputWin also runs Reset, so the dealer card is dealt a second time from a freshly
        // shuffled Stack.
        SetInputWin(0);
        UpdateCursor();

        UpdateRiskStepInfo();

        pickLabel.visible = false;
    }

    private void OnCloseButton() {
        cloud.Stop();
        // After a loss the prize is already 0 here.
        game.GoToSlotGame(prizeWinInfo.GetValue());
    }

    private void UpdateRiskStepInfo() {
        riskStepInfo.SetText("STEP: " + Integer.toString(riskStep));
    }

    @Override
    public void Draw(SpriteBatch spriteBatch, float parentX, float parentY) {
        super.Draw(spriteBatch, parentX, parentY);
    }

    public void Reset() {
        SetFirstCard();
        riskStep = 1;
        UpdateRiskStepInfo();

        leftArrow.visible = true;
        rightArrow.visible = true;
        selectButton.visible = true;
        cursor.visible = true;
        pickLabel.visible = false;

        SetBacksForAllCards();
    }

    private void Start() {
        SetFirstCard();
        leftArrow.visible = true;
        rightArrow.visible = true;
        selectButton.visible = true;
        cursor.visible = true;
        pickLabel.visible = false;

        cursorPos = 1;
        riskStep++;

        UpdateCursor();
        UpdateRiskStepInfo();
        SetBacksForAllCards();
    }


    public void SetInputWin(long value) {
        inputWinInfo.SetValue(value);
        SetPrizeWin(value);
        // Both displays start equal; later rounds change only prizeWinInfo, so inputWinInfo keeps
        // the amount the player entered with.
        Reset();
    }

    private void SetPrizeWin(long value) {
        prizeWinInfo.SetValue(value);
    }

    public long GetPrizeWin() {
        return prizeWinInfo.GetValue();
    }

    private void SetBacksForAllCards() {
        // Starts at 1 so the dealer card keeps its face.
        for (int i = 1; i < CARDS_NUM; i++) {
            cards[i].SetSprite(resources.GetSprite("card-back"));
        }
    }

    private void UpdateCursor() {
        if (cursorPos < CARDS_NUM && cursorPos > 0) {
            Item card = cards[cursorPos];
            // Centres the cursor over the chosen card: for width 42 and a cursor 20 wide, x is
            // card.x + 11. y is 35 less than the card's.
            cursor.x = card.x + (card.GetWidth() - cursor.GetWidth()) / 2;
            cursor.y = card.y - 35;

            pickLabel.x = card.x + (card.GetWidth() - pickLabel.GetWidth()) / 2 - 2;
            pickLabel.y = card.y - 35;
        }
    }

    private void SelectCard() {
        cursor.visible = false;
        ShowCards();
        leftArrow.visible = false;
        rightArrow.visible = false;
        selectButton.visible = false;
        pickLabel.visible = true;

        // Only the sign matters: negative wins, positive loses, and zero is a tie.
        int compareResult = Stack.Compare(cards[0].card, cards[cursorPos].card);
        if (compareResult < 0) {
            Win();
        } else
            if (compareResult > 0) {
                Loss();
            } else {
                Tie();
            }
    }

    private void Tie() {
        // A tie uses the win sound and cloud but leaves the prize unchanged.
        resources.PlaySound("open-card-win");
        cloud.ShowWin(new ItemCallback() {
            @Override
            public void Event(long param) {
                Start();
            }
        });
    }

    private void Win() {
        resources.PlaySound("open-card-win");
        // Doubles the running prize, so 50 becomes 100, then 200 on the next win.
        prizeWinInfo.SetValue(prizeWinInfo.GetValue() * 2);
        cloud.ShowWin(new ItemCallback() {
            @Override
            public void Event(long param) {
                Start();
            }
        });
    }

    private void Loss() {
        resources.PlaySound("open-card");
        prizeWinInfo.SetValue(0);
        cloud.ShowLoss(new ItemCallback() {
            @Override
            public void Event(long param) {
                game.GoToSlotGame(0);
            }
        });
    }

    private void ShowCards() {
        // The chosen card is drawn first; the other slots then draw in slot order.
        int playerCard = Stack.GetNextRandomCard();

        for (int i = 1; i < CARDS_NUM; i++) {
            int nextCard;
            if (i == cursorPos) {
                nextCard = playerCard;
            } else {
                nextCard = Stack.GetNextRandomCard();
            }

            cards[i].SetCard(nextCard);
        }
    }

    private void PrevCard() {
        cursorPos--;

        // Wraps 1 to 4 and skips slot 0; NextCard wraps 4 to 1.
        if (cursorPos <= 0) {
            cursorPos = CARDS_NUM - 1;
        }
        UpdateCursor();
        resources.PlaySound("keypress");
    }

    private void NextCard() {
        cursorPos++;
        if (cursorPos >= CARDS_NUM) {
            cursorPos = 1;
        }
        UpdateCursor();
        resources.PlaySound("keypress");
    }

    private void InitCards() {
        for (int i = 0; i < CARDS_NUM; i++) {
            cards[i] = new Card(resources);
            AddItem(cards[i]);
        }
        SetFirstCard();
    }

    private void SetFirstCard() {
        // The deck is reshuffled before each dealer card, so every step starts from a full
        // shuffle.
        Stack.RandomizeCards();

        int firstCard = Stack.GetNextRandomCard();
        cards[0].SetCard(firstCard);
    }

    private void AlignCards(float x, float y, float dx1, float dx2) {
        float cardPosX = x;
        boolean firstTime = true;

        // Positions every Card in the order it was added, dealer first. With both gaps 0 and width
        // 42, portrait gives x 17, 59, 101, 143, 185.
        for (Item item : items) {
            if (item instanceof Card) {
                item.x = cardPosX;
                item.y = y;
                if (firstTime) {
                    cardPosX += item.GetWidth() + dx1;
                    firstTime = false;
                } else {
                    cardPosX += item.GetWidth() + dx2;
                }
            }
        }
    }

    public void SetCloseButtonVisibility(boolean visibility) {
        closeButton.visible = visibility;
    }

    public void HideButtons() {
        leftArrow.visible = false;
        rightArrow.visible = false;
        selectButton.visible = false;
    }

    public void ShowButtons() {
        leftArrow.visible = true;
        rightArrow.visible = true;
        selectButton.visible = true;
    }

    @Override
    public void SetPortrait() {
        super.SetPortrait();

        background.SetSprite(backgroundSprites[0]);
        background.y = 5;

        closeButton.SetSprite(backSprites[0]);

        leftArrow.x = 19;
        leftArrow.y = 16;

        // The buttons are chained left to right with 11-unit gaps.
        selectButton.x = leftArrow.x + leftArrow.GetWidth() + 11;
        selectButton.y = leftArrow.y;

        rightArrow.x = selectButton.x + selectButton.GetWidth() + 11;
        rightArrow.y = selectButton.y;

        helpButton.x = 7;
        helpButton.y = 315;

        closeButton.x = 165;
        closeButton.y = helpButton.y + 1;

        inputWinInfo.x = 60;
        inputWinInfo.y = 72;

        prizeWinInfo.x = 180;
        prizeWinInfo.y = inputWinInfo.y;

        riskStepInfo.x = 101;
        riskStepInfo.y = 270;

        cloud.x = 100;
        cloud.y = 150;

        AlignCards(17, 190, 0, 0);

        // Must run after AlignCards because the cursor and label positions come from the card
        // positions just set.
        UpdateCursor();

        dealerLabel.x = 15;
        dealerLabel.y = 155;

        labels.x = 160;
        labels.y = 125;
    }

    @Override
    public void SetLandscape() {
        super.SetLandscape();

        background.SetSprite(backgroundSprites[1]);
        background.y = 0;

        closeButton.SetSprite(backSprites[1]);

        leftArrow.x = 79;
        leftArrow.y = 10;

        selectButton.x = leftArrow.x + leftArrow.GetWidth() + 11;
        selectButton.y = leftArrow.y;

        rightArrow.x = selectButton.x + selectButton.GetWidth() + 11;
        rightArrow.y = selectButton.y;

        helpButton.x = 2;
        helpButton.y = 199;

        // Puts the close button's right edge 5 units in from the base screen width.
        closeButton.x = FairyLand.BASE_SCREEN.w - closeButton.GetWidth() - 5;
        closeButton.y = 65;

        inputWinInfo.x = 37;
        inputWinInfo.y = 10;

        prizeWinInfo.x = 322;
        prizeWinInfo.y = inputWinInfo.y;

        riskStepInfo.x = 161;
        riskStepInfo.y = 210;

        cloud.x = 160;
        cloud.y = 90;

        AlignCards(77, 130, 0, 0);

        UpdateCursor();

        dealerLabel.x = 75;
        dealerLabel.y = 95;

        labels.x = 220;
        labels.y = 65;
    }
}
