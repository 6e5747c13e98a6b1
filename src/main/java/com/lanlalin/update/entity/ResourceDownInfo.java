package com.lanlalin.update.entity;

import java.util.List;

/**
 * Reply of the resource check: whether the local engine resources must be updated, to which
 * version, and the archives to fetch.
 */
public class ResourceDownInfo {

    private boolean isNeedUpdate;
    private String resourceType;
    private long resVersion;
    private List<UpdatesBean> updates;

    public boolean isIsNeedUpdate() {
        return isNeedUpdate;
    }

    public String getResourceType() {
        return resourceType;
    }

    public long getResVersion() {
        return resVersion;
    }

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    /**
     * One archive: where to download it and its MD5.
     */
    public static class UpdatesBean {

        private String url;
        private String hash;

        public String getUrl() {
            return url;
        }

        public String getHash() {
            return hash;
        }
    }
}
