package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;
import base.RootHolder;

import loader.LiveLoader;

/**
 * The live screen: the channels of the live config loaded last.
 */
public class LiveActivity extends BaseActivity implements RootHolder {
    public TextView text;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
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
        StringBuilder sb = new StringBuilder(getTitle());
        for (String[] channel : LiveLoader.Holder.instance.channels) sb.append('\n').append(channel[0]);
        text.setText(sb);
    }

    public void refresh() {
        initData();
    }
}
