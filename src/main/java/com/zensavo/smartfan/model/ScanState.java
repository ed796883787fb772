/*
 * Lists five scan states: idle, scanning, found, not found and error.
 */
package com.zensavo.smartfan.model;

public enum ScanState {
    IDLE,
    SCANNING,
    FOUND,
    NOT_FOUND,
    ERROR;

    ScanState() {
    }
}
