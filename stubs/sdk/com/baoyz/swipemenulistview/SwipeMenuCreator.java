/*
 * Stand-in for baoyz SwipeMenuListView's SwipeMenuCreator (no registry this build can reach serves
 * the library).
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
