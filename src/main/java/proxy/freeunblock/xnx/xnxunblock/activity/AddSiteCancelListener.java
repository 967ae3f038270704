/*
 * Closes the add-site dialog when its cancel button is pressed, without reading either field, so
 * no shortcut is pinned.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Cancel of the add-site dialog
public class AddSiteCancelListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public AddSiteCancelListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
