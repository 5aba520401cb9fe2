package api;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callback.Callback;

/**
 * The back end's switches (from its api/adm.json reply): a key missing from the list is off.
 */
public final class Switches {
    public Map<String, Boolean> switches = new HashMap<>();

    public static final class Holder {
        public static final Switches instance = new Switches();
    }

    public boolean isEnabled(String key) {
        return Boolean.TRUE.equals(switches.get(key));
    }

    /**
     * Hands a JSON object reply to the callback's onResult; anything else (an error page, a network
     * error) goes to onError.
     */
    public static class JsonCallback extends StringCallback {
        public final Callback callback;

        public JsonCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                new JSONObject(response.body());
                callback.onResult(response.body());
            } catch (JSONException e) {
                callback.onError(e.getMessage());
            }
        }

        @Override
        public void onError(Response<String> response) {
            callback.onError(String.valueOf(response.getException()));
        }
    }
}
