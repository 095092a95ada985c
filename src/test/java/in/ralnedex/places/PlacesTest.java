/*
 * Checks the places list built from the downloaded places file. It covers the headings and rows,
 * the copy saved to external storage and used when offline, the dialog shown when offline with no
 * copy, and how each comma-separated row is split.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The places list, online and offline, and the places file it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	/**
	 * Every row of the served file in list order: one heading per type, then its places with
	 * number, name, distance and direction.
	 */
	static final List<String> ALL = Arrays.asList(
			"Hillstation", "1 Nandi Hills 60 kms + Devanahalli",
			"Hills", "4 Savandurga 60 kms - Magadi",
			"Bird sanctuary", "2 Ranganathittu 125 kms - Srirangapatna",
			"Historical", "6 Hampi 340 kms + Hospet",
			"Water falls", "3 Shivanasamudra Falls 135 kms + Malavalli",
			"Wildlife", "5 Bandipur 220 kms + Gundlupet",
			"Beaches", "7 Gokarna 480 kms - Kumta");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	static Places open() {
		Places places = Robolectric.buildActivity(Places.class).setup().get();
		Host.settle();
		return places;
	}

	static ListView list(Places places) {
		return places.findViewById(R.id.list);
	}

	@Test
	public void listsDownloadedPlacesUnderTypeHeadings() {
		// Set before opening so the header shows it.
		Splashscreen.currentlocation = "MG Road, Bangalore";
		Places places = open();

		// The download is saved under external storage, and the offline tests read this copy.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Places Around Banglore/PlacesAroundBanglore.txt").isFile());
		assertEquals("Places around Banglore", Host.text(places.getWindow().getDecorView(), R.id.txt_header));
		assertEquals("MG Road, Bangalore", Host.text(places.getWindow().getDecorView(), R.id.CurrentLoc));
		assertEquals(ALL, Host.rows(list(places)));
	}

	@Test
	public void offlineListsTheFileAnEarlierDownloadLeft() {
		// The first open downloads and saves the file, so the two later opens can list it with no
		// network.
		open();
		Host.offline();
		assertEquals(ALL, Host.rows(list(open())));
		// A Wi-Fi-only device that is disconnected counts as offline too.
		Host.wifiOnly(false);
		assertEquals(ALL, Host.rows(list(open())));
	}

	@Test
	public void offlineWithoutFileAsksToConnectAndExitCloses() {
		Host.offline();
		Places places = open();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please connect to INTERNET....", shadowOf(alert).getTitle().toString());
		// The negative button closes the list.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertTrue(places.isFinishing());
	}

	@Test
	public void eachPlaceIsSixteenFieldsEvenWithEmptyOnes() throws Exception {
		// Nandi's tenth and eleventh fields are empty, yet the row still splits into sixteen
		// fields. So otherpl holds "" for Nandi, and lon still gets 77.68 from the last field
		// rather than a shifted value.
		Host.servePlaces(folder.getRoot(), "1,Nandi Hills,Hill Station,60,+ Devanahalli,Good,Yes,Yes,Yes,,,1,Sep,Feb,13.37,77.68\n"
				+ "2,Ranganathittu,Birds Sanctuary,125,- Srirangapatna,Good,Yes,No,Yes,1,Birds,1,Jun,Nov,12.42,76.65\n");
		Places places = open();
		assertEquals(Arrays.asList("Hillstation", "1 Nandi Hills 60 kms + Devanahalli",
				"Bird sanctuary", "2 Ranganathittu 125 kms - Srirangapatna"), Host.rows(list(places)));
		assertEquals(Arrays.asList("", "1"), GlobleVariable.otherpl);
		assertEquals(Arrays.asList("77.68", "76.65"), GlobleVariable.lon);
	}

	@Test
	public void fileTheServerLacksLeavesNoDataOrTheEarlierCopy() throws Exception {
		// A served folder without the places file, and no saved copy yet, gives "No Data".
		Host.serve(folder.getRoot().getPath());
		open();
		assertEquals("No Data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// After one good download, a server without the file still leaves the saved copy listed.
		Host.serve("stubs/www");
		open();
		Host.serve(folder.getRoot().getPath());
		assertEquals(ALL, Host.rows(list(open())));
	}
}
