package in.ralnedex.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the pages that show a progress dialog while they load.
 */
public class RalnedexActivity extends Activity {

	ProgressDialog progressDialog;

	public void ProgressShow(String msg) {
		try {
			progressDialog = ProgressDialog
					.show(this, msg +"...", "Please wait...");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
			Log.e("ralnedex", "Error in ProgressShow -" + e);
		}
	}

	public void ProgressCancel() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("ralnedex", "Error in DialogDismiss -" + e);
		}
	}
}
