package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

/**
 * The settings screen: it shows its title.
 */
public class SettingActivity extends BaseActivity {
    public TextView text;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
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
        text.setText(getTitle());
    }
}
