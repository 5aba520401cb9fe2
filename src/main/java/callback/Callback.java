package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One callback for the app's tasks: each caller overrides what it listens for.
 */
public class Callback {
    public void success() {
    }

    public void onResult(String result) {
    }

    public void onError(String msg) {
    }

    public void onResponse(Call call, Response response) throws IOException {
    }
}
