/*
 * Implements IDialogs on Android with progress spinners, Ok and Yes/No alerts that report button
 * presses as Event(0) to the given callbacks, and activities for Facebook and Twitter sharing.
 * Callbacks are kept in fields, so showing a new alert replaces the callbacks used by any alert
 * still open. The banner methods do nothing.
 */
package com.synoza.System;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.synoza.Items.ItemCallback;
import com.synoza.share.FacebookShareActivity;
import com.synoza.share.twitter.PrepareRequestTokenActivity;

public class AndroidDialogs implements IDialogs {
	private Context context;
	
	private ItemCallback okCallback  = null;
	private ItemCallback yesCallback = null;
	private ItemCallback noCallback  = null;
	
	private ProgressDialog progressDialog;

	public AndroidDialogs(Context context) {
		this.context = context;
	}
	
	@Override
	public void ShowProgressDialog(boolean wait) {
		if(wait) {
			// wait makes the spinner cancelable by the user, while the plain loading spinner
			// cannot be cancelled. Each call overwrites progressDialog, so only the latest spinner
			// can be hidden.
			progressDialog = ProgressDialog.show(context, "", "Please wait\u2026 The operation may take more than 10 seconds.", true, true);
		} else {
			progressDialog = ProgressDialog.show(context, "", "Loading...", true, false);
		}
	}
	
	@Override
	public void HideProgressDialog() {
		// Any exception is ignored, including the NullPointerException thrown when no progress
		// dialog has been shown yet.
		try {
			progressDialog.dismiss();
		} catch(Exception ex) {
		}
	}

	@Override
	public void ShowOkDialog(String message, ItemCallback callback) {
		okCallback = callback;
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setMessage(message);
		// Cancelling with back closes the alert without calling okCallback.
		alertDialog.setCancelable(true);
		alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				// With a null callback the button only closes the dialog.
				if(okCallback != null) {
					okCallback.Event(0);
				}
			}
		});
		
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	@Override
	public void ShowYesNoDialog(String message, ItemCallback yCallback, ItemCallback nCallback) {
		yesCallback = yCallback;
		noCallback  = nCallback;
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(true);
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				if(yesCallback != null) {
					yesCallback.Event(0);
				}
			}
		});
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				if(noCallback != null) {
					noCallback.Event(0);
				}
			}
		});
		
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	@Override
	public void StartFacebook() {
		// Both share actions start an activity from the stored context.
		Intent intent = new Intent(context, FacebookShareActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void StartTwitter() {
		Intent intent = new Intent(context, PrepareRequestTokenActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void ShowAdMobBanner() {
	}

	@Override
	public void HideAdMobBanner() {
	}
}
