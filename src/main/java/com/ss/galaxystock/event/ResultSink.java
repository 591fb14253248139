/*
 * Interface for reporting a command result with a code and message, optionally with a file ID and
 * view content.
 */
package com.ss.galaxystock.event;

public interface ResultSink {
    void putResult(String cmd, String code, String msg);
    void putResult(String cmd, String code, String msg, String fileId);
    void putResult(String cmd, String code, String msg, String fileId, String viewContent);
}
