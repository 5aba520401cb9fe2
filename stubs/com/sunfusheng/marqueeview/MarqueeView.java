// Stand-in for MarqueeView (com.sunfusheng.marqueeview, not served by a registry): a text view that
// shows its list of texts in turn, one every few seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swaps its texts every 3000 ms by plain setText, with no animation, unlike the library's
 * MarqueeView, which is an animating ViewFlipper.
 */
public class MarqueeView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % texts.size();
            setText(texts.get(position));
            handler.postDelayed(this, 3000);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> list) {
        handler.removeCallbacks(next);
        texts.clear();
        texts.addAll(list);
        position = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
        if (texts.size() > 1) handler.postDelayed(next, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
