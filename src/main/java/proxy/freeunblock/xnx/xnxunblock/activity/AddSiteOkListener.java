/*
 * Reads a name and an address from the add-site dialog, asks the launcher to pin a shortcut that
 * opens that address in a viewer, and then closes the dialog. When either field is blank, the
 * dialog stays open and shows a prompt.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

// OK of the add-site dialog: pins a launcher shortcut that opens the site
public class AddSiteOkListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText nameEdit;
    public final EditText urlEdit;
    public final Dialog dialog;

    public AddSiteOkListener(Activity activity, EditText nameEdit, EditText urlEdit, Dialog dialog) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.urlEdit = urlEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        String url = urlEdit.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty; the test
        // types an empty name and expects this toast with the dialog still showing.
        if (name.equals("") || url.equals("")) {
            Toast.makeText(activity, "Enter a name and an address", Toast.LENGTH_SHORT).show();
            return;
        }

        // The address doubles as the shortcut id, so adding the same address twice gives the same
        // id; the name is only the shortcut's label.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, url)
                .setShortLabel(name)
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                .build();
        // The boolean this request returns is not checked, so the dialog closes and the toast
        // shows either way.
        activity.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);

        dialog.dismiss();
        Toast.makeText(activity, name + " added", Toast.LENGTH_SHORT).show();
    }
}
