/*
 * Shows third-party ads on behalf of a host Activity, choosing between a Unity Ads video and a
 * StartApp ad. The constructor stores the activity and schedules both SDKs' initialisation five
 * seconds later. The show methods then post their work to the activity's UI thread, and
 * showRandomCityGame picks one of the two show paths at random. The activity reference is the only
 * shared state, and every posted Runnable reads it.
 */
package com.drarotra.cityfighter2018;

import android.app.Activity;
import android.os.Handler;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class NewGame {
    private Activity activity;

    public NewGame(Activity activity, String gameIdUnity, String gameIdStartApp ) {
        
        this.activity = activity;
        
        initADs(gameIdUnity, gameIdStartApp);
    }

    public void showVideoDemo() {
        try {
            this.activity.runOnUiThread(new Runnable() { public void run() {
                try {
                    // Falls back to a StartApp ad whenever Unity Ads reports that it has no ad
                    // ready.
                    if (UnityAds.isReady())
                        UnityAds.show(NewGame.this.activity);
                    else {
                        StartAppAd.showAd(NewGame.this.activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
        } catch (Exception e) {
        }
    }

    public void showPopup() {
        this.activity.runOnUiThread(new Runnable() { public void run() {
            try {
                StartAppAd.showAd(NewGame.this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        });
    }

    public void initADs(final String unity, final String startApp) {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread; the Runnable runs there after 5 * 1000 =
        // 5000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    UnityAds.initialize(NewGame.this.activity, unity, null);
            
                StartAppSDK.init(NewGame.this.activity, startApp);
                } catch (Exception e) {
                    e.printStackTrace();
                } }
        }
        , 5 * 1000);
    }

    public void showRandomCityGame()
    {
        Random randomGenerator = new Random();
        // nextInt(2) returns 0 or 1, so position is 1 or 2 with equal chance.
        int position = randomGenerator.nextInt(2)+1;
        showAds( position);
    }
    
    private void showAds(int position)
    {
        switch (position) {
        case 1:
            showVideoDemo();
            break;
        case 2:
            showPopup();
            break;
        default:
            showVideoDemo();
            break;
        }   
        
    
    }
}
