/*
 * Hosts the Cocos2d-x game: loads the native library, supplies a GL surface with a stencil buffer,
 * and on creation starts the web banner system, schedules the daily and weekly reminder alarms,
 * prepares an interstitial and shows the bottom banner. Static methods such as onKeyBackClicked,
 * showAd, showAdBannerAtTopSide and hideAdBanner reach the running instance through selfRef and
 * post their work to the UI thread, so they need onCreate to have run first. The banner container
 * is built once and afterwards only shown, hidden or re-anchored; the interstitial is loaded on
 * demand and shown as soon as it loads.
 */
package com.garrafen.mahjongsolitairegame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bannerad.WebServiceBannerSystem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Mahjong extends Cocos2dxActivity {
	
	/**
	 * Runs once when the class is loaded, so the native library is present before onCreate.
	 */
	static
	{
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Set in onCreate and read by every static method; holds the most recently created activity
	 * and is null until then.
	 */
	private static Mahjong selfRef = null;
	
	// Admob ad ids
	private static final String kADMOB_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // <- Insert your Ad-Mob banner id
	private static final String kADMOB_INTERSTITIAL_UNITID = ""; // <- Insert your Ad-Mob interstitial id	

	/**
	 * Banner container; it stays null until the first _showAdBannerAtTopSide call, and that null
	 * is the signal to build it.
	 */
	private RelativeLayout _AdLayout = null;
	private InterstitialAd interstitialAd = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        selfRef = this;
        WebServiceBannerSystem web = new WebServiceBannerSystem(this);
        web.getPackageName();
        web.initInterstitial();
        web.setInterstitialLandscape();
        web.setRepeat(true);
	    web.setRepeatTime(60);

        // Each launch calls alarm again; alarm cancels the matching pending broadcast first, so
        // relaunching replaces the schedules rather than stacking them.
        Receiver1.alarm(this, Receiver1.NOTIFICATION_PERIOD, LoopAlarm1.class);
        Receiver2.alarm(this, Receiver2.NOTIFICATION_PERIOD, LoopAlarm2.class);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Any successful load is shown at once, so the loadAd path in
                // showAdmobInterstitial ends in a display without another call.
                interstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(getApplicationContext(),"Interstitial Ads loading failed",Toast.LENGTH_SHORT).show();
            }
        });
        // Goes through the static wrapper, so it relies on selfRef having been set above.
        showAdBannerAtTopSide(false);
	}
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Mahjong should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    private void showExitGameConfirmDialog()
    {
		Log.e("EXITCONFIRM", "EXITCONFIRMDIALOG");
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this)
    	  .setIcon(R.drawable.ic_launcher)
    	  .setTitle("Exit the Game")
		  .setMessage("Are you sure?")
    	  .setNegativeButton("No", new DialogInterface.OnClickListener() {
    	    @Override
    	    public void onClick(DialogInterface dialog, int whichButton) {
    	    }
    	  })
    	  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	      @Override
    	      public void onClick(DialogInterface dialog, int which) {
    	    	// Ends the whole process rather than finishing the activity, so all game state,
    	    	// native included, goes with it.
    	    	android.os.Process.killProcess(android.os.Process.myPid());
    	        System.exit(1);
    	      }
    	  });
    	dialog.create().show();
    }
    
    public static void onKeyBackClicked()
	{
    	selfRef.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				selfRef.showExitGameConfirmDialog();				
			}
		});
	}
    
	public static void showAd(){
		selfRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	selfRef.showAdmobInterstitial();
            }
		});
	}
    
    public static void showAdBannerAtTopSide(final boolean isTopSide){
    	Log.e("AD_SHOW", (isTopSide ? "TOP----" : "BOTTOM----"));
        selfRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	selfRef._showAdBannerAtTopSide(isTopSide);           
            }
        });    	
    }
    
    public static void hideAdBanner(){
    	selfRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	selfRef._hideAdBanner();         
            }
        });
    }
    
    private void _showAdBannerAtTopSide(boolean isTopSide){
    	// if first call
        if(_AdLayout == null){
        	
        	// create container
        	_AdLayout = new RelativeLayout(this);
        	// A full-screen layer over the game view; the banner sits inside it at top or bottom
        	// center according to gravity.
        	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        	addContentView(_AdLayout, lp);
        	
        	// set gravity
        	if(isTopSide)
        		_AdLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        	else
        		_AdLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        	// Keeps the ad layer above the game surface added earlier.
        	_AdLayout.bringToFront();
        	
        	// create banner
        	AdView AdBanner = new AdView(this);
        	AdBanner.setAdUnitId(kADMOB_UNITID);
        	AdBanner.setAdSize(AdSize.SMART_BANNER);        	
        	RelativeLayout.LayoutParams lpAdView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        	AdBanner.setLayoutParams(lpAdView);
        	_AdLayout.addView(AdBanner);

        	AdBanner.setAdListener(new AdListener(){
        		 @Override
        		    public void onAdFailedToLoad(int errorCode) {
                    	Log.e("BANNER_LOAD", " ---- FAILED");
        		    }
                	@Override
                	public void onAdLoaded() {
                    	_AdLayout.requestLayout();
                    	Log.e("BANNER_LOAD", " ---- SUCCESS");
                        }
        		});
        	AdBanner.loadAd(new AdRequest.Builder().build());
        }
        else {
        	// Later calls undo a previous _hideAdBanner and may move the banner to the other edge.
        	_AdLayout.setVisibility(View.VISIBLE);
        	if(isTopSide)
        		_AdLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        	else
        		_AdLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }    	
    }
    
    private void _hideAdBanner(){
    	// Hiding before the first show does nothing, since no container exists yet.
    	if(_AdLayout != null) 
    		_AdLayout.setVisibility(View.GONE);
    }
    //........................For Interstitial Ad ................
    public void showAdmobInterstitial() {
        // When no ad is loaded, this only starts a load; the listener set in onCreate shows the ad
        // once it arrives, and a failure shows a toast instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
