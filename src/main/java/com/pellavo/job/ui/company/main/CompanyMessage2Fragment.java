/*
 * Hosts the chat history list inside a header whose top padding equals the status bar height.
 * initData swaps an ImHistoryFragment into the message container through the child fragment
 * manager, so the list shares this fragment's lifecycle.
 */
package com.pellavo.job.ui.company.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.im.ImHistoryFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CompanyMessage2Fragment extends BaseFragment {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.layoutMessage)
    FrameLayout layoutMessage;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);


        // Pushes the header's content below the status bar by the bar's measured height in pixels.
        layoutTop.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // replace() removes whatever child is already in the container, so a repeated call does
        // not stack history lists; commitAllowingStateLoss avoids an exception if state was
        // already saved, at the risk of losing this transaction on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.layoutMessage,new ImHistoryFragment()).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_message2;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
