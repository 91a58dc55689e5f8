package v;

import android.content.Context;

/**
 * Attach-time step that FApplication runs right after super.attachBaseContext.
 */
public final class a_2 {

    private a_2() {
    }

    public static void k(Context context) {
        // Multidex install: nothing to do, the platform loads every dex itself on API >= 21 (minSdk 24).
    }
}
