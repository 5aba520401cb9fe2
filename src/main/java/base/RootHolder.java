package base;

/**
 * A screen that a config callback reports back to: home or live.
 */
public interface RootHolder {
}
