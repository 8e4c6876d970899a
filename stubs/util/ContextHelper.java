// Stand-in for the time-zone initialiser of joda-time's Android build.
package util;

import android.content.Context;

public class ContextHelper {
    public static void init(Context context) {
        // Plain joda-time carries its own zone data, so there is nothing to load.
    }
}
