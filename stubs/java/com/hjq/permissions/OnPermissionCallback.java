// Stand-in for XXPermissions (not served by any registry): the answer to a request. onGranted gets
// the granted ones (all = nothing was denied); onDenied the denied ones (never = at least one may
// no longer be asked for, so only the settings page can grant it).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
