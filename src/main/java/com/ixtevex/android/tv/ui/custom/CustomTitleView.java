package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The home screen's title: a click goes to onTitleClick, a long press to onRefresh.
 */
public class CustomTitleView extends TextView {
    public Listener listener;

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> listener.onTitleClick());
        setOnLongClickListener(view -> {
            listener.onRefresh();
            return true;
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTitleClick();

        void onRefresh();
    }
}
