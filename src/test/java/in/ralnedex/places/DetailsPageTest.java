/*
 * Opens details pages by tapping list rows. It checks the texts and background images that a
 * place's fields turn into, the list of other places each page shows, and result code 111, which
 * closes each page in turn. Row positions count headings, so row 1 is the first place, Nandi
 * Hills, under the Hillstation heading at row 0.
 */
package in.ralnedex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A place's details, the places it names, and the top bar that closes the chain. */
@RunWith(RobolectricTestRunner.class)
public class DetailsPageTest {

	Places places;

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Every test starts from the settled places list built by PlacesTest.
		places = PlacesTest.open();
	}

	/** Taps row pos of the activity's list and opens the DetailsPage that the tap starts. */
	static DetailsPage tap(Activity activity, int pos) {
		ListView list = activity.findViewById(R.id.list);
		list.performItemClick(Host.row(list, pos), pos, pos);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsPage.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DetailsPage.class, intent).setup().get();
	}

	static String text(Activity page, int id) {
		return Host.text(page.getWindow().getDecorView(), id);
	}

	/**
	 * Reads the resource id that a view's background was made from, which is how the good and poor
	 * icons are told apart.
	 */
	static int image(Activity page, int id) {
		return image(page.getWindow().getDecorView(), id);
	}

	static int image(View view, int id) {
		return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void placeShowsItsDetailsAndOtherPlacesAndTopBarClosesTheChain() {
		// The "+ Devanahalli" field becomes "After" and "Devanahalli", and the months read "Sep to
		// " and "Feb".
		DetailsPage nandi = tap(places, 1);
		assertEquals(Arrays.asList("Nandi Hills", "60kms", "After", "Devanahalli", "1", "Sep to ", "Feb",
				"Sunrise over the clouds", "Yes"), Arrays.asList(text(nandi, R.id.name), text(nandi, R.id.dist1),
				text(nandi, R.id.before), text(nandi, R.id.direction1), text(nandi, R.id.days1),
				text(nandi, R.id.from_month1), text(nandi, R.id.to_month1), text(nandi, R.id.remarks1),
				text(nandi, R.id.petrol1)));
		// Nandi Hills has good road, food, lodging and petrol, so each of those icons is the _bg
		// variant.
		assertEquals(Arrays.asList(R.drawable.hillstation, R.drawable.bar_hillstation, R.drawable.icon_road_bg,
				R.drawable.icon_food_bg, R.drawable.icon_lodge_bg, R.drawable.icon_petrol_bg),
				Arrays.asList(image(nandi, R.id.typei), image(nandi, R.id.bar_type), image(nandi, R.id.roadi),
				image(nandi, R.id.foodi), image(nandi, R.id.lodgei), image(nandi, R.id.petroli)));
		// Each details page lists other places; Nandi Hills names only Ranganathittu.
		assertEquals(Arrays.asList("2 Ranganathittu 125 kms - Srirangapatna"), Host.rows(nandi.findViewById(R.id.list)));

		DetailsPage ranganathittu = tap(nandi, 0);
		assertEquals("Ranganathittu", text(ranganathittu, R.id.name));
		assertEquals(Arrays.asList("1 Nandi Hills 60 kms + Devanahalli", "3 Shivanasamudra Falls 135 kms + Malavalli",
				"5 Bandipur 220 kms + Gundlupet"), Host.rows(ranganathittu.findViewById(R.id.list)));

		// The top bar sets result 111 and finishes the page. A parent that receives 111 finishes
		// too, so one tap closes the whole chain back to the list.
		ranganathittu.findViewById(R.id.rel_topbar).performClick();
		assertEquals(111, shadowOf(ranganathittu).getResultCode());
		assertTrue(ranganathittu.isFinishing());
		shadowOf(nandi).receiveResult(new Intent(nandi, DetailsPage.class), 111, null);
		assertTrue(nandi.isFinishing());
	}

	@Test
	public void minusDirectionSaysBeforeAndPoorFacilitiesShowBadIcons() {
		// Row 13 is Gokarna, the last row of the full list; its "- Kumta" field reads "Before" and
		// "Kumta".
		DetailsPage gokarna = tap(places, 13);
		assertEquals("Before", text(gokarna, R.id.before));
		assertEquals("Kumta", text(gokarna, R.id.direction1));
		assertEquals(Arrays.asList("5 Bandipur 220 kms + Gundlupet", "6 Hampi 340 kms + Hospet"),
				Host.rows(gokarna.findViewById(R.id.list)));
		assertEquals(R.drawable.icon_petrol_br, image(gokarna, R.id.petroli));

		// Row 9 is Shivanasamudra Falls, whose road, food and lodging show the _br icons.
		DetailsPage falls = tap(places, 9);
		assertEquals(Arrays.asList(R.drawable.icon_road_br, R.drawable.icon_food_br, R.drawable.icon_lodge_br),
				Arrays.asList(image(falls, R.id.roadi), image(falls, R.id.foodi), image(falls, R.id.lodgei)));
	}

	@Test
	public void placeRowsShowGoodOrPoorRoadFoodAndLodge() {
		ListView list = places.findViewById(R.id.list);
		// In the list itself, good facilities use the _g icons and poor ones use the plain icons.
		View nandi = Host.row(list, 1);
		View falls = Host.row(list, 9);
		assertEquals(Arrays.asList(R.drawable.icon_road_g, R.drawable.icon_food_g, R.drawable.icon_lodge_g,
				R.drawable.icon_road, R.drawable.icon_food, R.drawable.icon_lodge),
				Arrays.asList(image(nandi, R.id.road), image(nandi, R.id.food), image(nandi, R.id.lodge),
				image(falls, R.id.road), image(falls, R.id.food), image(falls, R.id.lodge)));
	}
}
