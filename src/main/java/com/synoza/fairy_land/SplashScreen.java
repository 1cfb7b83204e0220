/*
 * Shows a full-screen title image with a looping three-frame progress bar near the bottom, sized
 * to the device screen, and tears both down on request. Show must run first because Play and
 * Remove use the animation and views it creates. Play then starts the animation. Remove sets a
 * flag that stops any later Play from starting it and posts the view removal to the UI thread.
 */
package com.synoza.fairy_land;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.synoza.FairyLand;

public class SplashScreen {
	private RelativeLayout layout;
	private Activity context;
	private ImageView progress;
	private AnimationDrawable anim;
	private ImageView background;
	
	/**
	 * Set by Remove so that a Play arriving after removal does not restart the animation.
	 */
	private boolean stop = false;

	public SplashScreen(RelativeLayout layout, Activity context) {
		this.layout = layout;
		this.context = context; 
	}
	
	public void Show() {
		DisplayMetrics metrics=new DisplayMetrics();
		int width, height;
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width=metrics.widthPixels;	
		height=metrics.heightPixels;
				
		// scale relative to the 960x640 reference layout
		float coefx=width/FairyLand.RES_SIZE.w;
		float coefy=height/FairyLand.RES_SIZE.h;
		
		background = new ImageView(context);
		background.setBackgroundResource(R.drawable.title);
		BitmapFactory.Options options = new BitmapFactory.Options();


		
		layout.addView(background, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		
		RelativeLayout.LayoutParams progress_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 250-unit bottom offset and the 345x41 bar size are reference-layout values
		// multiplied by the screen ratios, so with coefy at 2.0 the margin becomes 500 pixels.
		progress_lp.bottomMargin = (int)(250*coefy);
		progress_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		progress_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		progress = new ImageView(context);
		
        // Each frame is decoded and scaled to the same barWidth x barHeight, so the bar keeps one
        // size across frames.
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.bar1, options);
        
        int barWidth = (int) (345*coefx);
        int barHeight = (int) (41*coefy);
        
        BitmapDrawable bar1 = new BitmapDrawable(Bitmap.createScaledBitmap(source,barWidth, barHeight , true));
        
        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.bar2, options);
       
        BitmapDrawable bar2 = new BitmapDrawable(Bitmap.createScaledBitmap(source,barWidth, barHeight , true));
        
        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.bar3, options);
        
        BitmapDrawable bar3 = new BitmapDrawable(Bitmap.createScaledBitmap(source,barWidth, barHeight , true));
        
        
        
       
		// Three frames at 100 ms each, repeated because one-shot is turned off, make a 300 ms
		// loop.
		anim = new AnimationDrawable();
		anim.addFrame(bar1, 100);
		anim.addFrame(bar2, 100);
		anim.addFrame(bar3, 100);
		
		anim.setOneShot(false);
	    
		progress.setBackgroundDrawable(anim);
		
		
		layout.addView(progress, progress_lp);	
	}
	
	public void Play() {
		if (!stop) anim.start();
	}
	
	public void Remove() {
		stop = true;
		// View changes must run on the UI thread, so the teardown is posted there, and each view
		// is removed from the RelativeLayout it currently belongs to.
		context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				anim.stop();
				progress.clearAnimation();
				
				((RelativeLayout)progress.getParent()).removeView(progress);
				((RelativeLayout)background.getParent()).removeView(background);
			}
    	});
	}
}
