package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.TextActivity;
import base.RootHolder;

import loader.LiveLoader;

/**
 * The live screen: the channels of the live config loaded last.
 */
public class LiveActivity extends TextActivity implements RootHolder {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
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
