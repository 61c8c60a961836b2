/*
 * Stand-in for baoyz SwipeMenuListView's SwipeMenu (no registry this build can reach serves the
 * library): the buttons a row shows when swiped.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
