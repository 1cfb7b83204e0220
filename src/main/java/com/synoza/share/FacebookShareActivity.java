package com.synoza.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.synoza.fairy_land.R;

/**
 * Posts the share text to the user's feed through Facebook's feed dialog in the browser, which
 * comes back to this activity with the post's id when the post is made.
 */
public class FacebookShareActivity extends Activity {
	/** Facebook's address and the app's id there; system properties of these names point them elsewhere. */
	public static final String SERVICE_SETTING = "fairy_land.facebook";
	public static final String APP_ID_SETTING = "fairy_land.facebook.app_id";
	public static final String REDIRECT = "fairyland-facebook://posted";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		findViewById(R.id.return_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Uri feed = Uri.parse(System.getProperty(SERVICE_SETTING, "https://www.facebook.com") + "/dialog/feed").buildUpon()
				.appendQueryParameter("app_id", System.getProperty(APP_ID_SETTING, ""))
				.appendQueryParameter("description", Params.SHARE_TEXT)
				.appendQueryParameter("redirect_uri", REDIRECT).build();
		startActivity(new Intent(Intent.ACTION_VIEW, feed));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri answer = intent.getData();
		if (answer == null || !answer.toString().startsWith(REDIRECT))
			return;
		if (answer.getQueryParameter("post_id") != null) {
			if (Params.facebookOk != null)
				Params.facebookOk.sendEmptyMessage(0);
		} else {
			Toast.makeText(this, "The post was not made.", Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
