/*
 * Carries one event from createBaseEvent, through the builders that fill in params, to buildEvent,
 * which reads every getter to produce the record. Setters return the instance for chaining.
 */
package com.lanlalin.libamplifykinesis.payload;

public class EventPayload {
    private String eventName;


    public static EventPayload create() {
        return new EventPayload();
    }

    private String id;
    private ServerInfo serverInfo;
    private String params;
    private AccountInfo accountInfo;

    public EventPayload setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        return this;
    }


    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public EventPayload setEventName(String event) {

        this.eventName = event;
        return this;
    }

    /**
     * Returns the instance without storing the value. The record's event_time is computed in
     * buildEvent instead.
     */
    public EventPayload setTimestamp(long timestamp) {
        return this;
    }

    public EventPayload setId(String id) {

        this.id = id;
        return this;
    }

    public EventPayload setServerInfo(ServerInfo serverInfo) {

        this.serverInfo = serverInfo;
        return this;
    }

    /**
     * Builders store serialised JSON text here, and createBaseEvent starts it as an empty string.
     * buildEvent copies it as a string, and buildEventWithParams parses it as a JSON object.
     */
    public EventPayload setParams(String params) {

        this.params = params;
        return this;
    }

    public String getEventName() {
        return eventName;
    }


    public String getId() {
        return id;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }


    public String getParams() {
        return params;
    }
}
