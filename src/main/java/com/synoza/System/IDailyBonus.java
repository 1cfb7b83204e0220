/*
 * Requests a daily bonus from the platform, with the result delivered to the given callback.
 */
package com.synoza.System;

import com.synoza.Items.ItemCallback;

public interface IDailyBonus {
	void GetDailyBonus(ItemCallback callback);
}
