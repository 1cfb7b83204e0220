/*
 * A reel cell: a sprite item that also records the symbol it shows and its creation index within
 * its `Wheel`.
 */
package com.synoza.Slot;

import com.synoza.Items.StaticItem;

public class SlotSymbol extends StaticItem
{
    public static int SYMBOL_UNKNOWN = -1;
    public static int SYMBOL_MONKEY = 0;
    public static int SYMBOL_BUTTERFLY = 1;
    public static int SYMBOL_BANANA = 2;
    public static int SYMBOL_SNAKE = 3;
    public static int SYMBOL_ANVIL = 4;
    public static int SYMBOL_PINEAPPLE = 5;
    public static int SYMBOL_LION = 6;
    public static int SYMBOL_MASK = 7;
    public static int SYMBOL_CRAZY_MONKEY = 8;

    /**
     * Strip characters are the symbol id plus one as a digit, so '1' is id 0 and '9' is id 8.
     */
    public static char CHAR_MONKEY = '1';
    public static char CHAR_MASK = '8';
    public static char CHAR_CRAZY_MONKEY = '9';

    /**
     * Set by `Wheel` to the creation order.
     */
    public int bitmap = 0;
    public int symbolId = SYMBOL_UNKNOWN;



    public SlotSymbol()
    {
    	super(null);
	}
	
}
