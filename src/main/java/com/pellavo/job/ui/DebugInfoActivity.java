/*
 * Shows a vertical list of push diagnostics: the push agent's registration id and whether
 * notifications can reach the user. bindUI wires a RecyclerView to a DebugDetailInfoAdapter, fills
 * the activity's list with DebugBean rows and hands that list to the adapter once, at the end.
 * newP and getLayoutId supply the presenter and layout the base activity asks for.
 */
package com.pellavo.job.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavo.job.R;
import com.pellavo.job.adapter.DebugDetailInfoAdapter;
import com.pellavo.job.entity.DebugBean;
import com.pellavo.job.present.DebugInfoIPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.UmPushUtils;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoActivity extends BasePersonActivity<DebugInfoIPresent> {

    RecyclerView rv;

    List<DebugBean> list = new ArrayList<DebugBean>();

    DebugDetailInfoAdapter infoAdapter;

    @Override
    public DebugInfoIPresent newP() {
        return new DebugInfoIPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debuginfo;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("友盟推送信息");

        rv = (RecyclerView) this.findViewById(R.id.rv_debuginfo_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        infoAdapter = new DebugDetailInfoAdapter(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(infoAdapter);

        // Any exception from the push calls skips the remaining steps, including setData, so the
        // screen then shows no rows at all.
        try {
            String deviceToken = UmPushUtils.getmPushAgent().getRegistrationId();
            list.add(new DebugBean("友盟的DeviceToken:", deviceToken, true));
            // This row has an empty label and value and a false flag, and carries the token only
            // in its fourth argument; how that is drawn is left to the adapter.
            list.add(new DebugBean("", "", false, deviceToken));

            boolean umIsOpen = UmPushUtils.getmPushAgent().isNotificationEnabled();
            boolean androidIsOpen = AppUtils.isNotificationEnabled(this);
            // Push counts as enabled only when both the push agent's switch and the system
            // notification permission are on.
            boolean pushEnabled =umIsOpen&&androidIsOpen;
            String pushErrStr = "";
            String androidErrStr = "";
            if (!umIsOpen) {
                pushErrStr="友盟推送有问题";
            }
            // When both checks fail, the system message comes first and the push message follows
            // after two spaces; with only the system check failing, the suffix is the system
            // message alone.
            if(!androidIsOpen){
                androidErrStr="手机系统通知权限未开启  " + pushErrStr;
                pushErrStr=androidErrStr;
            }

            // The conditional binds before the concatenation, so the arrow and error text are
            // appended only to the closed-state text, while the open case shows its word alone.
            list.add(new DebugBean("设备推送开启状态:", pushEnabled ? "开启" : "关闭" + " ==>" + pushErrStr));
            infoAdapter.setData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
