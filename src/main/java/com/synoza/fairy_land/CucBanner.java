/*
 * Fetches a promotional banner from a rotator server and shows it as a dialog with an image, a
 * header, a button that opens the banner's link in a browser and a close button. LoadBanner runs
 * AskRotator on an AsyncTask's background thread. AskRotator reads a three-line reply (image
 * address, header, link), stores it in static fields and downloads the image with LoadImage before
 * returning. onPostExecute then calls ShowBanner on the UI thread. Failures are only logged, and
 * no dialog appears while image is null.
 */
package com.synoza.fairy_land;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CucBanner
{
	private static String ROTATOR_GAME_ID = "fairy_land";
	/**
	 * The rotator's address; the system property of this name points it elsewhere.
	 */
	public static final String ROTATOR_SETTING = "fairy_land.rotator";
	/**
	 * Default rotator address, used when the system property named by ROTATOR_SETTING is unset.
	 */
	private static String ROTATOR_URL = "http://203.0.113.10/rotator.php";
	/**
	 * Number of reply lines read; a shorter reply makes AskRotator fail before any field changes.
	 */
	private static int ROTATOR_PARAMS = 3;
	
	private static String header = "";
	private static Bitmap image = null;
	private static String bannerUrl = "";

	/**
	 * Needs an Activity to own the dialog; the activity calls it from a main-thread handler, as
	 * AsyncTask.execute requires.
	 */
	public static void LoadBanner(final Activity context)
	{
		Gdx.app.log("Banner", "LoadBanner");
		
		AsyncTask<Void,Void,Void> task = new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... voids) 
			{
				AskRotator();
				return null;
			}
			
			@Override
			protected void onPostExecute(Void unused)
			{
				ShowBanner(context);
			}
		};
		
		task.execute();	
	}
	
	private static void ShowBanner(final Activity context)
	{
		if(image != null)
		{
			try
			{				
				// If the layout lacks any of these ids, a lookup returns null and the exception
				// that follows is caught and logged below, so no dialog shows.
				final Dialog dialog = new Dialog(context,R.style.CucBannerDialog); 
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.cucbanner);
				
				ImageView imageView = (ImageView)dialog.findViewById(R.id.imview);
				Button goButton = (Button)dialog.findViewById(R.id.go_button);
				Button closeButton = (Button)dialog.findViewById(R.id.close_button);
				TextView headerText = (TextView)dialog.findViewById(R.id.header);
				
				headerText.setText(header);
				
				goButton.setOnClickListener(new View.OnClickListener() 
				{						 
				    @Override
				    public void onClick(View v) 
				    {
				    	try
				    	{
				    		// Dismissing first closes the dialog even if starting the browser
				    		// throws; that exception goes to the empty catch.
				    		dialog.dismiss();
				    		
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
							intent.setData(Uri.parse(bannerUrl));
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							context.startActivity(intent);
				    	}
					    catch(Exception e){}
				    }
				});
				
				closeButton.setOnClickListener(new View.OnClickListener() 
				{						 
				    @Override
				    public void onClick(View v) 
				    {
				    	try {dialog.dismiss();} catch(Exception e){}
				    }
				});
				
				imageView.setImageBitmap(image);
				dialog.show();
			}
			catch(Exception e)
			{
				Gdx.app.log("Banner", "Ex: " + e);
			}
		}
	}
	
	private static void AskRotator()
	{
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try
		{
			// With no property set, the request is the default address plus ?id=fairy_land.
			HttpGet httpget = new HttpGet(System.getProperty(ROTATOR_SETTING, ROTATOR_URL) + "?id=" + ROTATOR_GAME_ID);  
		                
		    HttpResponse httpResp = httpclient.execute(httpget);
		    BufferedReader reader = new BufferedReader(new InputStreamReader(httpResp.getEntity().getContent()));
		    
		    String[] resultLine = new String[ROTATOR_PARAMS];
		    
		    for(int i  = 0; i<resultLine.length; i++) 
		    {
		    	resultLine[i] = reader.readLine();
		    	if(resultLine[i] == null) throw new Exception("Неверный ответ");
		    	Gdx.app.log("Banner", "Line #" + i + ": " + resultLine[i]);
		    }
		    reader.close();
		    
		    //Вытаскивание данных из результата запроса
		    header = resultLine[1];
		    bannerUrl = resultLine[2];
		    // The image is downloaded synchronously here, so image is already set when
		    // onPostExecute runs ShowBanner.
		    LoadImage(resultLine[0]);
		    Gdx.app.log("Banner", "Ok");
		}
		catch(Exception e)
		{
			Gdx.app.log("Banner", "AskRotator Exception: " + e.getMessage());
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	private static void LoadImage(String imageUrl)
	{
		HttpURLConnection conn = null;
		try 
		{
			URL fileUrl = new URL(imageUrl); 
			conn= (HttpURLConnection)fileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream inputStream = conn.getInputStream();
			// decodeStream gives null for data it cannot decode, which sets image to null and
			// makes ShowBanner skip the dialog.
			image = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			
			Gdx.app.log("Banner", "LoadImage Ok");
		}
		catch(Exception e)
		{
			Gdx.app.log("Banner", "LoadImage Exception: " + e.getMessage());
		}
		finally
		{
			if (conn != null) conn.disconnect();
		}
	}
}
