/*
 * Turns raw touch events into left and right swipe callbacks. onTouch hands every event to a
 * GestureDetector, and its onFling calls onSwipeLeft or onSwipeRight only for a long, fast and
 * mostly horizontal fling. Subclasses override those two methods, and whatever they return becomes
 * the value onTouch gives back to the view.
 */
package com.calvabex.droneapp.features.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal flings; subclasses override onSwipeLeft / onSwipeRight.
 */
public class SwipeListener implements View.OnTouchListener {
    /**
     * Pixel distances and a pixels-per-second speed that are compared against MotionEvent
     * coordinates and fling velocities in onFling.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes onTouch report the gesture as consumed,
                // so the view keeps sending this listener the later moves and the up event that a
                // fling needs.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector never saw the down event. Example: a fling that
                // drifts 300 px vertically, or moves at 150 px/s horizontally, is rejected here.
                if (e1 == null || Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH
                        || Math.abs(velocityX) <= SWIPE_THRESHOLD_VELOCITY) {
                    return false;
                }
                // Example: starting at x=500 and ending at x=350 gives 150 > 120, so this is a
                // left swipe. A move of 100 px in either direction falls through to false.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
                    return onSwipeLeft();
                }
                if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) {
                    return onSwipeRight();
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public Boolean onSwipeRight() {
        return false;
    }

    public Boolean onSwipeLeft() {
        return false;
    }
}
