// Stand-in for the XDroidMvp framework's XFragment, written for this project from its callers.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.rxbus.RxBus;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base fragment of the MVP pattern. onCreateView inflates the layout of getLayoutId() and runs
 * bindUI(rootView) (ButterKnife binding); once the view is created, bindEvent() and
 * initData(savedInstanceState) run. context is the host activity, set in onAttach. The fragment's
 * RxBus subscriptions are dropped with its view when useEventBus() is true, and the presenter is
 * detached in onDestroy.
 */
public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {

    protected Activity context;
    protected LayoutInflater layoutInflater;

    private P p;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        if (getLayoutId() <= 0) {
            return null;
        }
        View rootView = inflater.inflate(getLayoutId(), container, false);
        bindUI(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindEvent() {
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
        }
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
        p = null;
    }
}
