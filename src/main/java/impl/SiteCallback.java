/*
 * Receives a chosen site: setSite takes the Site item to use.
 */
package impl;

import bean.Site;

public interface SiteCallback {
    void setSite(Site item);
}
