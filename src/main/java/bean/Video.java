/*
 * Gson fills id, name, pic and remarks from the vod_ keys.
 */
package bean;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a site's list; key is the site it belongs to.
 */
public class Video {
    /**
     * No JSON key maps here, so this stays null until update sets it.
     */
    private String key;
    @SerializedName("vod_id")
    private String id;
    @SerializedName("vod_name")
    private String name;
    @SerializedName("vod_pic")
    private String pic;
    @SerializedName("vod_remarks")
    private String remarks;
    /**
     * Like key, this is filled only by update.
     */
    private String url;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Called after parsing to tie the video to its site and address.
     */
    public void update(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
