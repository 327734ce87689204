package com.quatato.tansscanmachine;

/**
 * Receives the text of a decoded code, on the main thread.
 */
public interface ScanCallback {
    void onResult(String string);
}
