/*
 * Holds the chat partner details that the settings screen was opened with. They are read once from
 * the view's intent extras when the view attaches, and the getters then serve them.
 */
package com.pellavo.job.present.im;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.pellavo.job.ui.im.ImSettingActivity;

public class ImSettingPresent extends XPresent<ImSettingActivity> {
    private int targetId;
    private String faceUrl;
    private String toUsername;
    private String des;
    private String department;


    @Override
    public void attachV(ImSettingActivity v) {
        super.attachV(v);
        // This runs after super.attachV, so the view is already attached; the intent must carry
        // extras, because initData reads from the bundle directly.
        this.initData(v.getIntent().getExtras());
    }

    private void initData(Bundle bundle) {
        // A missing "targetId" key reads as 0, and missing string keys read as null.
        targetId = bundle.getInt("targetId");
        faceUrl = bundle.getString("faceUrl");
        toUsername = bundle.getString("toUsername");
        des = bundle.getString("des");
        department = bundle.getString("department");
    }

    public int getTargetId() {
        return targetId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getToUsername() {
        return toUsername;
    }

    public String getDes() {
        return des;
    }

    public String getDepartment() {
        return department;
    }
}
