// Stand-in for Play Core's missing-splits check (not served by any registry): this app is built as
// one APK with no splits, so none can be missing and the app is never disabled.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public final class MissingSplitsManagerFactory {
    public interface MissingSplitsManager {
        boolean disableAppIfMissingRequiredSplits();
    }

    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return () -> false;
    }
}
