/*
 * Scores the win lines of a five-wheel slot. Reset, then five Add calls, store each wheel as a
 * string of symbol characters. For each line whose number slotScene.numbers reports colored, Check
 * reads one character per wheel at the row its pattern gives. It scores the line from the left and
 * from the right, with mask characters taking the value of the first real symbol, and passes the
 * better win to SlotScene.Wins. CheckMonkeys separately counts the wheels that contain a monkey.
 */
package com.synoza.Slot;

import java.util.Hashtable;

public class LinePatterns {

	private final int WHEELS_NUM = 5;
	private final int PATTERNS_NUM = 9;
	private final int PRIZES_NUM = 9;

	private int currentWheel = 0;
	private final String[] wheels = new String[WHEELS_NUM];
	private int currentPattern = 0;
	private final int[][] patterns = new int[PATTERNS_NUM][WHEELS_NUM];
	private final char[] checkPattern = new char[WHEELS_NUM];
	/**
	 * Indexed by symbol digit 1 to 9; slot 0 is created but left empty. Each table maps a run
	 * length of 3, 4 or 5 to its payout.
	 */
	private final Hashtable<Integer, Integer>[] prizes = new Hashtable[PRIZES_NUM + 1];
	private int[] arrayForDefineSymbol = new int[100];

	public LinePatterns() {
		AddPattern(1, 1, 1, 1, 1);
		AddPattern(0, 0, 0, 0, 0);
		AddPattern(2, 2, 2, 2, 2);
		AddPattern(0, 1, 2, 1, 0);
		AddPattern(2, 1, 0, 1, 2);
		AddPattern(0, 0, 1, 0, 0);
		AddPattern(2, 2, 1, 2, 2);
		AddPattern(1, 0, 0, 0, 1);
		AddPattern(1, 2, 2, 2, 1);
		SetPrizes();
	}

	private void SetPrizes() {
		for (int i = 0; i < prizes.length; i++) {
			prizes[i] = new Hashtable<Integer, Integer>();
		}
		// Symbol 1 pays nothing, even for a run of five.
		prizes[1].put(3, 0);
		prizes[1].put(4, 0);
		prizes[1].put(5, 0);
		prizes[2].put(3, 2);
		prizes[2].put(4, 5);
		prizes[2].put(5, 20);
		prizes[3].put(3, 5);
		prizes[3].put(4, 10);
		prizes[3].put(5, 50);
		prizes[4].put(3, 10);
		prizes[4].put(4, 50);
		prizes[4].put(5, 75);
		prizes[5].put(3, 10);
		prizes[5].put(4, 50);
		prizes[5].put(5, 100);
		prizes[6].put(3, 20);
		prizes[6].put(4, 50);
		prizes[6].put(5, 150);
		prizes[7].put(3, 20);
		prizes[7].put(4, 100);
		prizes[7].put(5, 250);
		prizes[8].put(3, 100);
		prizes[8].put(4, 250);
		prizes[8].put(5, 2500);
		prizes[9].put(3, 100);
		prizes[9].put(4, 1000);
		prizes[9].put(5, 10000);
	}

	private int SymbolToIndex(char symbol) {
		// Only a digit character parses; any other throws NumberFormatException, and CalcPrize
		// finds a payout only for digits 1 to 9.
		return Integer.parseInt(String.valueOf(symbol));
	}

	public void AddPattern(int n0, int n1, int n2, int n3, int n4) {
		// Calls after the ninth pattern are ignored.
		if (currentPattern < PATTERNS_NUM) {
			patterns[currentPattern][0] = n0;
			patterns[currentPattern][1] = n1;
			patterns[currentPattern][2] = n2;
			patterns[currentPattern][3] = n3;
			patterns[currentPattern][4] = n4;
			currentPattern++;
		}
	}

	/**
	 * The rows that pattern p reads on the five wheels, 0 being the top row.
	 */
	int[] GetPattern(int p) {
		return patterns[p];
	}

	/**
	 * Must run before the Add calls of a new spin, because Add fills a slot only while
	 * currentWheel is below five.
	 */
	public void Reset() {
		for (int i = 0; i < WHEELS_NUM; i++) {
			wheels[i] = "";
		}
		currentWheel = 0;
	}

	public void Add(String wheel) {
		// A sixth Add before Reset is ignored.
		if (currentWheel < wheels.length) {
			wheels[currentWheel] = wheel;
			currentWheel++;
		}
	}

	public void Check(SlotScene slotScene) {
		for (int p = 0; p < patterns.length; p++) {
			// Line numbers are one-based: pattern p belongs to line p + 1.
			if (slotScene.numbers.IsLineColored(p + 1)) {
				for (int w = 0; w < wheels.length; w++) {
					// Each wheel string needs at least three characters, because rows 0 to 2 are
					// indexed.
					checkPattern[w] = wheels[w].charAt(patterns[p][w]);
				}
				CheckPattern(p, slotScene);
			}
		}
	}

	private void CheckPattern(int p, SlotScene slotScene) {
		// Only the better direction is paid, and a tie goes to the right. E.g. for 2,2,M,2,5 with
		// M a mask, the left pass counts a run of four 2s and pays 5; the right pass counts a run
		// of one and pays 0, so Wins gets 5.
		int l = CheckLeftPattern();
		int r = CheckRightPattern();
		if (l > r) {
			slotScene.Wins(p + 1, l);
		} else if (r > 0) {
			slotScene.Wins(p + 1, r);
		}
	}

	/**
	 * Runs shorter than three pay 0; longer runs take the payout from the symbol's table.
	 */
	private int CalcPrize(int count, char symbol) {
		if (count >= 3 && count <= 5) {
			int i = SymbolToIndex(symbol);
			return prizes[i].get(count);
		}
		return 0;
	}

	private char FindFirstNotMask(boolean reverse) {
		// If every character is a mask, the mask itself is returned.
		char ret = SlotSymbol.CHAR_MASK;
		int start = reverse ? checkPattern.length - 1 : 0;
		int finish = reverse ? -1 : checkPattern.length;
		// Steps forward from index 0, or backward from the last index when reverse is true.
		for (int i = start; i != finish; i += reverse ? -1 : 1) {
			if (checkPattern[i] != SlotSymbol.CHAR_MASK) {
				ret = checkPattern[i];
				break;
			}
		}
		return ret;
	}

	/**
	 * The read line with its masks replaced. Each UpdateCurrentCheckPattern call rebuilds it, and
	 * both direction checks share it, so each check rebuilds it before counting.
	 */
	private char[] currentCheckPattern = new char[WHEELS_NUM];

	private void UpdateCurrentCheckPattern(char substitute) {
		for (int i = 0; i < checkPattern.length; i++) {
			if (checkPattern[i] == SlotSymbol.CHAR_MASK) {
				// When the first real symbol is the crazy monkey, masks stay masks instead of
				// copying it, so a mask next to it ends the run.
				if (substitute == SlotSymbol.CHAR_CRAZY_MONKEY) {
					currentCheckPattern[i] = SlotSymbol.CHAR_MASK;
				} else {
					currentCheckPattern[i] = substitute;
				}
			} else {
				currentCheckPattern[i] = checkPattern[i];
			}
		}
	}

	public boolean CheckMonkeys() {
		int m = 0;
		for (int i = 0; i < wheels.length; i++) {
			// Counts wheels, not symbols: a wheel with two monkeys still adds one.
			if (wheels[i].indexOf(String.valueOf(SlotSymbol.CHAR_MONKEY)) >= 0) {
				m++;
			}
		}
		// Three or more of the five wheels are needed, e.g. monkeys on wheels 1, 3 and 5 give m =
		// 3 and return true.
		if (m >= 3) {
			return true;
		} else {
			return false;
		}
	}

	private int CheckLeftPattern() {
		// Masks take the leftmost real symbol, then the run of equal characters is counted from
		// index 0 until the first change.
		int count = 1;
		char substitute = FindFirstNotMask(false);
		UpdateCurrentCheckPattern(substitute);
		for (int i = 1; i < currentCheckPattern.length; i++) {
			if (currentCheckPattern[i] != currentCheckPattern[i - 1]) {
				return CalcPrize(count, currentCheckPattern[i - 1]);
			}
			count++;
		}
		// Reached only when all five characters match, so count is 5.
		return CalcPrize(count,
				currentCheckPattern[currentCheckPattern.length - 1]);
	}

	private int CheckRightPattern() {
		// Mirrors CheckLeftPattern: masks take the rightmost real symbol, and the run is counted
		// leftward from the last wheel.
		int count = 1;
		char substitute = FindFirstNotMask(true);
		UpdateCurrentCheckPattern(substitute);
		for (int i = currentCheckPattern.length - 2; i >= 0; i--) {
			if (currentCheckPattern[i] != currentCheckPattern[i + 1]) {
				return CalcPrize(count, currentCheckPattern[i + 1]);
			}
			count++;
		}
		return CalcPrize(count, currentCheckPattern[0]);
	}
}
