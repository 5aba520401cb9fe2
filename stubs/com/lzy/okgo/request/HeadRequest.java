// Stand-in for OkGo (com.lzy.okgo, not served by a registry): a HEAD request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class HeadRequest<T> extends Request<T, HeadRequest<T>> {
    public HeadRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder builder() {
        return new okhttp3.Request.Builder().url(url).head();
    }
}
