package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.adapter.TextAdapter;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import app.ui.handlers.EditorActionDispatcher;
import app.ui.handlers.SearchResponseCallback;

import base.TextActivity;

import databinding.ActivitySearchBinding;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import prefs.Prefs;

/**
 * The search screen: its title, the keyword (Done searches it), and the hot words or, while a
 * keyword is typed, its suggestions. The addresses asked are the settings hot_url, suggest_url and
 * suggest_two_url; a keyword is added to the suggestion addresses.
 */
public class SearchActivity extends TextActivity implements TextWatcher {
    public ActivitySearchBinding binding;
    public final TextAdapter wordAdapter = new TextAdapter(null, 0);

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        binding = new ActivitySearchBinding(this);
        text = binding.text;
        return binding;
    }

    @Override
    public void initView() {
        super.initView();
        binding.keyword.setOnEditorActionListener(new EditorActionDispatcher(0, this));
        binding.keyword.addTextChangedListener(this);
        binding.word.setAdapter(wordAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        get("hot_url", "", 0);
    }

    public void search() {
        String keyword = binding.keyword.getText().toString().trim();
        if (!keyword.isEmpty()) CollectActivity.start(this, keyword, false);
    }

    // Kind 0 hot words, 1 and 2 the two suggestion sources.
    private void get(String key, String keyword, int kind) {
        HttpUrl url = HttpUrl.parse(Prefs.get(key, "") + Uri.encode(keyword));
        if (url == null) return;
        SearchResponseCallback callback = new SearchResponseCallback(this, kind);
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    callback.onResponse(call, response);
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        wordAdapter.items.clear();
        wordAdapter.notifyDataSetChanged();
        if (keyword.isEmpty()) {
            get("hot_url", "", 0);
        } else {
            get("suggest_two_url", keyword, 1);
            get("suggest_url", keyword, 2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
