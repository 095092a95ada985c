/*
 * Covers the ad page in both modes. Type "1" is the entry ad that leads on to Places. Type "2" is
 * the exit ad shown when back is pressed on Places, and its skip only closes the page. Each case
 * builds AdPage with its Type extra and settles the queued feed load before checking the web view,
 * the click intent, the skip button or the dialogs.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The full-screen entry and exit ads. */
@RunWith(RobolectricTestRunner.class)
public class AdPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/**
	 * settle() lets the feed download and its results reach the views before the caller checks
	 * them.
	 */
	static AdPage open(String type) {
		AdPage ad = Robolectric.buildActivity(AdPage.class, new Intent().putExtra("Type", type)).setup().get();
		Host.settle();
		return ad;
	}

	@Test
	public void entryAdShowsImageOpensClickUrlAndSkipsToPlaces() {
		AdPage ad = open("1");
		// The web view shows the first ad's image URL from the served feed.
		assertEquals("http://ads.example/entry.png", shadowOf((WebView) ad.findViewById(R.id.img_web)).getLastLoadedUrl());

		ad.findViewById(R.id.btn_click).performClick();
		// The click button opens the ad's click URL in whatever app handles ACTION_VIEW.
		Intent click = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, click.getAction());
		assertEquals("http://ads.example/offer", click.getDataString());

		View skip = ad.findViewById(R.id.btn_skip);
		assertEquals(View.VISIBLE, skip.getVisibility());
		skip.performClick();
		// Skip on the entry ad starts Places and finishes the ad page, so back from Places does
		// not show the ad again.
		assertEquals(Places.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void entryAdOfflineAsksToConnectAndOkCloses() {
		Host.offline();
		AdPage ad = open("1");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please connect to the Internet to continue", shadowOf(alert).getMessage().toString());
		// Skip stays visible offline as well.
		assertEquals(View.VISIBLE, ad.findViewById(R.id.btn_skip).getVisibility());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void wifiOnlyDeviceGetsTheAdAndAMissingAdStillOffersSkip() throws Exception {
		Host.wifiOnly(true);
		assertEquals("http://ads.example/entry.png", shadowOf((WebView) open("1").findViewById(R.id.img_web)).getLastLoadedUrl());

		// This served folder has no feed, so the ad cannot load, but skip is still shown.
		Host.serve(folder.getRoot().getPath());
		assertEquals(View.VISIBLE, open("1").findViewById(R.id.btn_skip).getVisibility());
	}

	@Test
	public void backOnPlacesShowsExitAdWhoseSkipOnlyCloses() {
		Places places = Robolectric.buildActivity(Places.class).setup().get();
		// Back on Places finishes it and starts the exit ad with Type "2".
		places.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(places.isFinishing());
		Intent exit = shadowOf(places).getNextStartedActivity();
		assertEquals(AdPage.class.getName(), exit.getComponent().getClassName());
		assertEquals("2", exit.getStringExtra("Type"));

		AdPage ad = Robolectric.buildActivity(AdPage.class, exit).setup().get();
		Host.settle();
		ad.findViewById(R.id.btn_skip).performClick();
		assertTrue(ad.isFinishing());
		// No activity starts after the exit ad's skip, so the app ends there.
		assertNull(shadowOf(ad).getNextStartedActivity());
	}
}
