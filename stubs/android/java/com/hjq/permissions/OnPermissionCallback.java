// Replacement for XXPermissions' OnPermissionCallback: onGranted receives the granted permissions
// and whether all requested ones were granted; onDenied receives the refused ones.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
