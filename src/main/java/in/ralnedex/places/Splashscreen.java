/*
 * Collects the screen size, a browser user agent, a device ID, the last known position and its
 * street address into static fields that later pages read. After two seconds it closes itself and
 * opens the ad page with Type "1". The two try blocks are separate, so a failure while reading
 * device facts still lets the location step run. Either failure is only logged and leaves the
 * earlier values.
 */
package in.ralnedex.places;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import in.ralnedex.utils.Log;

import java.util.List;
import java.util.UUID;

/**
 * Launcher: reads the device facts that the other pages send and show, then opens the entry ad.
 */
public class Splashscreen extends Activity {

	public static String DeviceID = "";
	public static String useragent = "";
	public static int count = 0;
	public static int actualWidth = 0, actualHeight = 0;
	/**
	 * These stay zero until a location is found; the map tests treat a zero latitude as an unknown
	 * position.
	 */
	public static double lati = 0, longi = 0;
	public static String currentlocation = "";
	final String TAG = "Splashscreen";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		actualWidth = dm.widthPixels;
		actualHeight = dm.heightPixels;
		try {
			useragent = Places.URLencode(new WebView(this).getSettings().getUserAgentString());

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null from the phone service into the text "null"
			// rather than failing, so hashCode() below always has a string.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			// The three hashes are packed into the two longs of a UUID, whose string form is 36
			// characters, as SplashscreenTest checks.
			DeviceID = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode()).toString();
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// GPS is tried first and the network fix is the fallback; with neither, the fields
			// keep their earlier values.
			if (location == null) {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				lati = location.getLatitude();
				longi = location.getLongitude();
				// Asks for at most one address and keeps only its first line, so an empty result
				// leaves currentlocation unchanged.
				List<Address> addresses = new Geocoder(this).getFromLocation(lati, longi, 1);
				if (addresses != null && addresses.size() > 0) {
					currentlocation = addresses.get(0).getAddressLine(0);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}

		// Finishing the splash keeps it off the back stack, so back from the ad page does not
		// return to it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
				Intent intent = new Intent(Splashscreen.this, AdPage.class);
				intent.putExtra("Type", "1");
				startActivity(intent);
			}
		}, 2000);
	}
}
