package cn.jj.www.jjopenplatformkernel;

/**
 * Stand-in for the JJ open-platform kernel's notify object: KernelInterface reports its events
 * to the listener set here.
 */
public class KernelEventCallback {

    volatile KernelEvents.EventListener listener;

    public void setEventListen(KernelEvents.EventListener listener) {
        this.listener = listener;
    }
}
