// Stand-in for the AMap maps SDK (not served by any registry): keeps the user's privacy answer.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
