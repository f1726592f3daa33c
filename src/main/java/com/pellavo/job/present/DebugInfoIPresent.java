/*
 * Presenter for the debug info screen; it adds nothing to XPresent.
 */
package com.pellavo.job.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.pellavo.job.ui.DebugInfoActivity;

public class DebugInfoIPresent extends XPresent<DebugInfoActivity> {
}
