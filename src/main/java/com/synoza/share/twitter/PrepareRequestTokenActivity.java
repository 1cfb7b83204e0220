/*
 * Runs the OAuth 1.0a share in two background steps. onCreate gets a request token and opens the
 * browser at Twitter's authorise page. The browser's return to the callback address reaches this
 * running activity through onNewIntent, which trades the verifier for an access token and posts
 * the share text as a status. Finish closes the activity after either step and gives the reward
 * only on success.
 */
package com.synoza.share.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.synoza.share.Params;

import java.net.HttpURLConnection;
import java.net.URL;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * Shares the text on Twitter with OAuth 1.0a: a request token, the user authorises it in the
 * browser, the browser comes back here with the verifier, then the access token and the status
 * update.
 */
public class PrepareRequestTokenActivity extends Activity {
	/** Twitter's address and the app's consumer key and secret; system properties of these names set them. */
	public static final String SERVICE_SETTING = "fairy_land.twitter";
	public static final String KEY_SETTING = "fairy_land.twitter.key";
	public static final String SECRET_SETTING = "fairy_land.twitter.secret";
	public static final String CALLBACK = "fairyland-twitter://callback";

	private String api;
	private OAuthConsumer consumer;
	private OAuthProvider provider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The address, key and secret are read from system properties; they default to Twitter's
		// API address and empty strings.
		api = System.getProperty(SERVICE_SETTING, "https://api.twitter.com");
		consumer = new DefaultOAuthConsumer(System.getProperty(KEY_SETTING, ""), System.getProperty(SECRET_SETTING, ""));
		provider = new DefaultOAuthProvider(api + "/oauth/request_token", api + "/oauth/access_token",
				api + "/oauth/authorize");
		// Android forbids network access on the main thread, so both network steps run in
		// AsyncTasks. onPostExecute comes back on the main thread to open the browser or finish.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				try {
					return provider.retrieveRequestToken(consumer, CALLBACK);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String authorize) {
				if (authorize == null)
					Finish(false);
				else
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize)));
			}
		}.execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri answer = intent.getData();
		if (answer == null || !answer.toString().startsWith(CALLBACK))
			return;
		final String verifier = answer.getQueryParameter(OAuth.OAUTH_VERIFIER);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... none) {
				try {
					// These are the consumer and provider made in onCreate, which hold the request
					// token that this verifier belongs to.
					provider.retrieveAccessToken(consumer, verifier);
					// The status is percent-encoded into the query so that the signature covers
					// it. POST is set before signing because the method is part of what gets
					// signed.
					URL update = new URL(api + "/1.1/statuses/update.json?status=" + OAuth.percentEncode(Params.SHARE_TEXT));
					HttpURLConnection connection = (HttpURLConnection)update.openConnection();
					connection.setRequestMethod("POST");
					consumer.sign(connection);
					// Only an HTTP 200 counts as posted. Any exception, including a failed token
					// exchange, counts as not posted.
					return connection.getResponseCode() == 200;
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean posted) {
				Finish(posted);
			}
		}.execute();
	}

	private void Finish(boolean posted) {
		if (posted) {
			if (Params.twitterOk != null)
				Params.twitterOk.sendEmptyMessage(0);
		} else {
			Toast.makeText(this, "The status was not posted.", Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
