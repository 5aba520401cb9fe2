package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers.SettingCallback;

import base.TextActivity;

import bean.Config;

import databinding.ActivitySettingBinding;

import loader.VodLoader;

/**
 * The settings screen: it shows its title; refreshed, the VOD config's address under it.
 */
public class SettingActivity extends TextActivity {
    public ActivitySettingBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    // A task has ended: the screen shows the settings as they are now.
    public static void onTaskDone(SettingActivity activity) {
        activity.refresh();
    }

    @Override
    public ViewBinding getBinding() {
        binding = new ActivitySettingBinding(this);
        text = binding.text;
        return binding;
    }

    public void refresh() {
        text.setText(getTitle() + "\n" + VodLoader.Holder.instance.getConfig().getUrl());
    }

    public void loadConfig(Config config) {
        VodLoader.loadConfig(config, new SettingCallback(this, 2));
    }
}
