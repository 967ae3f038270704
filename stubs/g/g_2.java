// Stand-in for the support library's alert dialog and its builder, which the app knows under the
// obfuscated names g.g_2 and g_2.a (no registry serves them); it hands on to android.app.AlertDialog.
package g;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class g_2 {

    public static class a {
        public final Params a = new Params();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public Dialog a() {
            return new AlertDialog.Builder(context).setView(a.i).create();
        }
    }

    public static class Params {
        // the dialog's custom view
        public View i;
    }
}
