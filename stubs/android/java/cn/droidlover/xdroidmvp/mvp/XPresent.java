// Stand-in for the XDroidMvp framework's XPresent, written for this project from its callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * Base presenter holding its view while attached. getV() returns null once the view has been
 * detached; hasV() tells whether it is still there.
 */
public class XPresent<V extends IView> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    protected V getV() {
        return v;
    }
}
