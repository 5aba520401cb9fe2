package com.ixtevex.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.KeyNavListener;

/**
 * A list of texts. With a target, each item hands its keys to KeyNavListener (kind 0 the video
 * screen, 1 the list dialog).
 */
public final class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items = new ArrayList<>();
    public final Object target;
    public final int kind;

    public TextAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_item);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        if (target != null) holder.itemView.setOnKeyListener(new KeyNavListener(position, kind, target));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
