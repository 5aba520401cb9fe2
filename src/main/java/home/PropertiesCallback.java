/*
 * Turns a properties reply into an ordered list of http(s) addresses and hands them to
 * HomeActivity.testUrls, starting at index 0, with onComplete passed along. When nothing usable is
 * found, it runs onComplete directly.
 */
package home;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * A .properties reply: its http(s) values, in key order, are the server addresses to probe. None,
 * an unreadable reply or a failed request runs onComplete.
 */
public final class PropertiesCallback extends StringCallback {
    public final HomeActivity activity;
    public final Runnable onComplete;

    public PropertiesCallback(HomeActivity activity, Runnable onComplete) {
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(Response<String> response) {
        List<String> urls = new ArrayList<>();
        try {
            Properties properties = new Properties();
            properties.load(new StringReader(response.body()));
            // The TreeSet sorts the keys, so keys url2 and url1 give the order url1, url2 whatever
            // their order in the file.
            for (String key : new TreeSet<>(properties.stringPropertyNames())) {
                String value = properties.getProperty(key).trim();
                if (value.startsWith("http://") || value.startsWith("https://")) urls.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure is only printed and leaves the list empty, so it falls through to
        // onError like a reply with no addresses.
        if (urls.isEmpty()) onError(response);
        else activity.testUrls(urls, 0, onComplete);
    }

    @Override
    public void onError(Response<String> response) {
        onComplete.run();
    }
}
