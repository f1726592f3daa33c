// Stand-in for the XDroidMvp framework's IBus, written for this project from its callers.
package cn.droidlover.xdroidmvp.event;

/**
 * Event bus contract; events carry a tag telling which event they are.
 */
public interface IBus {

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
