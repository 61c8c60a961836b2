/*
 * Stand-in for the Umeng push SDK's UMessage (no registry serves the SDK): one push message.
 */
package com.umeng.message.entity;

public class UMessage {
    /** The message body. */
    public String text;
    /** Class name of the activity to open, for "go_activity" messages. */
    public String activity;
    /** Address to open, for "go_url" messages. */
    public String url;
    /** Custom payload of the message. */
    public String custom;
}
