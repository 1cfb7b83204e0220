/*
 * Starts the libGDX game on Android and connects its platform interfaces (dialogs, market, daily
 * bonus, after-load) to Android views, in-app billing, sharing rewards and the two banner classes.
 * Interface methods may be called off the main thread, so most of them only store their arguments
 * in fields and post an empty message to a Handler made on the main thread. handleMessage then
 * reads those fields and calls AndroidDialogs or starts an activity. Because arguments travel
 * through shared fields, a second request posted before the first is handled overwrites the first
 * one's message and callbacks. Purchases, the daily bonus and share rewards all add to the stored
 * credits and push the new total to the main menu and the slot game.
 */
package com.synoza.fairy_land;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.synoza.Auth.AuthToken;
import com.synoza.Auth.AuthToken.GetAuthTokenCallback;
import com.synoza.Auth.HttpRequest;
import com.synoza.Auth.HttpRequest.HttpRequestCallback;
import com.synoza.Billing.BillingHelper;
import com.synoza.Billing.BillingService;
import com.synoza.FairyLand;
import com.synoza.Items.ItemCallback;
import com.synoza.Items.ResourceManager;
import com.synoza.Resources.GameResources;
import com.synoza.Slot.SlotScene;
import com.synoza.System.AndroidDialogs;
import com.synoza.System.AndroidPreferences;
import com.synoza.System.IAfterLoad;
import com.synoza.System.IDailyBonus;
import com.synoza.System.IDialogs;
import com.synoza.System.IMarket;
import com.synoza.System.IPreferences;
import com.synoza.share.Params;

public class FairyLandActivity extends AndroidApplication 
{
	/**
	 * Set to this activity in onCreate; used where the anonymous handlers need an Activity or
	 * Context.
	 */
	private Activity context;
	
	private final String URL_FOR_MARKET = "market://search?q=pub:publisher.example";
	
	//Callbacks and dialogs
	private String dialogMessage;
	/**
	 * Hand-off slots: the dialogs interface writes them, then posts a message, and the matching
	 * handler reads them when it runs.
	 */
	private ItemCallback okCallback;
	private ItemCallback yesCallback, noCallback;
	private boolean progressWait;
	/**
	 * Builds the real dialogs; in this class it is called only from handlers, on the main thread.
	 */
	private IDialogs uiThreadDialogs;
	/**
	 * Posting facade given to the game and also used by the handlers themselves, so dialogs they
	 * open are queued as new messages.
	 */
	private IDialogs dialogs;
	private AuthToken authToken;
	private HttpRequest httpRequest;
	
	//Resources
	private IPreferences prefs;
	private ResourceManager resources;
	private FairyLand game;
	private SplashScreen splash;

	//Handlers
	private Handler afterLoadHandler;
	/**
	 * Each handler is created in onCreate on the main thread, so its handleMessage runs there;
	 * among these, only startBillingHandler reads the message content.
	 */
	private Handler startOkDialogHandler;
	private Handler startYesNoDialogHandler;
	private Handler startProgressDialogHandler;
	private Handler stopProgressDialogHandler;
	private Handler startBillingHandler;
	private Handler startHttpRequestHandler;
	private Handler startPurchaseListHandler;
	private Handler showExitDialogHandler;
	private Handler dailyBonusHandler;
	private Handler startTwitterHandler;
	private Handler startFacebookHandler;
	private Handler twitterOkHandler;
	private Handler facebookOkHandler;
	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        context = this;
        //=========================================== Share handler's set-up ===========================================
        SetShareHandlers();
        
        //=========================================== Billing setup ===========================================
		BillingHelper.SetCompleteHandler(transactionHandler);
		// transactionHandler is a field initialiser, run when the activity object is built on the
		// main thread, so it is bound to the main looper and already non-null when registered just
		// above.
		startService(new Intent(this, BillingService.class));
		
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	context = this;
    	uiThreadDialogs = new AndroidDialogs(this);
		// Handlers must exist before the interfaces below reach the game, since the interface
		// methods post to them.
		CreateHandlers();
		
		httpRequest = new HttpRequest();
		authToken = new AuthToken(context);

		//Init prefs.
		prefs = new AndroidPreferences(getPreferences(Activity.MODE_PRIVATE));
		
		//Init dialogs.
		dialogs = new IDialogs() 
		{
			@Override
			public void ShowProgressDialog(boolean wait) 
			{
				// The flag travels through progressWait because sendEmptyMessage carries no data.
				progressWait = wait;	
				startProgressDialogHandler.sendEmptyMessage(0);
			}
			
			@Override
			public void ShowOkDialog(String message, ItemCallback okCallback) 
			{
				dialogMessage = message;
				FairyLandActivity.this.okCallback = okCallback;
				startOkDialogHandler.sendEmptyMessage(0);
			}
			
			@Override
			public void ShowYesNoDialog(String message, ItemCallback yesCallback, ItemCallback noCallback) 
			{
				dialogMessage = message;
				FairyLandActivity.this.yesCallback = yesCallback;
				FairyLandActivity.this.noCallback = noCallback;
				startYesNoDialogHandler.sendEmptyMessage(0);
			}

			@Override
			public void HideProgressDialog() 
			{
				stopProgressDialogHandler.sendEmptyMessage(0);
			}

			@Override
			public void StartFacebook() 
			{
				startFacebookHandler.sendEmptyMessage(0);
			}

			@Override
			public void StartTwitter() 
			{
				startTwitterHandler.sendEmptyMessage(0);
			}

			@Override
			public void ShowAdMobBanner() 
			{
				// AdMobBanner posts to its own handler, so no activity handler is needed here.
				AdMobBanner.ShowBanner();
			}

			@Override
			public void HideAdMobBanner() 
			{
				AdMobBanner.HideBanner();
			}
		};
		
		IMarket market = new IMarket() 
		{
			@Override
			public void StartProductsList() 
			{
				StartPurchaseList();
			}
			
			@Override
			public void StartMarket() 
			{
				StartMarketActivity();
			}

			@Override
			public void StartBilling(String productKey) 
			{
				StartInAppBilling(productKey);
			}
		};
		
		IDailyBonus dailyBonus = new IDailyBonus() 
		{
			@Override
			public void GetDailyBonus(ItemCallback okCallback) 
			{
				dailyBonusHandler.sendEmptyMessage(0);
			}
		};
		
		IAfterLoad afterLoad = new IAfterLoad() 
		{
			@Override
			public void AfterLoad() 
			{
				Gdx.app.log("Banner", "IAfterLoad");
				// The handler removes the splash and starts the rotator banner on the main thread.
				afterLoadHandler.sendEmptyMessage(0);
			}
		};
		
		resources = new GameResources(FairyLand.BASE_SCREEN.w, FairyLand.BASE_SCREEN.h, FairyLand.RES_SIZE.w, FairyLand.RES_SIZE.h);
		// The game gets the posting dialogs rather than uiThreadDialogs, so its calls reach the
		// views through the handlers.
		game = new FairyLand(prefs, dialogs, null, dailyBonus, market, afterLoad);
		// Initialize sets the content view and returns the layout it built, and the splash is
		// placed on that layout; the cast holds because Initialize always builds a RelativeLayout.
		splash = new SplashScreen((RelativeLayout)AdMobBanner.Initialize(game, this), this);
		splash.Show();
		splash.Play();
    }
    
    private void StartMarketActivity()
    {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse(URL_FOR_MARKET));
		this.startActivity(intent);
    }
    
    private void StartPurchaseList()
    {
    	startPurchaseListHandler.sendEmptyMessage(0);
    }
    
    private void StartInAppBilling(String productKey)
    {
		Message message;
		message = new Message();
		Bundle bund = new Bundle();		
		// The product key rides in the message bundle under pk, the key startBillingHandler reads,
		// so each purchase request keeps its own key instead of sharing a field.
		bund.putString("pk", productKey);
		message.setData(bund);
		startBillingHandler.sendMessage(message);
    }
    
    public void CreateHandlers()
    {    	
    	afterLoadHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			Gdx.app.log("Banner", "handleMessage");
    			// The splash is removed first; LoadBanner is started here because
    			// AsyncTask.execute must run on the main thread.
    			splash.Remove();
    			CucBanner.LoadBanner(context);    			
    	    }
    	};
    	
    	startOkDialogHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.ShowOkDialog(dialogMessage, okCallback);
    	    }
    	};
    	
    	startYesNoDialogHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.ShowYesNoDialog(dialogMessage, yesCallback, noCallback);
    	    }
    	};
    	
    	startProgressDialogHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.ShowProgressDialog(progressWait);
    	    }
    	};
    	
    	stopProgressDialogHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.HideProgressDialog();
    	    }
    	};
    	
    	startBillingHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			String productKey = msg.getData().getString("pk");
    			// When billing is unsupported, the error is shown through dialogs, which posts
    			// another message instead of showing it directly.
    			if(BillingHelper.IsBillingSupported())
    				BillingHelper.RequestPurchase(context, productKey);
    			else dialogs.ShowOkDialog("Billing Service is not supported by your device. Make sure you have Market application installed or try to upgrade it.", null);
    	    }
    	};
    	
    	startHttpRequestHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			httpRequest.StartRequest(authToken.GetAuthTokenString(), new HttpRequestCallback() {
					@Override
					public void Event(String result) 
					{
						dialogs.HideProgressDialog();
						
						// NOTAUTH, BONUS and FAIL each get their own message; any other reply text
						// is treated as a server error.
						if(result.equals("NOTAUTH")) dialogs.ShowOkDialog("Server authorization error.", null); 
						else if(result.equals("BONUS")) 
						{
							// Stored in whole seconds, e.g. 90500 ms gives 90.
							long time = System.currentTimeMillis() / 1000;
							FairyLand.preferences.SetLongParam("bonus_time", time);
							
							// The new total is the menu's current credits plus 200, e.g. 1000
							// becomes 1200, which is saved and shown on both screens.
							long credits = FairyLand.root.mainMenu.GetCreditsValue();
							credits += 200;
							prefs.SetLongParam("credits", credits);
							FairyLand.root.mainMenu.SetCreditsValue(credits);
							FairyLand.root.slotGame.SetCreditsValue(credits);
							
							dialogs.ShowOkDialog("Your bonus is 200 credits.", null);
						}
						else if(result.equals("FAIL")) dialogs.ShowOkDialog("A 24 hour-period should pass before you can get your next bonus.", null);
						else dialogs.ShowOkDialog("Unexpected error on the server.", null);
					}
				});
    	    }
    	};
    	
    	startPurchaseListHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			Intent intent = new Intent(context, PurchaseList.class);
    			context.startActivity(intent);
    	    }
    	};
    	
    	showExitDialogHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			dialogs.ShowYesNoDialog("Are you sure you want to exit?", new ItemCallback() {
					@Override
					public void Event(long params) 
					{
						finish();
					}
				}, null);
    	    }
    	};
    	
    	dailyBonusHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			// Shown with wait set to true, and hidden either on a token failure below or when
    			// the HTTP result arrives.
    			dialogs.ShowProgressDialog(true);
    			authToken.GetAuthToken(new GetAuthTokenCallback() 
    			{
					@Override
					public void Return(String token) 
					{
						// A null or empty token ends the chain with an error; otherwise posting
						// startHttpRequestHandler starts the request from the main thread,
						// whichever thread Return runs on.
						if(token == null || token.length() == 0)
						{
							dialogs.HideProgressDialog();
							dialogs.ShowOkDialog("Impossible to get the authorization information. Make sure you have Google account and your Internet connection is ok.", null);
						}
						else startHttpRequestHandler.sendEmptyMessage(0);
					}
				});
    	    }
    	};
    }
    
	private void SetShareHandlers()
	{
		twitterOkHandler = new Handler()
		{
    		@Override
    	    public void handleMessage(Message msg)
    		{
				// A one-time reward: a stored flag of 0 means not yet paid, so the first message
				// adds 200 to the stored credits (or to SlotScene.CREDITS_DEFAULT_VALUE when none
				// are stored; e.g. 350 becomes 550), sets the flag to 1 and hides the prize
				// button, and later messages change nothing.
				long prize = FairyLand.preferences.GetLongParam("twitter_share", 0);
				if(prize == 0) 
				{					
					long credits = FairyLand.preferences.GetLongParam("credits", SlotScene.CREDITS_DEFAULT_VALUE);
					dialogs.ShowOkDialog("Your bonus is 200 credits.", null);
					credits += 200;
					prefs.SetLongParam("credits", credits);
					prefs.SetLongParam("twitter_share", 1);
					FairyLand.root.mainMenu.HideTwitterPrizeButton();
					FairyLand.root.mainMenu.SetCreditsValue(credits);
					FairyLand.root.slotGame.SetCreditsValue(credits);
				}
    	    }
    	};
    	
    	facebookOkHandler = new Handler()
		{
    		@Override
    	    public void handleMessage(Message msg)
    		{
				// Same one-time rule as the Twitter reward, with its own facebook_share flag.
				long prize = FairyLand.preferences.GetLongParam("facebook_share", 0);
				if(prize == 0) 
				{					
					long credits = FairyLand.preferences.GetLongParam("credits", SlotScene.CREDITS_DEFAULT_VALUE);
					dialogs.ShowOkDialog("Your bonus is 200 credits.", null);
					credits += 200;
					prefs.SetLongParam("credits", credits);
					prefs.SetLongParam("facebook_share", 1);
					FairyLand.root.mainMenu.HideFacebookPrizeButton();
					FairyLand.root.mainMenu.SetCreditsValue(credits);
					FairyLand.root.slotGame.SetCreditsValue(credits);
				}
    	    }
    	};
		
    	startFacebookHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.StartFacebook();
    	    }
    	};
    	
    	startTwitterHandler = new Handler()
    	{
    		@Override
    	    public void handleMessage(Message msg)
    		{
    			super.handleMessage(msg);
    			uiThreadDialogs.StartTwitter();
    	    }
    	};
    	
		// Params keeps the two reward handlers; the rewards run on the main thread whenever a
		// message is sent to them.
		Params.SetHandlers(twitterOkHandler, facebookOkHandler);
	}
    
    //================================================ Billing transactions queue/Handlers ================================================
	private Handler transactionHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg)
		{	
			try
			{
				// The purchase comes from BillingHelper.latestPurchase, not from the message; if
				// it is null, the exception lands in the catch below and shows the error dialog.
				String productId = BillingHelper.latestPurchase.productId;
				long credits = FairyLand.preferences.GetLongParam("credits", SlotScene.CREDITS_DEFAULT_VALUE);
				
				if(BillingHelper.latestPurchase.isPurchased())
				{	
					// Each known product adds its amount, e.g. credits1500 with 200 stored gives
					// 1700; an unknown id adds nothing, but the unchanged total is still saved and
					// shown.
					if(productId.equals("com.synoza.fairy_land.credits500")) 
					{
						dialogs.ShowOkDialog("You’ve successfully purchased 500 credits.", null);
						credits += 500;
					}
					else if(productId.equals("com.synoza.fairy_land.credits1500")) 
					{
						dialogs.ShowOkDialog("You’ve successfully purchased 1500 credits.", null);
						credits += 1500;
					}
					else if(productId.equals("com.synoza.fairy_land.credits3000")) 
					{
						dialogs.ShowOkDialog("You’ve successfully purchased 3000 credits.", null);
						credits += 3000;
					}
					else if(productId.equals("com.synoza.fairy_land.credits5000")) 
					{
						dialogs.ShowOkDialog("You’ve successfully purchased 5000 credits.", null);
						credits += 5000;
					}
					else if(productId.equals("com.synoza.fairy_land.credits10000")) 
					{
						dialogs.ShowOkDialog("You’ve successfully purchased 10000 credits.", null);
						credits += 10000;
					}
					
					prefs.SetLongParam("credits", credits);
					FairyLand.root.mainMenu.SetCreditsValue(credits);
					FairyLand.root.slotGame.SetCreditsValue(credits);
				}
				else dialogs.ShowOkDialog("An unexpected error occurred while processing your purchase. Make sure your Internet connection has not failed.", null);
			}
			catch(Exception e) 
			{
				dialogs.ShowOkDialog("An unexpected error occurred while processing your purchase. Make sure your Internet connection has not failed.", null);
			}
		}				
	};
	//========================================================================================================================================
	
    public void onBackPressed()
    {
    	// super is not called, so Back only asks the question; Yes finishes the activity and No
    	// has a null callback.
    	dialogs.ShowYesNoDialog("Are you sure you want to exit?", new ItemCallback() {
			@Override
			public void Event(long params) 
			{
				finish();
			}
		}, null);
    }
    
    public void onDestroy()
    {
    	// The ad view and the billing service are released before the activity itself is
    	// destroyed.
    	AdMobBanner.Destroy();
    	BillingHelper.StopService();
    	super.onDestroy();
    }
}
