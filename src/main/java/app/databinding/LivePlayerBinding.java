/*
 * Holds the parts of a live player screen in fields typed as Object. They can carry real views
 * (view constructor), placeholder slot objects (no-argument constructor) or values copied from a
 * BindingHolder. toHolder and the holder constructor move the twelve slots between this class and
 * BindingHolder. getRoot casts root to FrameLayout, so it needs root to hold one at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.leanback.widget.OoO0oOo0Oo0oOo0o_2;
import androidx.media3.ui.PlayerView;

import com.fongmi.android.tv.ui.custom.CustomLiveListView;

import finder.ViewFinder;

import holder.BindingHolder;
import holder.SlotHolder;
import holder.SlotSize;
import holder.ViewSlot;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import androidx.viewbinding.ViewBinding;

public final class LivePlayerBinding implements ViewBinding {
    /**
     * Object typing lets each slot hold either a view or a placeholder such as SlotHolder,
     * SlotSize or whatever ViewFinder.newDefault returns.
     */
    public Object root;
    public Object widget;
    public Object groupList;
    public Object channelList;
    public Object playerItem;
    public Object content;
    public Object hint;
    public Object ijk;
    public Object info;
    public Object exo;
    public Object video;
    public Object control;

    // Fills every slot with its default value.
    public LivePlayerBinding() {
        root = new SlotHolder();
        widget = new SlotHolder();
        groupList = new SlotHolder();
        channelList = new SlotHolder();
        // The size placeholders all start at 0.0F.
        playerItem = new SlotSize(0.0F);
        content = new SlotSize(0.0F);
        hint = new SlotSize(0.0F);
        ijk = new SlotSize(0.0F);
        info = ViewFinder.newDefault();
        exo = ViewFinder.newDefault();
        video = ViewFinder.newDefault();
        control = ViewFinder.newDefault();
    }

    public LivePlayerBinding(FrameLayout root, CustomLiveListView groupList,
            PlayerItemBinding playerItem, ContentView content, View hint,
            CustomLiveListView channelList, IjkVideoView ijk, LinearLayout info, PlayerView exo,
            PlayerView video, FrameLayout widget, ControlBinding control) {
        // Only this constructor is guaranteed to put a FrameLayout in root, as getRoot's cast
        // needs.
        this.root = root;
        this.groupList = groupList;
        this.playerItem = playerItem;
        this.content = content;
        this.hint = hint;
        this.channelList = channelList;
        this.ijk = ijk;
        this.info = info;
        this.exo = exo;
        this.video = video;
        this.widget = widget;
        this.control = control;
    }

    // Starts from the defaults, then copies every slot of the given holder.
    public LivePlayerBinding(BindingHolder holder) {
        root = new SlotHolder();
        widget = new SlotHolder();
        groupList = new SlotHolder();
        channelList = new SlotHolder();
        playerItem = new SlotSize(0.0F);
        content = new SlotSize(0.0F);
        hint = new SlotSize(0.0F);
        ijk = new SlotSize(0.0F);
        info = ViewFinder.newDefault();
        exo = ViewFinder.newDefault();
        video = ViewFinder.newDefault();
        control = ViewFinder.newDefault();
        // Each holder slot overwrites the matching default, so the result mirrors the holder
        // exactly, including any null slot.
        root = holder.root;
        widget = holder.widget;
        groupList = holder.groupList;
        channelList = holder.channelList;
        playerItem = holder.playerItem;
        content = holder.content;
        hint = holder.hint;
        ijk = holder.ijk;
        info = holder.info;
        exo = holder.exo;
        video = holder.video;
        control = holder.control;
    }

    // Only the two known slot kinds pass; anything else returns early.
    public static void checkSlot(OoO0oOo0Oo0oOo0o_2 slot) {
        OoO0oOo0Oo0oOo0o_2 known;
        if (slot instanceof SlotHolder) {
            // The cast into the odd-named type compiles only because SlotHolder and ViewSlot are
            // both assignable to it.
            known = (SlotHolder) slot;
        } else {
            // A null slot fails both instanceof tests and returns here.
            if (!(slot instanceof ViewSlot)) {
                return;
            }
            known = (ViewSlot) slot;
        }
        known.getClass();
    }

    @Override
    public final View getRoot() {
        // Throws ClassCastException if root holds anything but a FrameLayout, such as a
        // placeholder.
        return (FrameLayout) root;
    }

    /**
     * Passes this binding to a new BindingHolder; the holder-taking constructor reads slots back
     * from such a holder.
     */
    public final BindingHolder toHolder() {
        return new BindingHolder(this);
    }
}
