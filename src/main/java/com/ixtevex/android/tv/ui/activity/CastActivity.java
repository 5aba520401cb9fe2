/*
 * Sets up the cast screen from the saved subtitle size and the player's current speed; each
 * control gets a CastSubtitleListener that knows this activity and its kind.
 */
package com.ixtevex.android.tv.ui.activity;

import androidx.viewbinding.ViewBinding;

import app.databinding.ControlBinding;
import app.ui.handlers.CastSubtitleListener;

import base.BaseActivity;

import databinding.ActivityCastBinding;

import player.Player;

import setting.Setting;

/**
 * The cast screen: subtitle size and speed, left and right on each to change it.
 */
public class CastActivity extends BaseActivity {
    public ActivityCastBinding binding;
    /**
     * Made with the activity, so initData can read its speed.
     */
    public final Player player = new Player();

    @Override
    public ViewBinding getBinding() {
        return binding = new ActivityCastBinding(this);
    }

    @Override
    public void initView() {
        // Kind 0 is the subtitle size, kind 1 the speed.
        CastSubtitleListener kind0 = new CastSubtitleListener(this, 0), kind1 = new CastSubtitleListener(this, 1);
        ControlBinding control = binding.control;
        // One listener object fills both fields of a control, and its kind tells it which setting
        // that control changes.
        control.subtitle.downListener = kind0;
        control.subtitle.upCallback = kind0;
        control.speed.downListener = kind1;
        control.speed.upCallback = kind1;
    }

    @Override
    public void initData() {
        binding.subtitle.setText(getTitle());
        binding.control.subtitle.setText(String.valueOf(Setting.getSubtitle()));
        // The shown text comes from setSpeed called with the player's own current speed.
        binding.control.speed.setText(player.setSpeed(player.getSpeed()));
        // The saved size is applied to the title text as well as shown as a number on the control.
        setSubtitle(Setting.getSubtitle());
    }

    public void setSubtitle(int size) {
        // TextView.setTextSize with one argument takes the size in sp.
        binding.subtitle.setTextSize(size);
    }
}
