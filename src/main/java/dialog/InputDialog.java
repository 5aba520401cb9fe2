package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import app.ui.handlers.EditorActionDispatcher;

import databinding.DialogInputBinding;

/**
 * A text to type: Done on the keyboard clicks the positive button, which closes the dialog. The
 * other input dialogs are this one under their own kind.
 */
public class InputDialog {
    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public InputDialog(Activity activity) {
        this(activity, 1);
    }

    InputDialog(Activity activity, int kind) {
        binding = new DialogInputBinding(activity);
        dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.input.setOnEditorActionListener(new EditorActionDispatcher(kind, this));
        binding.positive.setOnClickListener(view -> dialog.dismiss());
    }

    public void show() {
        dialog.show();
    }
}
