/*
 * Connects BookingFlowActivity's fields to views in its layout and wires three buttons to its
 * click handlers. The constructor looks up each view, stores the field or keeps the view, and
 * attaches a debouncing listener. unbind then clears the fields, removes the listeners and drops
 * the kept views. unbind may run only once per binding.
 */
package com.landavik.booking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.customviews.LandavikStatusButton;

/**
 * Binds BookingFlowActivity's views and map button clicks, keeping the clicked views so unbind can
 * detach the listeners it added.
 */
public class BookingFlowActivity_ViewBinding implements Unbinder {
  private BookingFlowActivity target;

  private View view7f080120;

  private View view7f08011b;

  private View view7f08011c;

  public BookingFlowActivity_ViewBinding(BookingFlowActivity target) {
    // The window's decor view is used as the search root, so views anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BookingFlowActivity_ViewBinding(final BookingFlowActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the quoted description is added to the
    // message.
    target.splashOverlay = Utils.findRequiredView(source, R.id.splash_overlay, "field 'splashOverlay'");
    view = Utils.findRequiredView(source, R.id.button_add_to_calendar, "field 'addToCalendar' and method 'didClickAddToCalendar'");
    target.addToCalendar = Utils.castView(view, R.id.button_add_to_calendar, "field 'addToCalendar'", LandavikStatusButton.class);
    // The raw view is kept so unbind can remove the listener that is attached below.
    view7f080120 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickAddToCalendar();
      }
    });
    target.connectivityIssuesLabel = Utils.findRequiredViewAsType(source, R.id.label_connectivity_issues, "field 'connectivityIssuesLabel'", ConnectivityIssuesLabel.class);
    // The map buttons are not stored on the activity; only this binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.top_left_map_button, "method 'didClickTopLeftButton'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickTopLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_map_button, "method 'didClickTopRightButton'");
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.didClickTopRightButton();
      }
    });
  }

  @Override
  public void unbind() {
    BookingFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call to unbind fails the check above.
    this.target = null;

    target.splashOverlay = null;
    target.addToCalendar = null;
    target.connectivityIssuesLabel = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from still reaching it.
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
  }
}
