/*
 * Presenter for the company person fragment; it adds nothing to XPresent.
 */
package com.pellavo.job.present.company.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.pellavo.job.ui.company.main.CompanyPersonFragment;

public class CompanyPersonPresent extends XPresent<CompanyPersonFragment> {
}
