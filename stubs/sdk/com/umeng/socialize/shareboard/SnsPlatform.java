/*
 * Stand-in for the Umeng social SDK's SnsPlatform (no registry serves the SDK): one entry of the
 * share board.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
