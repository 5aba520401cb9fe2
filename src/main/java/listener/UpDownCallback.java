package listener;

/**
 * Right on an up-down view.
 */
public interface UpDownCallback {
    void onIncrease();
}
