package com.pellavo.job.ui.company.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseFragment;
import com.pellavo.job.ui.im.ImHistoryFragment;

/**
 * One page of CompanyMessageTopFragment's pager; it holds the conversation list in layoutMessage.
 */
public class CompanyMessageFragment extends BaseFragment {

    @BindView(R.id.layoutMessage)
    FrameLayout layoutMessage;

    public static CompanyMessageFragment newInstance(int position) {
        CompanyMessageFragment fragment = new CompanyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(R.id.layoutMessage, new ImHistoryFragment()).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_message;
    }

    @Override
    public Object newP() {
        return null;
    }
}
