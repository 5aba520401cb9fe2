package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

/**
 * The search results for a keyword (sent from another device or typed): it shows the keyword.
 */
public class CollectActivity extends BaseActivity {
    public TextView text;

    public static void start(Activity activity, String keyword, boolean auto) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword).putExtra("auto", auto));
    }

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
        text.setText(getIntent().getStringExtra("keyword"));
    }
}
