package in.ralnedex.places;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.HttpStub;

/** Runs the app in Robolectric against the stand-in server of stubs/. */
public class Host {

	static PausedExecutorService executor;

	/** Serves stubs/www and queues the app's AsyncTasks until settle() runs them. */
	public static void start() throws Exception {
		serve("stubs/www");
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	public static void serve(String folder) throws Exception {
		HttpStub.serve(new File(folder));
	}

	/** Serves a places file of the given rows from folder, as the places file's host would. */
	public static void servePlaces(File folder, String rows) throws Exception {
		File file = new File(folder, "Places/Bangalore/places_around_bangalore.txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), rows.getBytes());
		serve(folder.getPath());
	}

	/** Runs the queued background work and everything it posts to the main thread. */
	public static void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	public static void offline() {
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			network(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** A device with no mobile radio, such as a Wi-Fi-only tablet, on Wi-Fi or not. */
	public static void wifiOnly(boolean onWifi) {
		network(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(onWifi ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				onWifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		network(ConnectivityManager.TYPE_MOBILE, null);
	}

	static void network(int type, NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, info);
	}

	/** The row that the list's adapter draws at pos. */
	public static View row(ListView list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	/** Each row of the list as the user reads it: a heading's text, or a place's number, name, distance and direction. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getCount(); pos++) {
			View row = row(list, pos);
			rows.add(row.findViewById(R.id.txt_listitem_header) != null ? text(row, R.id.txt_listitem_header)
					: text(row, R.id.num) + " " + text(row, R.id.Title) + " " + text(row, R.id.dist) + " " + text(row, R.id.direction));
		}
		return rows;
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
