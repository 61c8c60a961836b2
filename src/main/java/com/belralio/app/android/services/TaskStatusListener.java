package com.belralio.app.android.services;

/**
 * Told how a file task on the router's disk (copy, move, delete) ended.
 */
public interface TaskStatusListener {
    void onFailed(int task, String message);

    void onComplete(int task, String paths);
}
