/*
 * Both getters create an empty list when the reply lacked the key.
 */
package bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's home content: its categories ("class") and its videos ("list").
 */
public class Result {
    /**
     * A Java field cannot be named class, so the JSON key is mapped.
     */
    @SerializedName("class")
    private List<Category> types;
    private List<Video> list;

    public List<Category> getTypes() {
        // The new list is stored, so additions to it are kept.
        return types == null ? types = new ArrayList<>() : types;
    }

    public void setTypes(List<Category> types) {
        this.types = types;
    }

    public List<Video> getList() {
        return list == null ? list = new ArrayList<>() : list;
    }
}
