/*
 * Detects a quick tap on the folder list popup and closes the popup. ACTION_DOWN records the time
 * and position. On ACTION_UP, a touch shorter than 300 ms that moved less than 8 pixels on each
 * axis hides the list and unselects the folder button.
 */
package com.mia.miababy.module.sns.publish.media;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class FolderPopupTouchListener implements View.OnTouchListener {

    final MediaPicker owner;

    FolderPopupTouchListener(MediaPicker owner) {
        this.owner = owner;
    }

    private long downTime;
    private PointF downPoint;

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float distanceY = Math.abs(event.getY() - downPoint.y);
            float distanceX = Math.abs(event.getX() - downPoint.x);
            long time = System.currentTimeMillis();
            // For example, DOWN at (100, 200) and UP 120 ms later at (105, 203) gives distances of
            // 5 and 3, so the list closes; a 10-pixel drag would not close it.
            if (time - downTime < 300 && distanceY < 8 && distanceX < 8) {
                this.owner.folderListView.setVisibility(View.GONE);
                this.owner.folderButton.setSelected(false);
            }

        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            this.downPoint = new PointF(event.getX(), event.getY());
        }
        // Returning false leaves the event unconsumed, so the ListView still scrolls and handles
        // its own item clicks.
        return false;
    }
}
