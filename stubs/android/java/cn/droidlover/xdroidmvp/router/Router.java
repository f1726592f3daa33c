// Stand-in for the XDroidMvp framework's Router, written for this project from its callers.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds an intent from an activity to an activity class with extras, and starts it: for a
 * result when a request code of 0 or more was given.
 */
public class Router {

    private Activity from;
    private Class<?> to;
    private final Bundle data = new Bundle();
    private int requestCode = -1;

    private Router() {
    }

    public static Router newIntent(Activity context) {
        Router router = new Router();
        router.from = context;
        return router;
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        data.putDouble(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        data.putParcelable(key, value);
        return this;
    }

    public Router putCharSequence(String key, CharSequence value) {
        data.putCharSequence(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (from == null || to == null) {
            return;
        }
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
