package impl;

import bean.Config;

public interface ConfigCallback {
    void setConfig(Config config);

    // A file config needs the storage permission.
    void checkPermission();
}
