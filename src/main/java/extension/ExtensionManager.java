package extension;

import java.util.ArrayList;

/**
 * The extensions started while the app runs; each is released when home closes.
 */
public class ExtensionManager {
    public final ArrayList<Item> items = new ArrayList<>();

    public static class Holder {
        public static final ExtensionManager instance = new ExtensionManager();
    }

    public interface Item {
        void release();
    }
}
