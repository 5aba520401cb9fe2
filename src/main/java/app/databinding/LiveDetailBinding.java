/*
 * Holds 30 views of a live detail screen: player surfaces from media3, Ijk and a danmaku overlay,
 * several horizontal and vertical grids, text views, and nested parts for content, extras and
 * player controls. The single constructor stores each argument in the field of the same name, and
 * getRoot hands back root. No other logic runs here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;

import com.fongmi.android.tv.ui.custom.CustomHorizontalGridView;
import com.fongmi.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import androidx.viewbinding.ViewBinding;

public final class LiveDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is a separate field from progress even though both are
     * ProgressLayout.
     */
    public final ProgressLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final CustomHorizontalGridView firstGrid;
    public final TextView thirdText;
    public final TextView fourthText;
    /**
     * Not a view but a PlayerSettingBinding from this package, so the control views are reached
     * through its own fields.
     */
    public final PlayerSettingBinding control;
    public final DanmakuView danmaku;
    public final TextView fifthText;
    public final TextView sixthText;
    /**
     * ContentView and ExtraView are not imported, so they resolve to classes in this package.
     */
    public final ContentView content;
    public final CustomHorizontalGridView secondGrid;
    public final VerticalGridView verts;
    public final CustomHorizontalGridView thirdGrid;
    /**
     * The Ijk video surface sits alongside the two media3 PlayerView fields, video and view.
     */
    public final IjkVideoView ijk;
    public final TextView seventhText;
    public final TextView eighthText;
    public final CustomHorizontalGridView fourthGrid;
    public final ProgressLayout progress;
    public final CustomHorizontalGridView fifthGrid;
    /**
     * Typed with the plain leanback HorizontalGridView, unlike the five CustomHorizontalGridView
     * fields.
     */
    public final HorizontalGridView hors;
    public final TextView ninthText;
    public final NestedScrollView scroll;
    public final TextView tenthText;
    public final PlayerView video;
    public final PlayerView view;
    public final TextView eleventhText;
    public final FrameLayout frame;
    public final ExtraView extra;
    public final TextView twelfthText;

    /**
     * All 30 arguments are positional and many share a type, so swapping two TextView or two grid
     * arguments still compiles but wires the wrong view to a field.
     */
    public LiveDetailBinding(
            ProgressLayout root,
            TextView firstText,
            TextView secondText,
            CustomHorizontalGridView firstGrid,
            TextView thirdText,
            TextView fourthText,
            PlayerSettingBinding control,
            DanmakuView danmaku,
            TextView fifthText,
            TextView sixthText,
            ContentView content,
            CustomHorizontalGridView secondGrid,
            VerticalGridView verts,
            CustomHorizontalGridView thirdGrid,
            IjkVideoView ijk,
            TextView seventhText,
            TextView eighthText,
            CustomHorizontalGridView fourthGrid,
            ProgressLayout progress,
            CustomHorizontalGridView fifthGrid,
            HorizontalGridView hors,
            TextView ninthText,
            NestedScrollView scroll,
            TextView tenthText,
            PlayerView video,
            PlayerView view,
            TextView eleventhText,
            FrameLayout frame,
            ExtraView extra,
            TextView twelfthText
    ) {
        // Arguments are stored as given, with no null checks.
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstGrid = firstGrid;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.control = control;
        this.danmaku = danmaku;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.content = content;
        this.secondGrid = secondGrid;
        this.verts = verts;
        this.thirdGrid = thirdGrid;
        this.ijk = ijk;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.fourthGrid = fourthGrid;
        this.progress = progress;
        this.fifthGrid = fifthGrid;
        this.hors = hors;
        this.ninthText = ninthText;
        this.scroll = scroll;
        this.tenthText = tenthText;
        this.video = video;
        this.view = view;
        this.eleventhText = eleventhText;
        this.frame = frame;
        this.extra = extra;
        this.twelfthText = twelfthText;
    }

    @Override
    public final View getRoot() {
        // Always root, never progress, even if the two hold different layouts.
        return root;
    }
}
