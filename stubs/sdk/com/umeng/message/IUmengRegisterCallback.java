/*
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback (no registry serves the SDK).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
