// Stand-in for the XDroidMvp framework's IView, written for this project from its callers.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * Contract of a screen (activity or fragment) in the MVP pattern. newP() is declared here only,
 * so a raw subclass may override it returning Object.
 */
public interface IView<P> {

    void bindUI(View rootView);

    void bindEvent();

    void initData(Bundle savedInstanceState);

    int getOptionsMenuId();

    int getLayoutId();

    boolean useEventBus();

    P newP();
}
