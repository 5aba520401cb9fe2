/*
 * Reads the OpenSearch suggestion reply into a list of words.
 */
package bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The second suggestion source's reply, in the OpenSearch form: ["keyword", ["...", ...]].
 */
public class SuggestTwo {
    public static List<String> get(String body) {
        List<String> words = new ArrayList<>();
        try {
            // Element 1 holds the suggestions; a short array or a non-string item throws and ends
            // the loop, keeping the words read so far.
            for (JsonElement item : JsonParser.parseString(body).getAsJsonArray().get(1).getAsJsonArray()) words.add(item.getAsString());
        } catch (Exception ignored) {
        }
        return words;
    }
}
