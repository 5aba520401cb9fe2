package app.filebrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog that browses folders. The top lists the storage entries; a folder lists ".." and what
 * its ModeFileFilter lets through. A chosen file, or with OK the open folder, goes to the callback.
 */
public final class FileBrowser {
    public final Context context;
    public final FileSelectionCallback callback;
    public final ModeFileFilter filter;
    public final List<File> fileList = new ArrayList<>();
    public final List<File> storageEntries = new ArrayList<>();
    public final ParentDirHandler backHandler = new ParentDirHandler(this);
    public final TextView headerView;
    public final ListView contentView;
    public final AlertDialog dialog;
    public final boolean styleButtons;
    public Button neutralButton;
    public Button negativeButton;
    public Button positiveButton;
    // The open folder, null at the top
    public File current;

    public FileBrowser(Context context, int mode, FileSelectionCallback callback) {
        this.context = context;
        this.callback = callback;
        this.filter = new ModeFileFilter(mode);
        TypedArray a = context.obtainStyledAttributes(ThemeAttrs.ids);
        int background = a.getResourceId(0, 0);
        a.recycle();
        styleButtons = background != 0;
        headerView = new TextView(context);
        contentView = new ListView(context);
        contentView.setOnItemClickListener((parent, view, position, id) -> open(fileList.get(position)));
        // The header lies over the list until PreDrawLayoutListener pushes the list below it. It is
        // added on attach: only then is the observer the window's, one the listener can leave.
        FrameLayout frame = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new PreDrawLayoutListener(FileBrowser.this, observer, (MarginLayoutParams) contentView.getLayoutParams()));
            }
        };
        frame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        backHandler.parentHandler = d -> open(fileList.get(0));
        dialog = new AlertDialog.Builder(context).setView(frame)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onFileSelected(current))
                .setOnKeyListener((d, key, event) -> {
                    if (key == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) backHandler.handle(d::cancel);
                    return key == KeyEvent.KEYCODE_BACK;
                }).create();
        dialog.setOnShowListener(new DialogShowListener(this, background));
    }

    public void show(File folder) {
        current = folder;
        refresh();
        dialog.show();
    }

    private void open(File file) {
        if (file.getName().equals("..")) {
            current = storageEntries.contains(current) ? null : current.getParentFile();
        } else if (file.isDirectory()) {
            current = file;
        } else {
            dialog.dismiss();
            callback.onFileSelected(file);
            return;
        }
        refresh();
    }

    public void refresh() {
        fileList.clear();
        if (current == null) {
            fileList.addAll(storageEntries);
        } else {
            fileList.add(new File(current, ".."));
            // null when the folder cannot be read
            File[] files = current.listFiles(filter);
            if (files != null) {
                Arrays.sort(files);
                fileList.addAll(Arrays.asList(files));
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : fileList) names.add(current == null ? file.getPath() : file.getName());
        headerView.setText(current == null ? "" : current.getPath());
        contentView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    // The root of each storage volume: app folders sit at <root>/Android/data/<package>/files
    public void loadStorageEntries() {
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) storageEntries.add(new File(dir.getPath().split("/Android/")[0]));
        }
    }

    // Once the list sits below the header, it takes the focus on its first entry
    public void afterLayout() {
        contentView.setSelection(0);
        contentView.requestFocus();
    }
}
