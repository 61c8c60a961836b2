/*
 * Stand-in for the Umeng social SDK's UMImage (no registry serves the SDK): an image to share,
 * here one of the app's drawables.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
