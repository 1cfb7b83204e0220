/*
 * Desktop IDialogs with every method left empty, so no dialog is shown and no callback is ever
 * called.
 */
package com.synoza.System;

import com.synoza.Items.ItemCallback;

public class DesktopDialogsDummy implements IDialogs {

	@Override
	public void ShowProgressDialog(boolean wait) {
	}

	@Override
	public void ShowOkDialog(String message, ItemCallback callback) {
	}

	@Override
	public void ShowYesNoDialog(String message, ItemCallback yesCallback, ItemCallback noCallback) {
	}

	@Override
	public void HideProgressDialog() {
	}

	@Override
	public void StartFacebook() {
	}

	@Override
	public void StartTwitter() {
	}

	@Override
	public void ShowAdMobBanner() {
	}

	@Override
	public void HideAdMobBanner() {
	}

}
