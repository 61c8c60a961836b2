/*
 * Stand-in for baoyz SwipeMenuListView's SwipeMenuItem (no registry this build can reach serves the
 * library): one button of a row's swipe menu.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int sp) {
        this.titleSize = sp;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }
}
