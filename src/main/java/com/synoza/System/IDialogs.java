/*
 * Platform services the game calls for dialogs, progress spinners, social sharing and banner ads,
 * implemented on Android and as empty stubs on the desktop.
 */
package com.synoza.System;

import com.synoza.Items.ItemCallback;

public interface IDialogs {
	void ShowProgressDialog(boolean wait);
	void HideProgressDialog();
	void ShowOkDialog(String message, ItemCallback callback);
	void ShowYesNoDialog(String message, ItemCallback yesCallback, ItemCallback noCallback);
	void StartFacebook();
	void StartTwitter();
	
	void ShowAdMobBanner();
	void HideAdMobBanner();
}
