/*
 * Builds a full-screen layout that places the libGDX game view under a top-centred banner ad, and
 * lets any thread show or hide that banner. Initialize creates the ad view, starts its load hidden
 * and only then creates the handler, so ShowBanner and HideBanner do nothing until it has run.
 * They post code 1 or 0 to the handler, which changes visibility on the thread that created it,
 * and Destroy releases the ad view.
 */
package com.synoza.fairy_land;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.synoza.FairyLand;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMobBanner
{
	private static final String APP_ID = "keks";
	private static final boolean TEST = false;
	
	private static AdView adView = null;
	public static Handler handler = null;
	
	private static void SetHandler()
	{
		// Bound to the looper of the thread running Initialize (the main thread when the activity
		// calls it from onCreate), so visibility changes happen there whichever thread sends the
		// message; codes other than 0 and 1 are ignored.
		handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{				
				if(adView != null)
				switch(msg.what)
				{
				case 0:adView.setVisibility((View.GONE));break;
				case 1:adView.setVisibility((View.VISIBLE));break;
				}
			}
		};
	}
	
	/**
	 * Lays out the game view with the ad banner over its top, and gives the layout.
	 */
	public static ViewGroup Initialize(FairyLand game, AndroidApplication app)
	{
		ViewGroup layout = new RelativeLayout(app);
		// Window features must be requested before setContentView below, or Android throws.
		app.requestWindowFeature(Window.FEATURE_NO_TITLE);
		app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		View gameView = app.initializeForView(game, false);
		// Added before the banner so the banner, as the later child of the RelativeLayout, draws
		// on top of the game.
		layout.addView(gameView);
		
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		SetBanner(layout, adParams, app);
		
		app.setContentView(layout);
		return layout;
	}

	private static void SetBanner(ViewGroup layout, RelativeLayout.LayoutParams adParams, AndroidApplication app)
	{
		adView = new AdView(app, AdSize.BANNER, APP_ID);
		layout.addView(adView, adParams);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		adView.setVisibility((View.GONE));
		
		SetHandler();
	}
	
	public static void Destroy()
	{
		if(adView != null)
			adView.destroy();
	}
	
	public static void ShowBanner()
	{
		if(handler != null) 
			handler.sendEmptyMessage(1);		
	}
	
	public static void HideBanner()
	{
		if(handler != null) 
			handler.sendEmptyMessage(0);		
	}
}
