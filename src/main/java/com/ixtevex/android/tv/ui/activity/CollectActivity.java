package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.TextActivity;

/**
 * The search results for a keyword (sent from another device or typed): it shows the keyword.
 */
public class CollectActivity extends TextActivity {
    public static void start(Activity activity, String keyword, boolean auto) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword).putExtra("auto", auto));
    }

    @Override
    public void initData() {
        text.setText(getIntent().getStringExtra("keyword"));
    }
}
