// Stand-in for OkGo (com.lzy.okgo, not served by a registry): a callback that ignores errors unless
// overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }
}
