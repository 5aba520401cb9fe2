package bean;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot words reply: {"words": ["...", ...]}. A reply that doesn't read gives no words.
 */
public class Hot {
    private List<String> words;

    public static List<String> get(String body) {
        try {
            return new ArrayList<>(App.instance.gson.fromJson(body, Hot.class).words);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
