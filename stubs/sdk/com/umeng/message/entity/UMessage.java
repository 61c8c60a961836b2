/*
 * Stand-in for the Umeng push SDK's UMessage (no registry serves the SDK): one push message.
 */
package com.umeng.message.entity;

public class UMessage {
    /** The message body. */
    public String text;
}
