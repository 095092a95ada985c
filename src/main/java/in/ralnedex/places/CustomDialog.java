/*
 * Dialog built from a context and theme resource, adding nothing else.
 */
package in.ralnedex.places;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }


}
