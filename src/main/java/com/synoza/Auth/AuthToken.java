package com.synoza.Auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

/**
 * Gets the auth token of the device's Google account for the game server's login.
 */
public class AuthToken {
	private static final String ACCOUNT_TYPE = "com.google";
	/**
	 * The token type of the game server's login (/_ah/login).
	 */
	private static final String AUTH_TOKEN_TYPE = "ah";

	private Context context;
	private String token = null;

	public interface GetAuthTokenCallback {
		public void Return(String token);
	}

	public AuthToken(Context context) {
		this.context = context;
	}

	/**
	 * Returns the token through the callback: null when there is no account or it fails.
	 */
	public void GetAuthToken(final GetAuthTokenCallback callback) {
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0) {
			token = null;
			callback.Return(null);
			return;
		}
		manager.getAuthToken(accounts[0], AUTH_TOKEN_TYPE, null, false, new AccountManagerCallback<Bundle>() {
			@Override
			public void run(AccountManagerFuture<Bundle> future) {
				try {
					token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
				} catch (Exception e) {
					token = null;
				}
				callback.Return(token);
			}
		}, null);
	}

	public String GetAuthTokenString() {
		return token;
	}
}
