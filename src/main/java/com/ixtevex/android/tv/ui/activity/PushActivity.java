package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.TextActivity;

/**
 * The push screen: it shows its title. Links reach home through the local server.
 */
public class PushActivity extends TextActivity {
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("type", type));
    }
}
