/*
 * Shows a downloaded ad picture full screen. onCreate decodes the file named by the adPic extra
 * and matches the screen orientation to the image. It makes the picture open the store through
 * StoreClickListener and the close view finish the activity through CloseClickListener. The bitmap
 * is kept in a field so onDestroy can recycle it.
 */
package com.fennorix.app.addin.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.game.GameActivity;

public class HsFullscreenAd extends Activity {
	
	private Bitmap adBitmap;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String adPic = intent.getStringExtra("adPic");
		adBitmap = BitmapFactory.decodeFile(adPic);
		// An image that is missing or can't be decoded closes the ad screen at once.
		if (adBitmap == null){
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		// Example: a 1280x720 picture locks landscape, while a square picture gets portrait, since
		// only a strictly wider image counts.
		if (adBitmap.getWidth() > adBitmap.getHeight())
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestFeature must come before setContentView, because Android rejects window features
        // once content is added.
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(GameActivity.layoutFullscreenAd);
        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), adBitmap);
        View background = findViewById(GameActivity.idFullscreenAdView);
        background.setBackgroundDrawable(backgroundDrawable);
        background.setOnClickListener(new StoreClickListener(this));
        View close = findViewById(GameActivity.idFullscreenAdClose);
        close.setOnClickListener(new CloseClickListener(this));
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// The check covers the early-finish path, where no bitmap was decoded.
		if (adBitmap != null)
			adBitmap.recycle();
		adBitmap = null;
	}
}
