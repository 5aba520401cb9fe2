package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import api.ApiUrl;
import databinding.DialogPublishBinding;

/**
 * Shown when the back end cannot be reached: its address, where the publish page is, to scan, open
 * or copy. The caller fills and shows it.
 */
public final class PublishDialog implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final Listener listener;
    public final DialogPublishBinding binding;
    public final AlertDialog dialog;

    public interface Listener {
        default void onDismiss() {
        }
    }

    public PublishDialog(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.binding = DialogPublishBinding.inflate(activity.getLayoutInflater());
        this.dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // Created before the caller sizes its window: a first show() would reset the size.
        dialog.create();
    }

    public String getUrl() {
        return ApiUrl.getBaseUrl();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss();
    }
}
