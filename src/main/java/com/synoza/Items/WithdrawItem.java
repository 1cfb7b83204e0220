/*
 * Moves value from a list of prize items into a total item over time, draining one prize at a
 * time. Each step takes at least 40 ms of accumulated time, and the withdrawn amount is multiplied
 * by mult before it is added to the total. Nothing happens until StartWithdraw; when the last
 * prize is empty, the item stops and calls the finish callback with 0.
 */
package com.synoza.Items;

public class WithdrawItem extends Item {

	private double interval;
	private final int INTERVAL = 40;
	private int withdrawItem = 0;
	private boolean withdraw = false;
	private long mult = 1;

	private ItemCallback finishCallback;
	private PrizeItem totalItem;
	private PrizeItem[] items;

	public WithdrawItem(ItemCallback event, PrizeItem total, PrizeItem... itemsList) {
		finishCallback = event;
		totalItem = total;
		items = itemsList;
	}

	public void SetItems(PrizeItem[] itemsList) {
		items = itemsList;
	}
	
	public void SetMult(long multValue) {
		mult = multValue;
	}

	public void StartWithdraw() {
		withdraw = true;
		withdrawItem = 0;
		interval = 0;
	}

	@Override
	public void Update(float elapsedTime) {
		long value, withdrawValue;
		if (withdraw) {
			// elapsedTime is in seconds; it is added as milliseconds so it can be compared with
			// INTERVAL.
			interval += 1000 * elapsedTime;
			while (interval >= INTERVAL && items[withdrawItem].GetValue() > 0) {
				interval -= INTERVAL;
				value = items[withdrawItem].GetValue();
				// Large values drain in steps of one twentieth, using integer division, and small
				// ones by 1: a value of 1000 withdraws 50, then 950 withdraws 47.
				if (value > 20) {
					withdrawValue = items[withdrawItem].Withdraw(value / 20);
				} else {
					withdrawValue = items[withdrawItem].Withdraw(1);
				}
				totalItem.Add(mult * withdrawValue);
			}

			// At most one prize is advanced per Update, even when time is left over.
			if (items[withdrawItem].GetValue() <= 0) {
				withdrawItem++;
				if (withdrawItem >= items.length) {
					withdraw = false;
					finishCallback.Event(0);
				}
			}
		}
	}

}
