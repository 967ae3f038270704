/*
 * Reports whether ads are on; the answer is always true.
 */
package proxy.freeunblock.xnx.xnxunblock.Utils;

public class PreferenceManager {

    // nothing in the app turns ads off
    public static boolean isAdEnabled() {
        return true;
    }
}
