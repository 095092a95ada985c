/*
 * Checks that the About page shows the served text in two cases: when it is reached from the
 * Places title, and on a Wi-Fi-only device. It also checks that the page shows an error dialog
 * when offline.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The About page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * This is the text the served about feed carries, and it is compared against the page's text
	 * view.
	 */
	static final String TEXT = "Places Around Banglore lists places to visit within a few days of Banglore, "
			+ "with the road, food, lodging and petrol on the way.";

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void titleImageOpensAboutWithFeedText() {
		Places places = Robolectric.buildActivity(Places.class).setup().get();
		places.findViewById(R.id.Title).performClick();
		Intent intent = shadowOf(places).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());

		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		// The text is loaded by queued background work, so settle() runs before the check.
		Host.settle();
		assertEquals(TEXT, ((TextView) about.findViewById(R.id.about_web)).getText().toString());
	}

	@Test
	public void wifiOnlyDeviceGetsTheText() {
		// A device with Wi-Fi connected and no mobile network entry must still count as online.
		Host.wifiOnly(true);
		About about = Robolectric.buildActivity(About.class).setup().get();
		Host.settle();
		assertEquals(TEXT, ((TextView) about.findViewById(R.id.about_web)).getText().toString());
	}

	@Test
	public void offlineShowsErrorDialog() {
		Host.offline();
		Robolectric.buildActivity(About.class).setup();
		Host.settle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The title and the message are both checked, since other pages use different wording for
		// the same offline case.
		assertEquals("Error", shadowOf(alert).getTitle().toString());
		assertEquals("Please connect to the Internet to continue", shadowOf(alert).getMessage().toString());
	}
}
