package com.lanlalin.update.callback;

import com.lanlalin.update.entity.ResourceDownInfo;

import java.util.List;

/**
 * Result of ResourceUpdater.checkResources.
 */
public interface ResourceCallback {

    /**
     * These archives must be downloaded, checked and unpacked, in this order.
     */
    void downLoadResource(List<ResourceDownInfo.UpdatesBean> updatesBeans);

    /**
     * The resources are current.
     */
    void onSuccess();

    void onFail(int code);
}
