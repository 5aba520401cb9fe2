package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.widget.EditText;

/**
 * The keyword of the search screen.
 */
public class CustomSearchView extends EditText {
    public CustomSearchView(Context context) {
        super(context);
    }
}
