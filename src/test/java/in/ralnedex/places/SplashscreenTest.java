/*
 * Runs the app from its launcher page, with a GPS fix and a geocoder that knows one address. The
 * splash fills Splashscreen's static fields, waits two seconds and opens the entry ad, whose skip
 * leads to the places list showing that address.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The app's start: the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashscreenTest.AddressGeocoder.class)
public class SplashscreenTest {

	/** The device's geocoder: it knows one address. */
	@Implements(Geocoder.class)
	public static class AddressGeocoder {
		/**
		 * Shadows Geocoder so any position gives "MG Road, Bangalore" without a real geocoding
		 * service.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.US);
			address.setAddressLine(0, "MG Road, Bangalore");
			return Collections.singletonList(address);
		}
	}

	@Test
	public void startFillsDeviceFactsAndLeadsThroughEntryAdToPlaces() throws Exception {
		Host.start();
		// A GPS fix is set, so the network provider is never asked.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(12.97);
		location.setLongitude(77.59);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		// Advances the main looper by the two-second delay so the posted runnable finishes the
		// splash and starts the ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(12.97, Splashscreen.lati, 1e-9);
		assertEquals(77.59, Splashscreen.longi, 1e-9);
		assertEquals("MG Road, Bangalore", Splashscreen.currentlocation);
		// A UUID's string form is 36 characters: 32 hex digits and four hyphens.
		assertEquals(36, Splashscreen.DeviceID.length());
		assertTrue(Splashscreen.useragent.length() > 0);
		assertTrue(Splashscreen.actualWidth > 0 && Splashscreen.actualHeight > 0);
		assertTrue(splash.isFinishing());

		Intent ad = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdPage.class.getName(), ad.getComponent().getClassName());
		assertEquals("1", ad.getStringExtra("Type"));
		// The ad page needs settle() for its queued feed load before skip is checked.
		AdPage adPage = Robolectric.buildActivity(AdPage.class, ad).setup().get();
		Host.settle();
		View skip = adPage.findViewById(R.id.btn_skip);
		assertEquals(View.VISIBLE, skip.getVisibility());
		skip.performClick();

		Intent list = shadowOf(adPage).getNextStartedActivity();
		assertEquals(Places.class.getName(), list.getComponent().getClassName());
		Places places = Robolectric.buildActivity(Places.class, list).setup().get();
		Host.settle();
		ListView rows = places.findViewById(R.id.list);
		// Row 0 is the Hillstation heading and row 1 is Nandi Hills, the first place.
		assertEquals("Hillstation", Host.text(Host.row(rows, 0), R.id.txt_listitem_header));
		assertEquals("Nandi Hills", Host.text(Host.row(rows, 1), R.id.Title));
		// The address from the shadowed geocoder reaches the list's header through
		// Splashscreen.currentlocation.
		assertEquals("MG Road, Bangalore", Host.text(places.getWindow().getDecorView(), R.id.CurrentLoc));
	}
}
