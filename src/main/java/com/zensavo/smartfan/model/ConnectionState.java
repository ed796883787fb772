/*
 * Lists six connection states, from disconnected through ready, including an error state.
 */
package com.zensavo.smartfan.model;

public enum ConnectionState {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    ERROR,
    READY;
}
