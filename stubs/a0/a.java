// Stand-in for the support library's permission request helper (obfuscated a0.a); hands on to the framework.
package a0;

import android.app.Activity;

public class a {

    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
