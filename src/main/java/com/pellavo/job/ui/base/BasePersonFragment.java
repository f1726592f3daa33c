/*
 * Adds no members; all behaviour is inherited from BaseFragment.
 */
package com.pellavo.job.ui.base;

import cn.droidlover.xdroidmvp.mvp.IPresent;

public abstract class BasePersonFragment<P extends IPresent> extends BaseFragment<P> {

}
