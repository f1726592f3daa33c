/*
 * Presenter bound to SearchCompanyActivity that adds nothing beyond the XPresent base.
 */
package com.pellavo.job.present.person.search;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.pellavo.job.ui.person.search.SearchCompanyActivity;

public class SearchCompanyPresent extends XPresent<SearchCompanyActivity> {
}
