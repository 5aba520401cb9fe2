package app.dialog;

/**
 * A dialog as the handlers see it: one they may cancel.
 */
public interface CancelableDialog {
    void cancel();
}
