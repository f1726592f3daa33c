// Replacement for XXPermissions' Permission: names of the runtime permissions the callers request.
package com.hjq.permissions;

public final class Permission {

    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
