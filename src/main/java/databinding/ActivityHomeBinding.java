/*
 * Holds references to 23 home-screen views handed in by a caller. It finds, creates and checks
 * nothing itself, and getRoot returns the RelativeLayout passed first.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * The views of activity_home, looked up by HomeActivity.getBinding.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * The same object that getRoot returns; the other fields are the views inside it, as the
     * caller supplied them.
     */
    public final RelativeLayout rootView;
    public final LinearLayout blank;
    public final ImageView cover;
    public final LinearLayout gginfo;
    public final TextView history;
    public final ImageView homeSiteLock;
    public final MarqueeView info;
    public final TextView live;
    public final ImageView logo;
    public final CustomViewPager pager;
    public final ImageView pic;
    public final ImageView push;
    public final CustomHorizontalGridView recycler;
    public final TextView search;
    public final ImageView service;
    public final TextView speed;
    public final RelativeLayout splash;
    public final TextView time;
    public final CustomTitleView title;
    public final LinearLayout toolbar;
    public final ImageView user;
    public final ImageView vodHistory;
    public final ImageView zhuti;

    /**
     * Each argument is stored, with no null check, in the field of the same name. Several
     * parameters share a type, such as the ImageViews cover, homeSiteLock, logo and pic. Passing
     * two of them in swapped positions still compiles but binds each field to the wrong view, so
     * callers must keep this exact order.
     */
    public ActivityHomeBinding(RelativeLayout rootView, LinearLayout blank, ImageView cover, LinearLayout gginfo, TextView history,
            ImageView homeSiteLock, MarqueeView info, TextView live, ImageView logo, CustomViewPager pager, ImageView pic,
            ImageView push, CustomHorizontalGridView recycler, TextView search, ImageView service, TextView speed,
            RelativeLayout splash, TextView time, CustomTitleView title, LinearLayout toolbar, ImageView user,
            ImageView vodHistory, ImageView zhuti) {
        this.rootView = rootView;
        this.blank = blank;
        this.cover = cover;
        this.gginfo = gginfo;
        this.history = history;
        this.homeSiteLock = homeSiteLock;
        this.info = info;
        this.live = live;
        this.logo = logo;
        this.pager = pager;
        this.pic = pic;
        this.push = push;
        this.recycler = recycler;
        this.search = search;
        this.service = service;
        this.speed = speed;
        this.splash = splash;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.user = user;
        this.vodHistory = vodHistory;
        this.zhuti = zhuti;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
