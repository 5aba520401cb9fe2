package app.common;

/**
 * A state named by its id.
 */
public final class IndexedCallback {
    public final int id;

    public IndexedCallback(int id) {
        this.id = id;
    }
}
