package home;

import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import utils.Notify;

/**
 * The notice text (the txt file under the notice address): shown when the file is there and not
 * empty.
 */
public final class TextCallback extends StringCallback {
    @Override
    public void onSuccess(Response<String> response) {
        String text = response.body().trim();
        if (response.getRawResponse().isSuccessful() && !TextUtils.isEmpty(text)) Notify.showMessage(text);
    }
}
