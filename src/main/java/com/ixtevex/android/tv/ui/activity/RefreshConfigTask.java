/*
 * Reloads the current video source configuration after the cache has been cleared: success()
 * empties the stored JSON body, saves the config, and when it is not empty sends it back through
 * HomeActivity.applyConfig with the config_refreshed message.
 */
package com.ixtevex.android.tv.ui.activity;

import com.ixtevex.android.tv.R;

import bean.Config;

import callback.Callback;

import loader.VodLoader;

import utils.ResUtil;

/**
 * 清空当前配置内容后重新加载配置
 */
public final class RefreshConfigTask extends Callback {
    public final HomeActivity activity;

    public RefreshConfigTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success() {
        Config config = VodLoader.Holder.instance.getConfig();
        config.setJson("");
        config.save();
        if (!config.isEmpty()) activity.applyConfig(config, ResUtil.getString(R.string.config_refreshed));
    }
}
