/*
 * Classifies each touch gesture on a list as a left-to-right, right-to-left, top-to-bottom or
 * bottom-to-top swipe by comparing where the finger went down and where it came up. ACTION_DOWN
 * records the start point and clears the result. ACTION_UP measures the travel and sets both the
 * action and a numeric swipe id; on a horizontal swipe it also finds the row under the finger,
 * slides it and shows or hides its supprimer panel. The list, adapter, hit row and its position
 * are static, so every instance shares whatever the latest constructor or swipe stored. Every path
 * returns false, leaving clicks and scrolling to other handlers, and callers read the outcome
 * afterwards through the getters.
 */
package com.valretra.brazilchat;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class SwipeDetector implements View.OnTouchListener {

    public static enum Action {
        LR, // Left to Right
        RL, // Right to Left
        TB, // Top to bottom
        BT, // Bottom to Top
        None // when no action was detected
    }

    private static final String logTag = "SwipeDetector";
    /**
     * Minimum travel in pixels of the touched view's coordinates: 200 horizontally, only 100
     * vertically.
     */
    private static final int HORIZONTAL_MIN_DISTANCE = 200;
    private static final int VERTICAL_MIN_DISTANCE = 100;
    private float downX, downY, upX, upY;
    private Action mSwipeDetected = Action.None;
    private static ListView mListView;
    private static int mDownPosition;
    /**
     * Numeric form of the last swipe: LR sets 1, RL 2, BT 3, TB 4. ACTION_DOWN does not reset it,
     * so a touch that ends in no swipe leaves the previous value.
     */
    public int mSwipeid=0;
    private static View mDownView;
     private static android.widget.Adapter mAdapter;

    /**
     * Both go into static fields, so constructing another detector points every existing detector
     * at the new list.
     */
    public SwipeDetector(ListView lv,Adapter adapter) {
        mListView=lv;
        mAdapter=adapter;
    }

    public boolean swipeDetected() {
        // True only after an ACTION_UP classified the gesture; each new ACTION_DOWN makes it false
        // again until the finger lifts.
        return mSwipeDetected != Action.None;
    }

    public void SetswipeID(int i)
    {
         this.mSwipeid=i;
    }
    public int GetswipeID()
    {
        return this.mSwipeid;
    }
    public View GetView()
    {
        // The last row hit by a horizontal swipe; a swipe that hits no row leaves it unchanged
        // while GetPosition turns INVALID_POSITION.
        return mDownView;
    }
    public int GetPosition()
    {
        return mDownPosition;
    }

    public Action getAction() {
        return mSwipeDetected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                mSwipeDetected = Action.None;
                return false; // allow other events like Click to be processed
            }
            case MotionEvent.ACTION_MOVE: {
                return false; // allow other events like Click to be processed
            }
            case MotionEvent.ACTION_UP: {
                if (v == null)
                {
                    mSwipeDetected = Action.None;
                    return false;
                }
                upX = event.getX();
                upY = event.getY();

                // Start minus end, so a finger moving right or down gives a negative value; e.g.
                // down at x 100 and up at x 400 gives -300, whose size exceeds 200, so the gesture
                // is LR.
                float deltaX = downX - upX;
                // Horizontal travel is tested first, so a diagonal past both thresholds counts as
                // horizontal; vertical is tested only when horizontal travel is 200 or less.
                float deltaY = downY - upY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        mSwipeDetected = Action.LR;
                        mSwipeid=1;
                        Rect childRect = new Rect();
                        int childCount = mListView.getChildCount();
                        int[] listViewCoordinates = new int[2];
                        mListView.getLocationOnScreen(listViewCoordinates);
                        // Raw screen coordinates minus the list's on-screen origin give a point in
                        // the list's own space, the same space getHitRect reports child bounds in,
                        // so the two compare directly.
                        int x = (int) event.getRawX() - listViewCoordinates[0];
                        int y = (int) event.getRawY() - listViewCoordinates[1];
                        // only the row under this swipe, if any, is moved
                        View hit = null;
                        // Reset before the search so a miss leaves the position invalid and the
                        // guard below skips the older mDownView.
                        mDownPosition = ListView.INVALID_POSITION;
                        // Only the currently visible children are scanned, and the first whose
                        // bounds contain the point wins.
                        for (int i = 0; i < childCount; i++) {
                            View child = mListView.getChildAt(i);
                            child.getHitRect(childRect);
                            if (childRect.contains(x, y)) {
                                hit = child;
                                break;
                            }
                        }

                        if (hit != null) {
                            mDownView = hit;
                            // Converts the visible child into its adapter position, which differs
                            // from the child index i once the list has scrolled.
                            mDownPosition = mListView.getPositionForView(mDownView);
                        }
                        if (mDownView != null && mDownPosition >= 0)
                        {
                            final RelativeLayout sup = (RelativeLayout) mDownView.findViewById(R.id.supprimer);
                            // The hit row must contain both globallaytout and supprimer, or
                            // startAnimation on a missing view throws.
                            final RelativeLayout layouttransition=(RelativeLayout) mDownView.findViewById(R.id.globallaytout);

                            Context mContext = mDownView.getContext();
                            // A left-to-right swipe slides the row with rowright and hides the
                            // supprimer panel once the slide ends.
                            Animation aniSlide = AnimationUtils.loadAnimation(mContext, R.anim.rowright);
                            layouttransition.startAnimation(aniSlide);
                            Animation.AnimationListener animationListener = new Animation.AnimationListener() {

                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    sup.setVisibility(View.GONE);

                                }

                            };

                            aniSlide.setAnimationListener(animationListener);
                        }

                        return false;
                    }
                    if (deltaX > 0) {
                        mSwipeDetected = Action.RL;
                        // Mirrors the branch above with rowleft, but makes supprimer visible as
                        // the slide starts, so a left swipe reveals the panel and a right swipe
                        // hides it again.
                        mSwipeid=2;

                        Rect childRect = new Rect();
                        int childCount = mListView.getChildCount();
                        int[] listViewCoordinates = new int[2];
                        mListView.getLocationOnScreen(listViewCoordinates);
                        int x = (int) event.getRawX() - listViewCoordinates[0];
                        int y = (int) event.getRawY() - listViewCoordinates[1];
                        // only the row under this swipe, if any, is moved
                        View hit = null;
                        mDownPosition = ListView.INVALID_POSITION;
                        for (int i = 0; i < childCount; i++) {
                            View child = mListView.getChildAt(i);
                            child.getHitRect(childRect);
                            if (childRect.contains(x, y)) {
                                hit = child;
                                break;
                            }
                        }

                        if (hit != null) {
                            mDownView = hit;
                            mDownPosition = mListView.getPositionForView(mDownView);
                        }



                        // Same guard as the LR branch: no animation without a row hit by this
                        // swipe.
                        if (mDownPosition >= 0 && mDownView!=null)
                        {

                            final RelativeLayout sup = (RelativeLayout) mDownView.findViewById(R.id.supprimer);
                            final RelativeLayout layouttransition=(RelativeLayout) mDownView.findViewById(R.id.globallaytout);

                            Context mContext = mDownView.getContext();
                            Animation aniSlide = AnimationUtils.loadAnimation(mContext, R.anim.rowleft);
                            layouttransition.startAnimation(aniSlide);
                            Animation.AnimationListener animationListener = new Animation.AnimationListener() {

                                public void onAnimationStart(Animation animation) {                sup.setVisibility(View.VISIBLE);

                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {

                                }

                            };

                            aniSlide.setAnimationListener(animationListener);
                        }



                        return false;
                    }
                }

                // vertical swipe detection
                else if (Math.abs(deltaY) > VERTICAL_MIN_DISTANCE) {
                    // top or down
                    if (deltaY < 0) {
                        // Vertical swipes only record the action and id, with no row search or
                        // animation; e.g. down at y 50 and up at y 200 gives -150, past 100, so TB
                        // with id 4.
                        mSwipeDetected = Action.TB;
                        mSwipeid=4;

                        return false;
                    }
                    if (deltaY > 0) {
                        mSwipeDetected = Action.BT;
                        mSwipeid=3;
                        return false;
                    }
                }
                // Reached when neither threshold is passed, leaving the action None as set on
                // ACTION_DOWN.
                return false; // allow other events like Click to be processed
            }
        }
        // Other actions, such as ACTION_CANCEL, leave all state as it was.
        return false;
    }

}
