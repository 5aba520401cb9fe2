// Stand-in for OkGo (com.lzy.okgo, not served by a registry): a request's callback. convertResponse
// runs on okhttp's thread, onSuccess and onError on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
