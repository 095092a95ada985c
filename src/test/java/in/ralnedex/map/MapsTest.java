/*
 * Drives the map page from the places list in Robolectric. It checks the markers for the listed
 * places, the start-point markers for the city and the current position, the balloons a tap shows,
 * and the details page a balloon opens. Each test sets a position in Splashscreen's static fields
 * before building Places, because the map's start points depend on them.
 */
package in.ralnedex.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import in.ralnedex.places.DetailsPage;
import in.ralnedex.places.Host;
import in.ralnedex.places.Places;
import in.ralnedex.places.R;
import in.ralnedex.places.Splashscreen;

import com.google.android.maps.GeoPoint;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The map of the listed places. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * Holds a places file for the test that serves its own rows.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Places places;

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Set before Places is built so the map gets a known current position.
		Splashscreen.lati = 12.97;
		Splashscreen.longi = 77.59;
		places = Robolectric.buildActivity(Places.class).setup().get();
		Host.settle();
	}

	Maps open() {
		places.findViewById(R.id.btn_map).performClick();
		Intent intent = shadowOf(places).getNextStartedActivity();
		assertEquals(Maps.class.getName(), intent.getComponent().getClassName());
		Maps maps = Robolectric.buildActivity(Maps.class, intent).setup().get();
		Host.settle();
		return maps;
	}

	/** Taps a marker, as the add-on delivers the tap, and returns the balloon that it shows. */
	static View tap(Maps maps, MyItemizedOverlay overlay, int index) {
		overlay.onTap(index);
		return maps.mapView.getChildAt(maps.mapView.getChildCount() - 1);
	}

	@Test
	public void markersBalloonsAndDetailsFromTheMap() {
		Maps maps = open();
		// Place markers come first and start points second.
		assertEquals(Arrays.asList(maps.itemizedOverlay, maps.startPointsOverlay), maps.mapView.getOverlays());
		assertEquals(7, maps.itemizedOverlay.size());
		// There are two start points: the city and the current position set in setUp.
		assertEquals(2, maps.startPointsOverlay.size());
		GeoPoint nandi = maps.itemizedOverlay.getItem(0).getPoint();
		// Points are stored in millionths of a degree, so dividing by 1e6 gives 13.3702; the 1e-5
		// tolerance allows for rounding in that conversion.
		assertEquals(13.3702, nandi.getLatitudeE6() / 1e6, 1e-5);
		assertEquals(77.6835, nandi.getLongitudeE6() / 1e6, 1e-5);

		View balloon = tap(maps, maps.itemizedOverlay, 0);
		assertEquals(Arrays.asList("Nandi Hills", "60 Kms from Banglore", "Hill Station"), Arrays.asList(
				Host.text(balloon, R.id.balloon_item_title), Host.text(balloon, R.id.balloon_item_snippet),
				Host.text(balloon, R.id.type)));
		// Despite its id, this button opens the details page of the tapped place.
		balloon.findViewById(R.id.close_img_button).performClick();
		Intent details = shadowOf(maps).getNextStartedActivity();
		assertEquals(DetailsPage.class.getName(), details.getComponent().getClassName());
		assertEquals("Nandi Hills", details.getStringExtra("place_name"));

		// A start point's balloon hides that button.
		assertEquals(View.GONE, tap(maps, maps.startPointsOverlay, 1).findViewById(R.id.close_img_button).getVisibility());

		// Each press flips the button's label, first to Banglore and then back to Current.
		View button = maps.findViewById(R.id.btn_back);
		button.performClick();
		assertEquals("Banglore", Host.text(maps.getWindow().getDecorView(), R.id.btn_back));
		button.performClick();
		assertEquals("Current", Host.text(maps.getWindow().getDecorView(), R.id.btn_back));

		// Result code 111 from a details page closes the map as well, just as the details pages'
		// top bar closes their own chain.
		shadowOf(maps).receiveResult(details, 111, null);
		assertTrue(maps.isFinishing());
	}

	@Test
	public void unknownLocationHasNoCurrentMarkerAndCannotRecentre() {
		// Only the latitude is zeroed, and that alone leaves one start point and makes recentring
		// fail with a toast.
		Splashscreen.lati = 0;
		Maps maps = open();
		assertEquals(1, maps.startPointsOverlay.size());
		maps.findViewById(R.id.btn_back).performClick();
		assertEquals("Could not find the current location.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void placeWithoutLatitudeIsLeftOffTheMap() throws Exception {
		// The first row's fifteenth field, the latitude, is empty, so only Ranganathittu gets a
		// marker and index 0 is now that place.
		Host.servePlaces(folder.getRoot(), "1,Nandi Hills,Hill Station,60,+ Devanahalli,Good,Yes,Yes,Yes,2,Sunrise,1,Sep,Feb,,77.68\n"
				+ "2,Ranganathittu,Birds Sanctuary,125,- Srirangapatna,Good,Yes,No,Yes,1,Birds,1,Jun,Nov,12.42,76.65\n");
		places = Robolectric.buildActivity(Places.class).setup().get();
		Host.settle();
		Maps maps = open();
		assertEquals(1, maps.itemizedOverlay.size());
		assertEquals("Ranganathittu", Host.text(tap(maps, maps.itemizedOverlay, 0), R.id.balloon_item_title));
	}

	@Test
	public void wifiOnlyDeviceGetsTheMapOrIsToldItCannot() {
		// With Wi-Fi connected and no mobile radio, the map still loads all seven places; once
		// disconnected, the list refuses to open the map.
		Host.wifiOnly(true);
		assertEquals(7, open().itemizedOverlay.size());

		Host.wifiOnly(false);
		places.findViewById(R.id.btn_map).performClick();
		assertEquals("No internet connection,Cannot load map.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noPlacesOrNoNetworkSaySo() {
		// Built with no intent, so no places reach the map.
		Maps maps = Robolectric.buildActivity(Maps.class).setup().get();
		Host.settle();
		assertEquals("No places found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Offline, the dialog appears as soon as the page is built, and its negative button closes
		// the page.
		Host.offline();
		maps = Robolectric.buildActivity(Maps.class).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please connect to Internet....", shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertTrue(maps.isFinishing());
	}
}
