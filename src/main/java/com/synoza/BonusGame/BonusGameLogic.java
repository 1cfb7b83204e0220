/*
 * Draws a random prize bank per round and splits it into one prize per item, handed out in order
 * by GetNextPrize. Reset redraws the bank and split. With superBonus set, a large enough bank
 * first reserves a super-game prize of 100 or 50. Without a super-game prize the last slot is
 * always 0, which ends the round.
 */
package com.synoza.BonusGame;

import java.util.Random;

public class BonusGameLogic {
	
	private int prizes[];
	
	private int nextPrize;
	
	private int superGame;
	
	private int itemsNum;
	
	///////////////////////////////////////////////////////////////
	
	public BonusGameLogic(int n, boolean superBonus) {
		
		nextPrize = 0;
		superGame = 0;
		itemsNum = 0;
		
		prizes = new int[n];
		itemsNum = n;
		
		Reset(superBonus);
	}
	
	///////////////////////////////////////////////////////////////
	
	public void Reset(boolean superBonus)  {
		nextPrize = 0;
		
		InitPrizes(superBonus);
	}
	
	///////////////////////////////////////////////////////////////
	
	public int GetSuperGamePrize() {
		return superGame;
	}
	
	///////////////////////////////////////////////////////////////
	
	private void InitPrizes(boolean nearWin) {
		Random rand = new Random();
		int bank = GetMagicNumber();
		
		superGame = 0;
		
		// With value 1, shares are dealt only while i < itemsNum - 2. Slot itemsNum - 2 takes the
		// remainder and the last slot gets 0. The super-game branches set it to 0, so the
		// remainder lands in the last slot.
		int finalZero = 1;
		
		if (nearWin) 
		{
			if (bank >= 120) {
				superGame = 100;
				bank -= superGame;
				finalZero = 0;
			} else if (bank >= 57) {
				superGame = 50;
				bank -= superGame;
				finalZero = 0;
			}
		}
				
		for (int i = 0; i < itemsNum; i++) {
			if (bank > itemsNum - i && i < itemsNum - 1 - finalZero) {
				// Here bank > itemsNum - i, so the quotient is at least 1 and nextInt gets a
				// positive bound. Example with 4 items and bank 30: i=0 gives 7 + nextInt(21),
				// capped at 25, say 10, leaving 20. i=1 gives 6 + nextInt(18), say 10, leaving 10.
				// i=2 takes the 10 and i=3 gets 0.
				int current = bank / (itemsNum - i);
				
				if (superGame > 0) {
					current = current + rand.nextInt(current);
				} else {
					current = current + rand.nextInt(current * 3);
				}
				
				if (current > 25) {
					current = 25;
				}
				
				prizes[i] = current;
				
				bank -= current;
				
			} else {
				if (bank == 0 && (superGame > 0)) {
					prizes[i] = 1;
				} else if (bank <= 0) {
					prizes[i] = 0;
				} else {
					prizes[i] = bank;	
				}
				
				bank = 0;				
			}			
		}		
	}
	
	///////////////////////////////////////////////////////////////
	
	public int GetNextPrize() {
		// Calls past the last slot return 0, which callers treat as a miss.
		int prize = 0;
		
		if (nextPrize < prizes.length) {
			prize = prizes[nextPrize];
			nextPrize++;
		}
		
		return prize;
	}
	
	// ///////////////////////////////////////////////////////////
	
	/**
	 * Picks the total prize of a round: usually 0..70,
	 * rarely (0.1%) 70..149.
	 */
	private int GetMagicNumber() {
		Random rand = new Random();
		
		double next = rand.nextDouble();
		
		double terminateProb = 0.001;
		double superMinNum = 70;
		double superMaxNum = 150;
		
		if(next > terminateProb) {			
			return (int) (rand.nextDouble() * (superMinNum + 1));		
		} else {
			double max  = rand.nextDouble() * (superMaxNum - superMinNum);			
			return (int) (superMinNum + max);
		}
	}

}
