package com.belralio.app.android;

import com.umeng.socialize.media.s;

/**
 * Adds nothing of its own; all behavior comes from the superclass s.
 */
public class WBShareActivity extends s {
}
