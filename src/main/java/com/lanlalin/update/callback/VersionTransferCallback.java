package com.lanlalin.update.callback;

import com.lanlalin.greendao.entity.LatestVersion;

/**
 * An UpdateCallback that also receives the server's version record, before it is checked.
 */
public interface VersionTransferCallback extends UpdateCallback {

    void transferVersion(LatestVersion version);
}
