/*
 * Launches the DoodleGirls activity under Robolectric and drives it as the native game would: key
 * events, back presses, and static calls made from another thread. launch can add a Google account
 * first, which decides whether the quiet sign-in at start succeeds, and closeGame tears the
 * activity down after each test. Outcomes are read from shown dialogs, log lines by tag, and
 * intents started for a result.
 */
package com.jaldevo.DoodleGirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DoodleGirlsTest {

	private ActivityController<DoodleGirls> launched;

	private static void addGoogleAccount(String name) {
		// The sign-in client looks only for accounts of type "com.google", so one added before
		// launch makes the start-up connect succeed.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
	}

	private static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jaldevo.DoodleGirls");
	}

	private ActivityController<DoodleGirls> launch(String googleAccount) {
		if (googleAccount != null) {
			addGoogleAccount(googleAccount);
		}
		// setup() runs create, start, post-create and resume, so the start-up sign-in and billing
		// setup have finished when launch returns.
		launched = Robolectric.buildActivity(DoodleGirls.class, launcher()).setup();
		return launched;
	}

	@After
	public void closeGame() {
		launched.pause().stop().destroy();
	}

	private static void fromGameThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		// Idling the main looper runs what the call posted to the main thread, such as a dialog,
		// before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int logs(String tag, String message) {
		// Counts matching lines rather than checking that one exists, so a repeated message, such
		// as a second reward, shows up as a higher count.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(message)).count();
	}

	/**
	 * The last shown dialog that is not an AlertDialog is taken as the interstitial, which tells
	 * it apart from the exit and ad alerts.
	 */
	private static Dialog interstitial() {
		Dialog shown = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!(dialog instanceof AlertDialog)) {
				shown = dialog;
			}
		}
		return shown;
	}

	private static IntentForResult started(Activity game) {
		// Takes the next activity started for a result off the queue, so repeated calls see newer
		// ones and get null once it is empty.
		return shadowOf(game).getNextStartedActivityForResult();
	}

	@Test
	public void launcherStartsTheGameViewWithNativeLibraryAndBilling() {
		assertEquals(DoodleGirls.class.getName(), launcher().getComponent().getClassName());
		DoodleGirls game = launch(null).get();
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// No Play Store billing service is installed, so setup reports it unavailable exactly
		// once; the leaderboard's request code 5001 is not taken by billing.
		assertEquals(1, logs("GoogleBilling", "Billing setup finished: Billing service unavailable on device."));
		assertFalse(GoogleBilling.activityResultAction(5001, Activity.RESULT_OK, null));
	}

	@Test
	public void keyEventAsksToExitAndOnlyYesFinishes() {
		DoodleGirls game = launch(null).get();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both halves of one back press are sent, and the single log line shows the press is
		// handled once.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit game?", shadowOf(ask).getMessage());
		assertEquals(1, logs("DoodleGirls", "Back key pressed"));
		assertFalse(interstitial().isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog askAgain = ShadowAlertDialog.getLatestAlertDialog();
		// Each prompt builds a new dialog; the dismissed one is not reused.
		assertFalse(ask == askAgain);
		askAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void interstitialClosesOnBackAndShowsAgainOnRequest() throws InterruptedException {
		DoodleGirls game = launch(null).get();
		Dialog first = interstitial();
		assertTrue(first.isShowing());
		// The first back press only closes the interstitial shown at launch, without finishing.
		game.onBackPressed();
		assertFalse(first.isShowing());
		assertFalse(game.isFinishing());

		fromGameThread(DoodleGirls::showChartboost);
		Dialog second = interstitial();
		assertTrue(second != first && second.isShowing());
		game.onBackPressed();
		assertFalse(game.isFinishing());
		// With no interstitial left showing, the next back press finishes the game.
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void rewardedVideoRewardsOnlyWhileResumed() throws InterruptedException {
		ActivityController<DoodleGirls> controller = launch(null);
		AlertDialog availability = ShadowAlertDialog.getLatestAlertDialog();
		fromGameThread(DoodleGirls::showAdColonyVideo);
		assertEquals(1, logs("cocos2dcpp", "Reward"));
		assertSame(availability, ShadowAlertDialog.getLatestAlertDialog());

		// While paused, the video does not play, so an "Ads not shown" alert appears and the
		// reward count stays at 1.
		controller.pause();
		fromGameThread(DoodleGirls::showAdColonyVideo);
		assertEquals("Ads not shown", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, logs("cocos2dcpp", "Reward"));

		controller.resume();
		fromGameThread(DoodleGirls::showAdColonyVideo);
		assertEquals(2, logs("cocos2dcpp", "Reward"));
	}

	@Test
	public void recreatedGameAloneIsRewarded() throws InterruptedException {
		// A single reward after a second launch shows the destroyed first activity is not rewarded
		// as well.
		launch(null).pause().stop().destroy();
		launch(null);
		fromGameThread(DoodleGirls::showAdColonyVideo);
		assertEquals(1, logs("cocos2dcpp", "Reward"));
	}

	@Test
	public void launchTellsThatAdsAreAvailable() {
		launch(null);
		assertEquals("Ads available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void launchWithAccountSignsInAndOpensLeaderboard() {
		DoodleGirls game = launch("signed@example.com").get();
		assertEquals(1, logs("mayday", "Sign In Succeeded"));
		// Already signed in, so this call opens the leaderboard under request code 5001 instead of
		// the chooser.
		DoodleGirls.gameServicesSignIn();
		IntentForResult board = started(game);
		assertEquals(5001, board.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void withoutAccountSignInGoesThroughTheAccountChooser() {
		DoodleGirls game = launch(null).get();
		assertEquals(1, logs("mayday", "Sign In Failed"));
		// The failed start-up connect was not asked for by the player, so it opens no chooser.
		assertNull(started(game));

		DoodleGirls.gameServicesSignIn();
		Intent chooser = started(game).intent;
		shadowOf(game).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertEquals(2, logs("mayday", "Sign In Failed"));
		assertFalse(game.isSignedIn());

		DoodleGirls.showLeaderboards();
		chooser = started(game).intent;
		assertEquals(AccountManager.newChooseAccountIntent(null, null, new String[] { "com.google" }, null, null, null, null)
				.getComponent(), chooser.getComponent());
		// Added before the chooser returns OK, so the reconnect that RESULT_OK triggers finds the
		// account and succeeds.
		addGoogleAccount("chooser@example.com");
		shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, null);
		assertTrue(game.isSignedIn());
		assertEquals(1, logs("mayday", "Sign In Succeeded"));
	}

	@Test
	public void bestScoresGoToTheirOwnLeaderboards() {
		DoodleGirls game = launch("scores@example.com").get();
		DoodleGirls.updateTopScoreLeaderboard(120);
		// Only the best of 120 and 80 is kept, so the board shows 120, and the Hell board keeps
		// its 50 apart.
		DoodleGirls.updateTopScoreLeaderboard(80);
		DoodleGirls.updateTopScoreLeaderboardHell(50);
		DoodleGirls.showLeaderboards();
		IntentForResult board = started(game);
		assertEquals(5001, board.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
		assertEquals(120, board.intent.getLongExtra("score", 0));
		DoodleGirls.showLeaderboardsHell();
		board = started(game);
		assertEquals("YOUR_LEADERBOARD_ID_HELL", board.intent.getStringExtra("leaderboardId"));
		assertEquals(50, board.intent.getLongExtra("score", 0));
	}

	@Test
	public void scoresAreNotSubmittedWhenNotSignedIn() {
		DoodleGirls game = launch(null).get();
		// Signed out, this score is not submitted, so signing in later leaves no score on the
		// board.
		DoodleGirls.updateTopScoreLeaderboard(300);
		addGoogleAccount("late@example.com");
		game.beginUserInitiatedSignIn();
		DoodleGirls.showLeaderboards();
		assertFalse(started(game).intent.hasExtra("score"));
	}

	@Test
	public void achievementAdvancesOneStepPerCall() {
		DoodleGirls game = launch("achiever@example.com").get();
		DoodleGirls.updateAchievement("first_jump", 50);
		// Each call adds one step whatever value is passed, so 50 and then 100 give 2 steps.
		DoodleGirls.updateAchievement("first_jump", 100);
		DoodleGirls.showAchievements();
		IntentForResult screen = started(game);
		assertEquals(5001, screen.requestCode);
		assertEquals(2, screen.intent.getIntExtra("first_jump", 0));
	}

	@Test
	public void achievementsWithoutSignInAskToSignIn() {
		DoodleGirls game = launch(null).get();
		DoodleGirls.updateAchievement("first_jump", 50);
		DoodleGirls.showAchievements();
		// Signed out, this starts the sign-in resolution under 9001 rather than the 5001 screen.
		assertEquals(9001, started(game).requestCode);
	}
}
