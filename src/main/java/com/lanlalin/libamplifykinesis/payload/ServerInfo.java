/*
 * Server id and version for an event payload. createBaseEvent sets both to empty strings, and
 * buildEvent copies them into server_id and server_version.
 */
package com.lanlalin.libamplifykinesis.payload;

import com.alibaba.fastjson.JSON;

public class ServerInfo {
    private String serverId;
    private String serverVersion;

    public static ServerInfo create() {
        return new ServerInfo();
    }


    public String getServerId() {
        return serverId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public ServerInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }


    public ServerInfo setServerVersion(String serverVersion) {

        this.serverVersion = serverVersion;
        return this;
    }


    /**
     * fastjson produces this output from the two getters.
     */
    public String toString() {

        return JSON.toJSONString(this);
    }
}
