package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.TextActivity;

/**
 * The history screen: it shows its title.
 */
public class HistoryActivity extends TextActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }
}
