// Stand-in for the XDroidMvp framework's IPresent, written for this project from its callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * Contract of a presenter: it is attached to one view and detached when that view goes away.
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();

    boolean hasV();
}
