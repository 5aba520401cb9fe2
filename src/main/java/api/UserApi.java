package api;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import callback.Callback;
import prefs.Prefs;

/**
 * The back end's user calls (POST, JSON reply {code, msg, data}; code 1 is success). The callback
 * gets the named fields of data joined with "|", or the reply's msg as an error.
 */
public final class UserApi {
    // onResult gets "name|intro|extra|avatar".
    public void userInfo(Callback callback) {
        OkGo.<String>post(ApiUrl.getUrl("api/user.json")).params("token", Account.getToken())
                .execute(new Reply(callback, "name", "intro", "extra", "avatar"));
    }

    // Signs in with this device's mark code; register asks the back end to make the account if needed.
    public void autoLogin(Callback callback, boolean register) {
        OkGo.<String>post(ApiUrl.getUrl("api/login.json")).params("mark_code", Prefs.get("mark_code", ""))
                .params("register", register ? "1" : "0").execute(new Reply(callback, "token"));
    }

    // account is "name|password"; onResult gets the token.
    public void login(String account, Callback callback) {
        String[] parts = account.split("\\|", 2);
        OkGo.<String>post(ApiUrl.getUrl("api/login.json")).params("name", parts[0]).params("password", parts[1])
                .params("mark_code", Prefs.get("mark_code", "")).execute(new Reply(callback, "token"));
    }

    private static final class Reply extends StringCallback {
        private final Callback callback;
        private final String[] keys;

        Reply(Callback callback, String... keys) {
            this.callback = callback;
            this.keys = keys;
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject object = new JSONObject(response.body());
                if (object.optInt("code") != 1) {
                    callback.onError(object.optString("msg"));
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                List<String> values = new ArrayList<>();
                for (String key : keys) values.add(data.optString(key));
                callback.onResult(TextUtils.join("|", values));
            } catch (JSONException e) {
                callback.onError(e.getMessage());
            }
        }

        @Override
        public void onError(Response<String> response) {
            callback.onError("网络错误");
        }
    }
}
