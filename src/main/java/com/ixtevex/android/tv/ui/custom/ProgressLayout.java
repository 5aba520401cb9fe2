/*
 * Puts a centred spinner over whatever children the layout holds and switches between them.
 * showState sets the visibility of each direct child by comparing it with the spinner. State 2
 * shows only the spinner, 1 shows every other child, and any other value hides all of them.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows its content or a progress spinner. state: 0 empty, 1 content, 2 progress.
 */
public class ProgressLayout extends FrameLayout {
    /**
     * Starts at 1 without a call to showState, which matches the constructor leaving the spinner
     * gone and the other children visible.
     */
    public int state = 1;
    public final ProgressBar progress;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showProgress() {
        showState(2);
    }

    public void showContent() {
        showState(1);
    }

    public void showState(int state) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This is an identity check: the spinner is the one child this class adds itself, and
            // every other child counts as content.
            if (child == progress) child.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            else child.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
