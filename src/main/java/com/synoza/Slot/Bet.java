/*
 * Cycles through a fixed ladder of thirteen bet amounts, 1 to 10, then 15, 20 and 25, starting at
 * 1.
 */
package com.synoza.Slot;

import java.util.Hashtable;

public class Bet {
	private Hashtable<Integer, Integer> bets;
	private int currentBet;

	public Bet() {
		bets = new Hashtable<Integer, Integer>();
		currentBet = 0;
		bets.put(0, 1);
		bets.put(1, 2);
		bets.put(2, 3);
		bets.put(3, 4);
		bets.put(4, 5);
		bets.put(5, 6);
		bets.put(6, 7);
		bets.put(7, 8);
		bets.put(8, 9);
		bets.put(9, 10);
		bets.put(10, 15);
		bets.put(11, 20);
		bets.put(12, 25);
	}

	public int GetCurrentBet() {
		return bets.get(currentBet);
	}

	/**
	 * Steps to the next amount and wraps at the table size, e.g. from index 12 (bet 25) back to 0
	 * (bet 1).
	 */
	public void NextBet() {
		currentBet++;
		if (currentBet >= bets.size()) {
			currentBet = 0;
		}
	}
}
