package com.landavik.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import timber.log.Timber;

/**
 * This is a hack class to handle an {@link IllegalArgumentException} being thrown in Google's
 * {@link BottomSheetBehavior}.<br>
 * Additionally this class is used to lock the {@link BottomSheetBehavior} so we can prevent the
 * sheet from being dragged on certain views
 */
public class LandavikBottomSheetBehavior<V extends View>
    extends BottomSheetBehavior<V> {

  private boolean isLocked = false;

  /**
   * The no-argument constructor is for code. The two-argument one is for inflation from layout
   * attributes.
   */
  public LandavikBottomSheetBehavior() {
  }

  public LandavikBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Call this method to prevent the bottom sheet from being able to be dragged
   */
  public void lock() {
    isLocked = true;
  }

  /**
   * Call this method to allow the bottom sheet to be dragged by the end user
   * @see #lock()
   */
  public void unlock() {
    isLocked = false;
  }

  /**
   * An IllegalArgumentException from the base behavior is logged and the event reported as
   * unhandled instead of propagating.
   */
  @Override public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    try {
      return super.onTouchEvent(parent, child, event);
    } catch (IllegalArgumentException e) {
      Timber.w(e, "Could not handle touch event: " + event);
      return false;
    }
  }

  @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    // Only move events are blocked while locked. Down and up events still reach the base behavior.
    boolean isMoveEvent = event.getAction() == MotionEvent.ACTION_MOVE;
    boolean shouldLock = isLocked && isMoveEvent;

    if (shouldLock) {
      // Not intercepting leaves the move to the child views, so the sheet does not drag.
      return false;

    } else {
      try {
        return super.onInterceptTouchEvent(parent, child, event);
      } catch (IllegalArgumentException e) {
        Timber.w(e, "Could not intercept touch event: " + event);
        return false;
      }
    }
  }
}
