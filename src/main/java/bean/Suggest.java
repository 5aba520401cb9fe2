/*
 * Reads a suggestion reply into a list of words.
 */
package bean;

import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The first suggestion source's reply: {"data": [{"name": "..."}, ...]}.
 */
public class Suggest {
    /**
     * One class serves both the outer object and each item; only name is read from an item.
     */
    private List<Suggest> data;
    private String name;

    public static List<String> get(String body) {
        List<String> words = new ArrayList<>();
        try {
            // A failure partway, such as missing data, keeps the words already added.
            for (Suggest item : App.instance.gson.fromJson(body, Suggest.class).data) words.add(item.name);
        } catch (Exception ignored) {
        }
        return words;
    }
}
