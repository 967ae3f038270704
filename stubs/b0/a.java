// Stand-in for the support library's permission check helper (obfuscated b0.a); hands on to the framework.
package b0;

import android.content.Context;

public class a {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
