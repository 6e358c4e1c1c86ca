package com.garrafen.mahjongsolitairegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MahjongTest {
	/**
	 * Both constants are centered horizontally and pinned to one edge. The container's whole
	 * gravity value is compared, so both bits must match.
	 */
	private static final int BOTTOM = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
	private static final int TOP = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

	private Mahjong game;
	private ViewGroup content;

	@Before
	public void launch() throws ClassNotFoundException {
		// The cast holds only while the manifest's launcher entry is Mahjong; otherwise it throws
		// ClassCastException.
		game = (Mahjong) Start.launch();
		content = game.findViewById(android.R.id.content);
	}

	/** The native game calls Mahjong from its own thread; what that posts runs on the UI thread. */
	private static void fromNativeThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		// join() makes the call finish first, so everything it posts is already queued when the
		// looper is idled.
		thread.join();
		// Runs everything posted to the main looper; without it the UI changes would still be
		// pending at the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private RelativeLayout bannerContainer() {
		// The GL view is at 0 and the banner container at 1; a second container added by a show
		// call would fail this check.
		assertEquals(2, content.getChildCount());
		return (RelativeLayout) content.getChildAt(1);
	}

	@Test
	public void launchShowsTheGameWithTheLoadedBannerAtTheBottom() {
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(BOTTOM, bannerContainer().getGravity());
		assertTrue(bannerContainer().getChildAt(0) instanceof AdView);
		assertEquals(" ---- SUCCESS", ShadowLog.getLogsForTag("BANNER_LOAD").get(0).msg);
	}

	@Test
	public void backKeyAsksBeforeExitingAndNoKeepsTheGame() throws InterruptedException {
		fromNativeThread(Mahjong::onKeyBackClicked);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
		assertEquals("Exit the Game", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismiss is handled through the looper, so it is idled before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// A false isFinishing() shows that No did not finish the activity.
		assertFalse(game.isFinishing());
	}

	@Test
	public void showAdLoadsTheInterstitialAndToastsItsFailure() throws InterruptedException {
		fromNativeThread(Mahjong::showAd);
		assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerMovesBetweenTopAndBottomInItsOneContainer() throws InterruptedException {
		RelativeLayout container = bannerContainer();
		fromNativeThread(() -> Mahjong.showAdBannerAtTopSide(true));
		// Same container object with one child: moving the banner only changes its gravity and
		// does not rebuild it.
		assertSame(container, bannerContainer());
		assertEquals(1, container.getChildCount());
		assertEquals(TOP, container.getGravity());

		fromNativeThread(() -> Mahjong.showAdBannerAtTopSide(false));
		assertEquals(BOTTOM, container.getGravity());
		// Still one load log after two moves, so neither move started another load.
		assertEquals(1, ShadowLog.getLogsForTag("BANNER_LOAD").size());
	}

	@Test
	public void hiddenBannerShowsAgain() throws InterruptedException {
		fromNativeThread(Mahjong::hideAdBanner);
		assertEquals(View.GONE, bannerContainer().getVisibility());

		// The show call both positions the banner and makes a container hidden by hideAdBanner
		// visible again.
		fromNativeThread(() -> Mahjong.showAdBannerAtTopSide(false));
		assertEquals(View.VISIBLE, bannerContainer().getVisibility());
	}
}
