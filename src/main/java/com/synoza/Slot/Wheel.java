/*
 * Animates one reel. The reel holds `symbolsNum` + 2 `SlotSymbol` cells stacked upward from y 0,
 * and fills them from a repeating strip of digit characters in which digit n selects the sprite
 * added n-th through `AddSprite`. Sprites must therefore be added before `Init`. While `rotate` is
 * set, `Update` moves every cell down. A cell that falls past `bottomLine` is moved back to the
 * top with the next strip symbol and decrements `symbolsForRotate`. At zero the reel stops and
 * reports to `slot.WheelFinishRotate`. `GetCurrentSymbols` reads the resting cells back as a digit
 * string.
 */
package com.synoza.Slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synoza.Items.Animation;
import com.synoza.Items.Item;
import com.synoza.Items.ItemsContainer;
import com.synoza.Resources.AnimationRes;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Random;

public final class Wheel extends ItemsContainer
{
	
	/**
	 * Strip sequence read by `GetNextSymbol`; `currentSymbol` is its read position, wrapping to 0
	 * at the end.
	 */
	private String symbols = "";
	private int currentSymbol = 0;


    /**
     * Keyed by insertion order (0, 1, 2, ...), so strip digit '1' maps to the first sprite added.
     */
    private Hashtable<Integer, Sprite> sprites = new Hashtable<Integer, Sprite>();

    private float symbolHeight;
    /**
     * Set to minus one symbol height by `ResetPositions`. A cell at or below it has left the
     * visible area and gets recycled.
     */
    private float bottomLine = 0;

    private int addBitmap = 0;

    // управляет поворотом колеса
    public boolean rotate = false;

    /**
     * Height of the most recently added sprite. It caps the per-frame move, and cells above three
     * times it are hidden.
     */
    private float maxTranslation = 0;

    /**
     * Number of cell recycles left before the reel stops.
     */
    private int symbolsForRotate = 0;

    
    private Slot slot;


    public Wheel(String symbols,int symbolsNum, Slot slot, AnimationRes dancingSymbolRes)
    {
	    this.symbols=symbols;
        this.symbolsNum=symbolsNum;
        this.slot = slot;
        // Two more cells than `symbolsNum` are created; `GetCurrentSymbols` reads only the lowest
        // `symbolsNum`.
        for (int i = 0; i < symbolsNum + 2; i++)
        {
        	SlotSymbol ss = new SlotSymbol();
        	ss.bitmap=i;
        	AddItem(ss);
        }
 
        dancingSymbol = new Animation(slot.resources.GetAnimation(dancingSymbolRes));
        dancingSymbol.SetFPS(8);
        dancingSymbol.Play();
    }

    public void ResetBitmaps()
    {
        sprites.clear();
        addBitmap = 0;
    }

    private boolean dancingSymbols = false;

    public void StartRotation(int symbols)
    {
        symbolsForRotate = symbols;
        rotate = true;
    }

    public void StopRotation()
    {
        rotate = false;
    }

    public void AddSprite(Sprite symbol)
    {
    	sprites.put(addBitmap, symbol);
        addBitmap++;
        maxTranslation = symbol.getHeight();
    }

   
    
    public void Init()
    {
	     // Skips a random number of strip entries in [0, length/2) so each reel starts at a
	     // different place. `Random.nextInt` throws when the strip is shorter than 2 characters.
	     int rand = new Random().nextInt(symbols.length()/2);
	    for (int r=0;r<rand;r++)
	    {
	    	GetNextSymbol();
	    }
    	
        for (int i = 0; i < items.size(); i++)
        {
        	int symbolId = GetNextSymbol();
            items.get(i).SetSprite(sprites.get(symbolId));
            
            if (items.get(i) instanceof SlotSymbol)
            {
            	SlotSymbol ss = (SlotSymbol)items.get(i);
            	ss.symbolId = symbolId;
            }
        }

        ResetPositions();
    }

    private void SortItemsByY()
    {
        Collections.sort(items, new Comparator<Item>() {

			@Override
			public int compare(Item object1, Item object2)
			{
				return object1.y>object2.y?1:object1.y<object2.y?-1:0;
			}
        	
		});
    }


    public void StartDancingSymbols()
    {
        dancingSymbols = true;
    }

    public void StopDancingSymbols()
    {
        dancingSymbols = false;
    }

    /**
     * Sorts by y, then stacks cells from 0 in steps of the first cell's height. With height 50 and
     * 5 cells, y becomes 0, 50, 100, 150 and 200, and the 200 cell is hidden as above 150.
     */
    public void ResetPositions()
    {
        
    	if (items.size() > 0)
    	{
    		SortItemsByY();

            symbolHeight = items.get(0).GetHeight();
            bottomLine = -symbolHeight;
            
            float offsetY = 0;
    		
    		
    		for (int i = 0; i < items.size();i++)
    		{
    			items.get(i).y = offsetY;
    			offsetY += symbolHeight;
    			
    			if (items.get(i).y > maxTranslation * 3)
                {
                    items.get(i).visible = false;
                }
                else
                {
                	items.get(i).visible = true;
                }
    		}
    	}
    }


    private int symbolsNum;
    @SuppressWarnings("unused")
    private int GetRealBitmapIndex(int idx)
    {
        int index = idx;
        while (index >= sprites.size())
        {

            index -= sprites.size();
        }
        return index;
    }
    
    private int GetNextSymbol()
    {
    	int i;
    	if(symbols.length()==0)
    	{
    		i=0;	
    	}
    	else
    	{
    	// Digit minus one gives the sprite key, so '1' becomes 0. An empty strip always yields 0
    	// and never moves the cursor.
    	i = Integer.parseInt(String.valueOf(symbols.charAt(currentSymbol)))-1;
        currentSymbol++;
        if (currentSymbol>=symbols.length())
        {
        	currentSymbol = 0;
        }
    	}
        return i; 
    }
    
    private float GetMinY()
    {
    	float minY=Float.MAX_VALUE;
    	for (Item item : items)
    	{
	        if (item.y < minY)
	        {
	            minY = item.y;
	        }
    	}
    	return minY;
    }

    private float GetMaxY()
    {
    	float maxY=Float.MIN_VALUE;
    	for (Item item : items)
    	{
	        if (item.y > maxY)
	        {
	            maxY = item.y;
	        }
    	}
    	return maxY;
    }

    private Animation dancingSymbol;
    
    @Override
	public void Draw(SpriteBatch spriteBatch, float offsetX, float offsetY)
	{
    	super.Draw(spriteBatch, offsetX, offsetY);
    	
    	// Drawn after the base cells so the animation covers every visible monkey cell.
    	if (dancingSymbols)
        {
	        for (int i = 0; i < items.size(); i++)
	        {
	            if (items.get(i) instanceof SlotSymbol)
            	{
            		SlotSymbol symbol = (SlotSymbol)items.get(i);
		            if (symbol.symbolId==SlotSymbol.SYMBOL_MONKEY & symbol.visible)
		            {
		            	dancingSymbol.Draw(spriteBatch, symbol.GetAbsoluteX(), symbol.GetAbsoluteY());
		            }
            	}
	        } 
        }
		
	}

    @Override
	public void Update(float deltaTime)
	{
		super.Update(deltaTime);
		
		dancingSymbol.Update(deltaTime);
	
		if (rotate)
        {
            // Moves 500 units per second. For example, a 0.016 frame moves 8, while a 0.2 frame
            // would move 100 but is capped at one symbol height.
            float translation = deltaTime * 500;

            if (translation > maxTranslation)
            {
                translation = maxTranslation;
            }

            for (int i = 0; i < items.size(); i++)
            {

                items.get(i).y -= translation;

            }

            for (int i = 0; i < items.size(); i++)
            {
                Item item = items.get(i);

                if (item.y <= bottomLine & item instanceof SlotSymbol)
                {
                    NextSymbol((SlotSymbol)item);
                }
                
                if (item.y > maxTranslation * 3)
                {
                    item.visible = false;
                }
                else
                {
                	item.visible = true;
                }
                
            }
        }
	}

    @SuppressWarnings("unused")
	private double FindMinDiff()
    {
    	double minDiff = Double.MAX_VALUE;
        for (Item item : items)
        {
            double diff = (item.y - bottomLine);

            if (diff < minDiff)
            {
                minDiff = diff;
            }
        }

        return minDiff;
    }

    /**
     * `diff` is how far the cell overshot `bottomLine`. The cell goes one height above the current
     * top. Every cell is then raised by `diff`, so the rows snap back to the grid: with height 50,
     * a cell at -58 gives diff 8, and the cell that was at -8 lands on 0.
     */
    private void NextSymbol(SlotSymbol item)
    {
    	float diff = bottomLine - item.y;
        item.y = GetMaxY()+item.GetHeight();

        int nextSymbol = GetNextSymbol();
        item.symbolId = nextSymbol;

        
        item.SetSprite(sprites.get(nextSymbol));

        // The stop is signalled before the grid snap below, but the snap still happens in the same
        // call, so the reel always rests aligned.
        symbolsForRotate--;
        if (symbolsForRotate <= 0)
        {
            StopRotation();

            slot.WheelFinishRotate();
        }

        for (int i = 0; i < items.size(); i++)
        {
            items.get(i).y += diff;
        }
    }
    
    /**
     * Sorts by y and takes the lowest `symbolsNum` cells as digits (id + 1), then reverses them so
     * the top row comes first. Bottom-to-top ids 0, 2 and 7 give "831".
     */
    public String GetCurrentSymbols()
    {
    	StringBuffer stringBuffer = new StringBuffer();
    	
    	SortItemsByY();
    	for (int i = 0; i < symbolsNum; i++)
    	{
    		Item item = items.get(i);
    		if (item instanceof SlotSymbol)
    		{
    			SlotSymbol ss = (SlotSymbol)item;
    			stringBuffer.append(ss.symbolId+1);
    		}
    	}
    	
    	return stringBuffer.reverse().toString();
    }

    /**
     * Re-lays out the cells after the base class, re-reading the symbol height from the first
     * cell.
     */
    @Override
	public void SetPortrait()
	{
		super.SetPortrait();
		ResetPositions();
	}
    
    @Override
	public void SetLandscape()
	{
		super.SetLandscape();
		ResetPositions();
	}
    
    
}
