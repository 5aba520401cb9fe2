package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import listener.UpDownCallback;
import listener.UpDownListener;

public class CustomUpDownView extends TextView {
    public UpDownListener downListener;
    public UpDownCallback upCallback;

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Left decreases, right increases.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && downListener != null) downListener.onDecrease();
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && upCallback != null) upCallback.onIncrease();
        else return super.onKeyDown(keyCode, event);
        return true;
    }
}
