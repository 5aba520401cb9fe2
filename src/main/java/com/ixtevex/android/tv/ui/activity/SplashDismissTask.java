/*
 * Callback that, when built with showSplash true, shows the home fragment's progress if that
 * fragment is ready and then runs HomeActivity.initHomePage again; with false, success() does
 * nothing.
 */
package com.ixtevex.android.tv.ui.activity;

import callback.Callback;

/**
 * 完成后显示首页加载进度并重新初始化首页
 */
public final class SplashDismissTask extends Callback {
    public final HomeActivity activity;
    public final boolean showSplash;

    public SplashDismissTask(HomeActivity activity, boolean showSplash) {
        this.activity = activity;
        this.showSplash = showSplash;
    }

    @Override
    public final void success() {
        if (showSplash && activity.getHomeFragment().ready) activity.getHomeFragment().binding.progressLayout.showProgress();
        if (showSplash) activity.initHomePage();
    }
}
