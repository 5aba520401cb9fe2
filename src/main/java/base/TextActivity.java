package base;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A plain screen: one text, its title unless the screen shows what its caller handed it.
 */
public class TextActivity extends BaseActivity {
    public TextView text;

    @Override
    public ViewBinding getBinding() {
        text = new TextView(this);
        return () -> text;
    }

    @Override
    public void initView() {
        text.setTextSize(24);
        text.setPadding(48, 48, 48, 48);
    }

    @Override
    public void initData() {
        text.setText(getTitle());
    }
}
