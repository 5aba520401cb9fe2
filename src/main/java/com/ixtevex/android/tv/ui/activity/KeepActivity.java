package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.TextActivity;

/**
 * The screen of kept videos: it shows its title.
 */
public class KeepActivity extends TextActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }
}
