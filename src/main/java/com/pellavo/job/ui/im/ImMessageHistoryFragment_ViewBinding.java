/*
 * Connects the history fragment's view fields to the views in an inflated layout, and later
 * detaches them. The constructor looks up nine views by id in the given source view and stores
 * each one in a field of the fragment. unbind may be called once after that, and it clears the
 * same nine fields.
 */
package com.pellavo.job.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ImMessageHistoryFragment_ViewBinding implements Unbinder {
    /**
     * This is set only between binding and unbind, and null means the bindings have been cleared.
     */
    private ImMessageHistoryFragment target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the given class,
     * and the quoted text names the field in that error.
     */
    public ImMessageHistoryFragment_ViewBinding(ImMessageHistoryFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", QMUILinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.imvSetting = Utils.findRequiredViewAsType(source, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.imvOpenNotification = Utils.findRequiredViewAsType(source, R.id.imv_open_notification, "field 'imvOpenNotification'", ImageView.class);
        target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
        target.imvCloseNotification = Utils.findRequiredViewAsType(source, R.id.imv_close_notification, "field 'imvCloseNotification'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind call fails at the
        // check below instead of clearing twice.
        ImMessageHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the fragment outlive its views without holding on to
        // them.
        target.swipeRefreshLayout = null;
        target.llRoot = null;
        target.rlTop = null;
        target.imvSetting = null;
        target.llLogin = null;
        target.imvOpenNotification = null;
        target.rlNotification = null;
        target.imvCloseNotification = null;
        target.recyclerView = null;
    }
}
