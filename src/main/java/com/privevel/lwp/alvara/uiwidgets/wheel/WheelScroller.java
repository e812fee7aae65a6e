/*
 * Turns touch drags, flings and programmatic scrolls into vertical pixel deltas for a
 * WheelListener. Drags report deltas directly from ACTION_MOVE; flings and startScroll drive an
 * android Scroller that a Handler polls by sending a message to itself until the Scroller
 * finishes. A MESSAGE_SCROLL run ends in finishScrolling, which calls onFinished and queues
 * MESSAGE_FINISH; when that run ends, stopScrolling calls onStopped. The scrolling flag pairs
 * onStarted with onStopped.
 */
package com.privevel.lwp.alvara.uiwidgets.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    private Context context;
    private Handler handler;
    private Scroller scroller;

    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling starts at 0 with the velocity negated and no bounds on y. A downward fling
            // moves y negative, for example to -50, and the handler reports 0 - (-50) = 50, the
            // same sign a downward drag gives.
            currentY = 0;
            scroller.fling(0, currentY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            scheduleMessage(MESSAGE_SCROLL);
            return true;
        }

        // Returning true marks drags as handled here; their deltas come from onTouch.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    };

    /**
     * Last Scroller position read by the handler; each poll reports the difference from it.
     */
    private int currentY;
    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_FINISH = 1;
    private float lastTouchY;
    private boolean scrolling;
    private WheelListener listener;

    public interface WheelListener {

        void onScrolledBy(int delta);

        void onStarted();

        void onFinished();

        void onStopped();

    }

    public WheelScroller(Context context, WheelListener listener) {
        // The no-argument Handler binds to the Looper of the constructing thread, and all polling
        // runs on that thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                // Moves the Scroller to the current time; messages are sent again with no delay,
                // so polling repeats as fast as the message queue allows.
                scroller.computeScrollOffset();
                int y = scroller.getCurrY();
                int delta = currentY - y;
                currentY = y;
                if (delta != 0) {
                    WheelScroller.this.listener.onScrolledBy(delta);
                }
                // Within a pixel of the target, the Scroller is ended at once so the loop stops.
                if (Math.abs(y - scroller.getFinalY()) < 1) {
                    int finalY = scroller.getFinalY();
                    scroller.forceFinished(true);
                    y = finalY;
                }
                // Sends the same message type again, so a scroll run stays a scroll run until it
                // ends.
                if (!scroller.isFinished()) {
                    handler.sendEmptyMessage(message.what);
                } else if (message.what == MESSAGE_SCROLL) {
                    finishScrolling();
                } else {
                    stopScrolling();
                }
            }
        };
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press disabled, a finger held still produces no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    private void cancelMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_FINISH);
    }

    private void finishScrolling() {
        listener.onFinished();
        scheduleMessage(MESSAGE_FINISH);
    }

    private void scheduleMessage(int msg) {
        // Pending messages are removed first, so only one polling loop runs at a time.
        cancelMessages();
        handler.sendEmptyMessage(msg);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            listener.onStarted();
        }
    }

    /**
     * Marks scrolling as stopped and notifies the listener
     */
    void stopScrolling() {
        if (scrolling) {
            listener.onStopped();
            scrolling = false;
        }
    }

    /**
     * Handles Touch event
     * @return always true
     */
    public boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any running scroll and its polling, and records the start
                // point for drag deltas.
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates, and lastTouchY moves only when the delta is not zero, so
                // small moves add up: 0.4 + 0.4 + 0.4 reaches 1.2 and reports 1.
                int delta = (int)(event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    listener.onScrolledBy(delta);
                    lastTouchY = event.getY();
                }
                break;
        }

        // The detector sees every event; if it does not handle the ACTION_UP, for example as a
        // fling, the wheel finishes at once.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScrolling();
        }
        return true;
    }

    /**
     * Scroll the wheel
     * @param distance Scrolling distance
     * @param time Scrolling duration, 0 for the default of 400 ms
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        currentY = 0;
        // A time of 0 falls back to 400 ms.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        scheduleMessage(MESSAGE_SCROLL);
        // The first poll runs later from the message queue, so onStarted comes before the first
        // delta when this is called on the handler's thread.
        startScrolling();
    }

    /**
     * Set interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The new Scroller uses the given interpolator for the next fling or startScroll.
        scroller = new Scroller(context, interpolator);
    }

    public void stop() {
        // Only ends the Scroller; the next poll finds it finished and ends the run through the
        // handler as usual.
        scroller.forceFinished(true);
    }

}
