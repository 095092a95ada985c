/*
 * Drives the Days, Distance and Type filter dialogs of the places list. It checks the rows left
 * afterwards, or the alert shown when nothing is left or no type is chosen. Each pick taps a row
 * of the dialog's list and then settles before the list is read.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Days, Distance and Type dialogs narrow the list. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	Places places;

	@Before
	public void setUp() throws Exception {
		Host.start();
		places = PlacesTest.open();
	}

	ListView dialogList(int button) {
		places.findViewById(button).performClick();
		return ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
	}

	void pick(int button, int pos) {
		ListView list = dialogList(button);
		list.performItemClick(Host.row(list, pos), pos, pos);
		Host.settle();
	}

	CheckBox type(ListView list, int pos) {
		// Type dialog rows are check boxes, so a type is checked directly on the row view.
		return (CheckBox) Host.row(list, pos);
	}

	void done() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_done_type).performClick();
		Host.settle();
	}

	String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void daysDistanceAndTypeNarrowTheList() {
		// Days row 1 keeps five of the seven places: Nandi Hills, Savandurga, Ranganathittu,
		// Shivanasamudra Falls and Bandipur.
		pick(R.id.btn_days, 1);
		assertEquals(Arrays.asList("Hillstation", "1 Nandi Hills 60 kms + Devanahalli",
				"Hills", "4 Savandurga 60 kms - Magadi",
				"Bird sanctuary", "2 Ranganathittu 125 kms - Srirangapatna",
				"Water falls", "3 Shivanasamudra Falls 135 kms + Malavalli",
				"Wildlife", "5 Bandipur 220 kms + Gundlupet"), Host.rows(PlacesTest.list(places)));

		// Filters add up: distance row 1 on top of the days choice leaves only the two places at
		// 60 kms.
		pick(R.id.btn_distance, 1);
		assertEquals(Arrays.asList("Hillstation", "1 Nandi Hills 60 kms + Devanahalli",
				"Hills", "4 Savandurga 60 kms - Magadi"), Host.rows(PlacesTest.list(places)));

		// Unchecking type row 2 drops the Hills heading and Savandurga.
		type(dialogList(R.id.btn_type), 2).setChecked(false);
		done();
		assertEquals(Arrays.asList("Hillstation", "1 Nandi Hills 60 kms + Devanahalli"), Host.rows(PlacesTest.list(places)));
	}

	@Test
	public void distanceIsAnUpperBoundAndDaysMustMatch() {
		// Distance is an upper bound: row 2 keeps the places at 135 kms or less and drops
		// Bandipur, Hampi and Gokarna.
		pick(R.id.btn_distance, 2);
		assertEquals(Arrays.asList("Hillstation", "1 Nandi Hills 60 kms + Devanahalli",
				"Hills", "4 Savandurga 60 kms - Magadi",
				"Bird sanctuary", "2 Ranganathittu 125 kms - Srirangapatna",
				"Water falls", "3 Shivanasamudra Falls 135 kms + Malavalli"), Host.rows(PlacesTest.list(places)));

		// With that distance still set, these day choices leave nothing; the two alerts differ
		// only by the exclamation mark.
		pick(R.id.btn_days, 2);
		assertEquals("No Data!", alert());

		pick(R.id.btn_days, 4);
		assertEquals("No Data", alert());
	}

	@Test
	public void allChecksOrClearsEveryTypeAndOneTypeClearsAll() {
		ListView list = dialogList(R.id.btn_type);
		// Row 0 is All: clearing it clears every row, and Done with no type checked gives an
		// alert.
		type(list, 0).setChecked(false);
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			assertFalse(type(list, pos).isChecked());
		}
		done();
		assertEquals("Select valid filter", alert());

		list = dialogList(R.id.btn_type);
		// Row 15 on its own leaves only Beaches and Gokarna.
		type(list, 15).setChecked(true);
		done();
		assertEquals(Arrays.asList("Beaches", "7 Gokarna 480 kms - Kumta"), Host.rows(PlacesTest.list(places)));

		list = dialogList(R.id.btn_type);
		// Checking All checks every row, and clearing any row, here row 16, clears All; the types
		// that stay checked still list every place.
		type(list, 0).setChecked(true);
		assertTrue(type(list, 16).isChecked());
		type(list, 16).setChecked(false);
		assertFalse(type(list, 0).isChecked());
		done();
		assertEquals(PlacesTest.ALL, Host.rows(PlacesTest.list(places)));
	}
}
