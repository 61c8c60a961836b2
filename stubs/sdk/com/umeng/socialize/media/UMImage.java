/*
 * Stand-in for the Umeng social SDK's UMImage (no registry serves the SDK): an image to share,
 * here one of the app's drawables.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
