/*
 * Receives the payload of a data event whose tag matched a registration.
 */
package com.lanlalin.messager.model;

public interface DataCallback {
    void onCall(MessageData messageData);
}
