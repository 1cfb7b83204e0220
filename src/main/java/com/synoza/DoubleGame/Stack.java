/*
 * Keeps one static 52-card deck for the double-up game, where a card's rank is its value mod 13 (0
 * is a 2, 12 is an ace) and each suit is a block of 13. RandomizeCards shuffles the deck, moves a
 * card that is neither a 2 nor an ace to index 0 as the dealer card, and then swaps into index 1 a
 * player card whose rank against the dealer is chosen by chance. GetNextRandomCard deals from
 * index 0 onward, and Compare ranks any two cards.
 */
package com.synoza.DoubleGame;

import java.util.Random;

public class Stack
{
	private static final int CARDS_NUM = 52;
	private static final int CARDS_OFFSET = 13;
	
	public static final int CLUBS_2 = 0;
	public static final int CLUBS_3 = 1;
	public static final int CLUBS_4 = 2;
	public static final int CLUBS_5 = 3;
	public static final int CLUBS_6 = 4;
	public static final int CLUBS_7 = 5;
	public static final int CLUBS_8 = 6;
	public static final int CLUBS_9 = 7;
	public static final int CLUBS_10 = 8;
	public static final int CLUBS_J = 9;
	public static final int CLUBS_Q = 10;
	public static final int CLUBS_K = 11;
	public static final int CLUBS_A = 12;
	
	public static final int DIAMONDS_2 = 13;
	public static final int DIAMONDS_3 = 14;
	public static final int DIAMONDS_4 = 15;
	public static final int DIAMONDS_5 = 16;
	public static final int DIAMONDS_6 = 17;
	public static final int DIAMONDS_7 = 18;
	public static final int DIAMONDS_8 = 19;
	public static final int DIAMONDS_9 = 20;
	public static final int DIAMONDS_10 = 21;
	public static final int DIAMONDS_J = 22;
	public static final int DIAMONDS_Q = 23;
	public static final int DIAMONDS_K = 24;
	public static final int DIAMONDS_A = 25;
	
	public static final int HEARTS_2 = 26;
	public static final int HEARTS_3 = 27;
	public static final int HEARTS_4 = 28;
	public static final int HEARTS_5 = 29;
	public static final int HEARTS_6 = 30;
	public static final int HEARTS_7 = 31;
	public static final int HEARTS_8 = 32;
	public static final int HEARTS_9 = 33;
	public static final int HEARTS_10 = 34;
	public static final int HEARTS_J = 35;
	public static final int HEARTS_Q = 36;
	public static final int HEARTS_K = 37;
	public static final int HEARTS_A = 38;
	
	public static final int SPADES_2 = 39;
	public static final int SPADES_3 = 40;
	public static final int SPADES_4 = 41;
	public static final int SPADES_5 = 42;
	public static final int SPADES_6 = 43;
	public static final int SPADES_7 = 44;
	public static final int SPADES_8 = 45;
	public static final int SPADES_9 = 46;
	public static final int SPADES_10 = 47;
	public static final int SPADES_J = 48;
	public static final int SPADES_Q = 49;
	public static final int SPADES_K = 50;
	public static final int SPADES_A = 51;
	
	/**
	 * Shared by all callers; until RandomizeCards runs, every entry is 0.
	 */
	private static int[] cards = new int[CARDS_NUM];
	private static int currentRandomCard = 0;
	
	public static void RandomizeCards()
	{
		currentRandomCard = 0;
		int i;
		for(i=0;i<CARDS_NUM;i++)
		{
			cards[i] = i;
		}
		
		// shuffle cards
		Random rnd = new Random();
	    // Fisher-Yates shuffle: j is drawn from 0..i, so each position swaps with itself or with
	    // an earlier one.
	    for (i = CARDS_NUM - 1; i >= 1; i--)
	    {
	      int j = rnd.nextInt(i + 1);
	      int temp = cards[j];
	      cards[j] = cards[i];
	      cards[i] = temp;
	    }
	    
	    // dealer's card must be neither a 2 nor an ace
	    ProcessFirstCard();
	    FindPickCard();
	}
	
	private static void ProcessFirstCard()
	{
		Random rnd = new Random();
		
		// Repeats until index 0 holds neither an ace, where card+1 is divisible by 13 (38,
		// HEARTS_A), nor a 2, where the card is divisible by 13 (26, HEARTS_2).
		while((cards[0]+1)%CARDS_OFFSET==0 || cards[0]%CARDS_OFFSET==0)
		{
			// swap the first card with another one
			int rand = rnd.nextInt(cards.length-1);
			int temp = cards[0];
			cards[0] = cards[rand];
			cards[rand] = temp;
		}
	}
	
	private static void FindPickCard()
	{
		Random rnd = new Random();
		// Compare(dealer, player) is the target. p <= 0.1 asks for 0, an equal rank (about 10%). p
		// up to 0.5 asks for -1, a dealer lower than the player (about 40%). Otherwise it asks for
		// 1, a player card that is lower (about 50%).
		double p = rnd.nextDouble();
		if(p<=0.1)
		{
			SetPlayerCard(0);
		}
		else if((p>0.1) && (p<=0.5))
		{
			SetPlayerCard(-1);
		}
		else
		{
			SetPlayerCard(1);
		}
	}
	
	private static void SetPlayerCard(int compare)
	{
		// Swaps the first matching card from index 1 onward into index 1. Because the dealer is
		// never a 2 or an ace, a lower, an equal and a higher card always remain, so a match is
		// always found.
		for(int i=1;i<cards.length;i++)
		{
			if(Compare(cards[0],cards[i])==compare)
			{
				int temp = cards[1];
				cards[1] = cards[i];
				cards[i] = temp;
				break;
			}
		}
	}
	
	public static int GetPlayerCard()
	{
		return cards[1];
	}
	
	public static int GetNextRandomCard() 
	{
		// Returns -1 once all 52 cards are dealt, until RandomizeCards resets the counter.
		int r = -1;
		if(currentRandomCard<cards.length)
		{
			r = cards[currentRandomCard];
			currentRandomCard++;
		}
		
		return r;
	}
	
	/*
	 * return -1 if card1 less then card2
	 * return 1 if card1 more then card2
	 * 	return 0 cards equals
	 */
	public static int Compare(int card_1, int card_2)
	{
		// Only ranks count: CLUBS_5 (3) and DIAMONDS_5 (16) both reduce to 3, so they compare
		// equal.
		int c1 = card_1 % CARDS_OFFSET;
		int c2 = card_2 % CARDS_OFFSET;
		
		if(c1<c2)
		{
			return -1;
		}
		else if(c1>c2)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
