/*
 * Result callback shared by the service classes; callers here treat errorCode 0 as success and -1
 * as failure.
 */
package com.belralio.app.android.services;

public interface ResultCallback {
    void onResult(int errorCode, Object msgObj);
}
