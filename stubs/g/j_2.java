// Stand-in for the support library's compat activity, which the app knows under the obfuscated
// name g.j_2 (no registry serves it); a plain android.app.Activity.
package g;

import android.app.Activity;

public class j_2 extends Activity {
}
