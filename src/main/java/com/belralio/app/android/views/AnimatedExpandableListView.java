/*
 * Adds fade animations to expanding and collapsing groups. expandGroupWithAnimation marks the
 * group on the adapter for a while, and getChildView fades in every child of the marked group that
 * it binds in that time. collapseGroupWithAnimation fades out the group's visible child rows, then
 * collapses the group after the same delay. Groups animate only when the adapter set is an
 * AnimatedExpandableListAdapter.
 */
package com.belralio.app.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups can open and close with a short fade of their children. Its
 * adapter extends AnimatedExpandableListAdapter, which gives the children through
 * getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 300;

    /**
     * Stays null for any other adapter type, and then expansion runs without a fade.
     */
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /**
     * Expands the group; its children fade in as they are laid out.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (adapter != null) {
            final AnimatedExpandableListAdapter animated = adapter;
            // The mark is set before expandGroup so that the getChildView calls of the coming
            // layout see it. It is cleared after ANIMATION_DURATION so that rows bound later, for
            // example while scrolling, do not fade again.
            animated.animatingGroup = groupPos;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animated.animatingGroup = -1;
                }
            }, ANIMATION_DURATION);
        }
        return expandGroup(groupPos);
    }

    /**
     * Fades out the group's children that are on screen, then collapses the group.
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        // Maps each visible row (first visible position plus index) to a packed position and keeps
        // only the child rows of this group.
        final List<View> children = new ArrayList<View>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                children.add(getChildAt(i));
            }
        }
        // With no child rows on screen the group collapses at once and that call's result is
        // returned.
        if (children.isEmpty()) {
            return collapseGroup(groupPos);
        }
        for (View child : children) {
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(ANIMATION_DURATION);
            // fillAfter keeps the rows transparent until the delayed collapse, so they do not
            // reappear in between.
            fade.setFillAfter(true);
            child.startAnimation(fade);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (View child : children) {
                    // Animations are cleared before collapsing, because these views can be
                    // recycled and would otherwise keep their transparent fill state.
                    child.clearAnimation();
                }
                collapseGroup(groupPos);
            }
        }, ANIMATION_DURATION);
        // Returns true as soon as the fade starts, before the group has actually collapsed.
        return true;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * -1 means no group is fading in; expandGroupWithAnimation writes this field directly.
         */
        private int animatingGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Every child of the marked group that is bound while the mark is set gets a fresh 300
            // ms fade-in.
            if (groupPosition == animatingGroup) {
                Animation fade = new AlphaAnimation(0f, 1f);
                fade.setDuration(ANIMATION_DURATION);
                view.startAnimation(fade);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
