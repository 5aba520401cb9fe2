package listener;

/**
 * Left on an up-down view.
 */
public interface UpDownListener {
    void onDecrease();
}
