/*
 * Inflates dialog_publish and keeps its image, its two texts and its three buttons, found by id
 * beneath the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.R;

/**
 * The views of dialog_publish.
 */
public final class DialogPublishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView code;
    public final TextView message;
    public final TextView url;
    public final Button openButton;
    public final Button copyButton;
    public final Button closeButton;

    /**
     * findViewById returns null for an id the layout lacks. The results are stored unchecked, so
     * such a gap only shows when the field is used.
     */
    public DialogPublishBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.code = rootView.findViewById(R.id.code);
        this.message = rootView.findViewById(R.id.message);
        this.url = rootView.findViewById(R.id.url);
        this.openButton = rootView.findViewById(R.id.openButton);
        this.copyButton = rootView.findViewById(R.id.copyButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    public static DialogPublishBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the dialog that takes getRoot holds it. The
        // cast needs the layout's root to be a LinearLayout, or a ClassCastException is thrown
        // here.
        return new DialogPublishBinding((LinearLayout) inflater.inflate(R.layout.dialog_publish, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
