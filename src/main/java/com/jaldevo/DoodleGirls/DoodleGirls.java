/*
 * Hosts the Cocos2d-x game in an Android activity and connects it to ad networks, Google Play
 * Games and billing. onCreate stores the activity in static fields and builds a main-thread
 * Handler. Static methods either post message codes to that handler or run runnables on the UI
 * thread, so the instance work they reach happens there. Chartboost and AdColony are started in
 * onCreate and kept in step with the lifecycle callbacks, and a successful AdColony reward calls
 * back into native code. Leaderboard and achievement calls act only while signed in; otherwise
 * they start sign-in or do nothing.
 */
package com.jaldevo.DoodleGirls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Implements the three AdColony listener interfaces itself, so this one instance receives the
 * reward, availability and ad-attempt callbacks.
 */
public class DoodleGirls extends BaseGameActivity implements AdColonyV4VCListener, AdColonyAdAvailabilityListener, AdColonyAdListener{
	
	/**
	 * Set to the running activity in onCreate. Every static Play Games method casts it to
	 * DoodleGirls, so those methods throw a NullPointerException if called before onCreate.
	 */
	static Context mContext;
	private static GLSurfaceView mGLView;
	private static DoodleGirls me;
	private boolean adsLoaded = false;
	private boolean isBottom = false;
	private static AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Created in onCreate on the main thread, so messages sent from any thread by the static show
	 * and destroy methods are handled on the main thread. Sending a message before onCreate throws
	 * a NullPointerException.
	 */
	private static Handler handler;
	/**
	 * Stays true while the exit dialog is up, so repeated key events don't stack a second dialog.
	 * Only a dialog button resets it.
	 */
	private static boolean backKeyPressed = false;
	private static boolean adsMustBeShown = false;
	/**
	 * Message codes carried in Message.what and switched on in the handler's handleMessage.
	 */
	private static final int HANDLER_SHOW_ADS = 1;
	private static final int HANDLER_HIDE_ADS = 2;
	private static final int HANDLER_INTERSTITIAL_ADS = 3;
	private static final int HANDLER_ADCOLONY = 4;
	private Chartboost cb;
	
	/**
	 * Leaderboard ids for the normal and Hell boards. The same id is used both to submit a score
	 * and to open that board.
	 */
	private static String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	private static String LEADERBOARD_ID_HELL = "YOUR_LEADERBOARD_ID_HELL";
	
	// load our native library
	static {
        // Runs once when the class is initialised, so the library is loaded before
        // rewardUserForAdColony or any other native call can be made.
        System.loadLibrary("cocos2dcpp");
    }
	
	/**
	 * Implemented in the native library and invoked only from onAdColonyV4VCReward when the reward
	 * reports success.
	 */
	private static native void rewardUserForAdColony();
	
	// Any key event asks whether to exit the game
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Example: a key-down with the flag false shows the dialog and sets the flag, and the
		// following key-up finds it true and shows nothing. In both cases the event still goes on
		// to the superclass.
		if  (!backKeyPressed) {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			            //Yes button clicked
			        		finish();
			        	break;

			        	case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			        	break;
			        }
			        // Runs after either button so the next key event can ask again. The dialog is
			        // not cancelable, so a button is the only way to close it.
			        backKeyPressed = false;
			    }
			};
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Exit game?").setPositiveButton("Yes", dialogClickListener)
		    .setNegativeButton("No", dialogClickListener).setCancelable(false).show();
	      
		
			Log.d("DoodleGirls", "Back key pressed");
		} //if
		
		backKeyPressed = true;
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		// Assigned first so the static helpers, which reach the activity through mContext, work
		// from this point on.
		mContext = this;
		me = this;
		
		//for ads
		adsMustBeShown = false;
		
		//for google billing
		GoogleBilling.setup(this, mGLView);
		
		// The no-argument Handler binds to the looper of the calling thread, which is the main
		// thread here, so the ad calls it dispatches run on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				switch(msg.what) {
				
				case HANDLER_SHOW_ADS:
					
					break;
					
				case HANDLER_HIDE_ADS:
					break;
				
				case HANDLER_INTERSTITIAL_ADS:
					displayInterstitial();
					
					break;
					
				case HANDLER_ADCOLONY:
					displayAdColonyVideo();
					break;
				
				}//switch
			}//handleMessage
			
			
		};//handler
		
		// Initialize the API with your Chartboost application and signature
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		// Chartboost is set up with the activity before the showInterstitial call below and before
		// the later onStart, onStop and onDestroy calls that use cb.
		cb.onCreate(this, appId, appSignature, null);
         
        cb.showInterstitial();
        
        // Configure and initialize AdColony

        AdColony.configure(
                this, 
                "version:1.4.6,store:google", 
                "YOUR_ADCOLONY_APP_ID",
                "YOUR_ADCOLONY_ZONE_ID");
        // Both listeners show dialogs on this activity, so onDestroy removes them.
        AdColony.addV4VCListener( this );
        AdColony.addAdAvailabilityListener( this );
	}
	
	@Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward){
		// A failed reward does nothing; only a successful one credits the player through native
		// code.
		if(reward.success()) {
			//user has successfully completed a video ad
			DoodleGirls.rewardUserForAdColony();
	
			
		}
	}
	
	public void onAdColonyAdStarted (AdColonyAd ad){
		Log.d("AdColony", "onAdColonyAdStarted");
	}
	
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// The checks run in this order and the first true one picks the dialog. If none is true,
		// as when the video played through, only the log line below runs.
		if (ad.notShown()) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Ads not shown");
			alertDialog.setMessage("Try again, later.");		
	        alertDialog.show();
	    	} else if (ad.skipped()) {
	    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		alertDialog.setTitle("Ads Skipped");
	    		alertDialog.setMessage("Try again, later.");		
	    		alertDialog.show();
	    	} else if (ad.canceled()) {
	    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		alertDialog.setTitle("Ads cancled");
	    		alertDialog.setMessage("Try again, later.");		
	    		alertDialog.show();
	    	} else if (ad.noFill()) {
	    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		alertDialog.setTitle("No Ads Fill");
	    		alertDialog.setMessage("Couldn't find ads. Try again, later.");		
	    		alertDialog.show();
	    	}
		Log.d("AdColony", "onAdColonyAdAttemptFinished");
	}
	
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id){
		// A dialog is shown on every change, in either direction; zone_id is not consulted.
		if(available) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Ads available");
			alertDialog.setMessage(" Try again, later.");
		
			alertDialog.show();
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Ads not available");
			alertDialog.setMessage("Couldn't find ads. Try again, later.");
		
			alertDialog.show();
		}
	}
	
	/**
	 * Run by the handler for HANDLER_INTERSTITIAL_ADS, so it executes on the main thread.
	 */
	public void displayInterstitial() {
		Log.d("Mayday", "display Interstitial");
		cb.showInterstitial();

	}
	
	private void showAdmob() {
	}
	
	//For ads
	public static void showAds() {
		
		Message msg = new Message();

		msg.what=HANDLER_SHOW_ADS;
		handler.sendMessage(msg);
		
	}
	
	/**
	 * Posts a message instead of calling displayInterstitial directly, so the Chartboost call
	 * happens on the handler's thread whatever thread calls this.
	 */
	public static void showChartboost() {
		
		Log.d("Mayday", "show chartboost");
		
		Message msg = new Message();
		
		msg.what= HANDLER_INTERSTITIAL_ADS;
		handler.sendMessage(msg);
		
	}
	
	/**
	 * Same pattern as showChartboost: the video is shown in displayAdColonyVideo on the handler's
	 * thread.
	 */
	public static void showAdColonyVideo() {
		Message msg = new Message();
		msg.what= HANDLER_ADCOLONY;
		handler.sendMessage(msg);
	}
	
	public void displayAdColonyVideo() {
		// The ad asks for confirmation before playing, shows a results dialog afterwards, and
		// reports start and attempt-finished events to this activity. The reward itself arrives
		// through the V4VC listener added in onCreate.
		AdColonyV4VCAd ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID").withConfirmationDialog().withResultsDialog().withListener(this);
        ad.show();
	}
	
	public static void showInterstitial() {
	}
	
	//For ads
	private void hideAdmob() {
		Log.d("Mayday", "Hide Ads");
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("Mayday", "Hides Adss");
						adView.setVisibility(View.INVISIBLE);

					}
				});
			}
		};
		new Thread(runnable).start();

		adsMustBeShown = false;

	}
	
	public static void destroyAds() {
		Message msg = new Message();
		
		msg.what=HANDLER_HIDE_ADS;
		handler.sendMessage(msg);
		
	}
	
	/**
	 * When signed in, this opens the leaderboard; otherwise it starts the interactive sign-in
	 * flow. onSignInSucceeded only logs, so nothing here opens the leaderboard once sign-in
	 * completes.
	 */
	public static void gameServicesSignIn() {
		((DoodleGirls) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
		
					if (((DoodleGirls) mContext).isSignedIn()) {
						Log.d("mayday", "Signed in");
						showLeaderboards();
					}
					else {
						Log.d("mayday", "Not Signed in");
						((DoodleGirls) mContext).beginUserInitiatedSignIn();
					}
				}
		});
	}
	
	/**
	 * The formatted text is only logged. When the user is not signed in, the score is dropped and
	 * not retried.
	 */
	public static void updateTopScoreLeaderboard(int score) {

		String scoreText = String.format("%d", score);
		Log.d("mayday score", scoreText);
		if (((DoodleGirls) mContext).isSignedIn()) {
			Games.Leaderboards.submitScore(((DoodleGirls) mContext).getApiClient(), LEADERBOARD_ID, score);
		}
	}
	
	/**
	 * Same as updateTopScoreLeaderboard, but it submits to the Hell board.
	 */
	public static void updateTopScoreLeaderboardHell(int score) {
		String scoreText = String.format("%d", score);
		Log.d("mayday score", scoreText);
		if (((DoodleGirls) mContext).isSignedIn()) {
			Games.Leaderboards.submitScore(((DoodleGirls) mContext).getApiClient(), LEADERBOARD_ID_HELL, score);
		}
	}

	public static void updateAchievement(String id, int percentage) {
		// Each call advances the achievement by exactly one step, and only while signed in.
		if (((DoodleGirls) mContext).isSignedIn()) {
			Games.Achievements.increment(((DoodleGirls) mContext).getApiClient(), id, 1);
		}
	}

	/**
	 * The sign-in check runs inside the UI-thread runnable, so it reflects the state at the moment
	 * the screen would open. 5001 is the request code that later reaches onActivityResult.
	 */
	public static void showLeaderboards() {
		
		((DoodleGirls) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (((DoodleGirls) mContext).isSignedIn()) {
					((DoodleGirls) mContext).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((DoodleGirls) mContext).getApiClient(), LEADERBOARD_ID),5001);
				} 
				else {
					Log.d("mayday", "Not Signed in");
					((DoodleGirls) mContext).beginUserInitiatedSignIn();
				}

			}

		});
	}
	
	public static void showLeaderboardsHell() {
		
		((DoodleGirls) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (((DoodleGirls) mContext).isSignedIn()) {
					((DoodleGirls) mContext).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((DoodleGirls) mContext).getApiClient(), LEADERBOARD_ID_HELL),5001);
				} 
				else {
					Log.d("mayday", "Not Signed in");
					((DoodleGirls) mContext).beginUserInitiatedSignIn();
				}

			}

		});
	}

	/**
	 * Unlike the leaderboard methods, the not-signed-in branch here logs nothing before starting
	 * sign-in.
	 */
	public static void showAchievements() {
		

		((DoodleGirls) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (((DoodleGirls) mContext).isSignedIn()) {
					((DoodleGirls) mContext).startActivityForResult(Games.Achievements.getAchievementsIntent(((DoodleGirls) mContext).getApiClient()),5001);
				}
				else {
					((DoodleGirls) mContext).beginUserInitiatedSignIn();
				}

			}

		});
	}
	

	@Override
	public void onSignInFailed() {
		Log.d("mayday", "Sign In Failed");
	}

	@Override
	public void onSignInSucceeded() {
		Log.d("mayday", "Sign In Succeeded");
		
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments are red, green, blue, alpha, depth and stencil sizes: an RGB565 surface
		// with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so cb is already set. The session is started before the
        // interstitial is requested.
        cb.onStart(this);
        cb.startSession();
        cb.showInterstitial();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        cb.onStop(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cb.onDestroy(this);        
        AdColony.removeV4VCListener( this );
        AdColony.removeAdAvailabilityListener( this );
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // Paired with AdColony.resume in onResume, so AdColony follows whether the activity is in
        // the foreground.
        AdColony.pause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
    }
    
    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal
    	if (!cb.onBackPressed())
    		super.onBackPressed();
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result, including the 5001 request code from the Play Games screens, is handed to
		// GoogleBilling after the superclass has handled it.
		GoogleBilling.activityResultAction(requestCode, resultCode, intent);
	}
}
