package bean;

import api.ApiUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A site of the VOD config: its key, name, the api that serves its home content, and its types.
 */
public class Site {
    private String key;
    private String name;
    private String api;
    private List<Category> types;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    // An api path without a scheme is taken under the back end.
    public String getApi() {
        return api.startsWith("http") || api.startsWith("file") ? api : ApiUrl.getUrl(api);
    }

    public List<Category> getTypes() {
        return types == null ? types = new ArrayList<>() : types;
    }
}
