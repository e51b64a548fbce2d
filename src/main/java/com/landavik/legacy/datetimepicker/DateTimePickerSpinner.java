package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.landavik.R;

/**
 * Spinner based on {@link ListView}. It's similar to {@code Spinner} in behavior with scrolling.
 */
public abstract class DateTimePickerSpinner extends RelativeLayout {

    private static final int ALIGN_CENTER_ANIMATION_DURATION = 200;
    private static final int SCROLL_TO_SELECTION_ANIMATION_DURATION = 100;

    protected final ListView listView;
    private final View divider1;
    private final View divider2;

    /**
     * Both start at -1 so the first setPosition or scrollToPosition with any valid position is
     * never skipped as a repeat.
     */
    protected int selectedItem = -1;
    protected int previousItem = -1;

    private OnItemSelectedListener onItemSelectedListener;
    private OnDateTimeSpinnerScrollListener onSpinnerScrollListener;
    private DateTimeValidationProvider dateTimeValidationProvider;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, the posted scroll actions
     * and the scroll-back on invalid items do nothing.
     */
    private boolean isUserInput = false;

    private final Runnable alignSelectionCenterAction = new Runnable() {
        @Override
        public void run() {
            if (isUserInput) {
                return;
            }
            // Snaps to whichever edge of the top child is nearer, so the list lands on a whole
            // row. With top -30 and bottom 70, it scrolls by -30.
            final View firstVisibleItem = listView.getChildAt(0);
            final int offset = Math.abs(firstVisibleItem.getTop()) >= Math.abs(firstVisibleItem.getBottom())
                ? firstVisibleItem.getBottom() : firstVisibleItem.getTop();
            if (offset != 0) {
                listView.smoothScrollBy(offset, ALIGN_CENTER_ANIMATION_DURATION);
            }
        }
    };

    private final Runnable scrollToSelectedItemAction = new Runnable() {
        @Override
        public void run() {
            if (isUserInput) {
                return;
            }
            final View firstVisibleItem = listView.getChildAt(0);
            // Uses the top child's height as the row height, so all rows are assumed to be the
            // same height. Going from item 2 to item 5 with 40 px rows scrolls by 120 px.
            final int offset = Math.abs(firstVisibleItem.getHeight()) * (selectedItem - previousItem);
            if (offset != 0) {
                listView.smoothScrollBy(offset, SCROLL_TO_SELECTION_ANIMATION_DURATION);
            }
        }
    };

    public DateTimePickerSpinner(final Context context) {
        this(context, null);
    }

    public DateTimePickerSpinner(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerSpinner(final Context context,
                                 final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.datetimepicker_spinner_layout, this);
        listView = findViewById(R.id.listView);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Returning false lets the list still receive the touch and do its own scrolling.
        listView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // listener is called before ACTION_UP event reaches listView
                isUserInput = false;
                validateScrollingStopped();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isUserInput = true;
            }

            return false;
        });

        // The scroll-state callback calls onSpinnerScrollListener without a null check, so it must
        // be set before the list starts to scroll.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {
                validateScrollMoved();
            }

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // listener is called after ACTION_UP event reaches listView
                    onSpinnerScrollListener.onSpinnerScrollChanged(false);
                    validateScrollingStopped();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    onSpinnerScrollListener.onSpinnerScrollChanged(true);
                }
            }
        });
    }

    /**
     * Removes pending callbacks and listeners once the view is detached from the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listView == null) {
            return;
        }
        // The handler is null when the view is detached, so it has to be checked before removing
        // callbacks.
        if (listView.getHandler() != null) {
            listView.getHandler().removeCallbacks(alignSelectionCenterAction);
            listView.getHandler().removeCallbacks(scrollToSelectedItemAction);
        }
        listView.setOnScrollListener(null);
        listView.setOnTouchListener(null);
    }

    /**
     * Set color that decorates Spinner top and bottom.
     *
     * @param color desired color
     */
    public void setDividerColor(final int color) {
        divider1.setBackgroundColor(color);
        divider2.setBackgroundColor(color);
    }

    /**
     * Set the list to the specified position without animation.
     *
     * @param position position to set
     */
    public void setPosition(final int position) {
        if (position == selectedItem) {
            return;
        }
        previousItem = selectedItem;
        selectedItem = position;
        // Selects one row above the target, so the target ends up in the middle row of what looks
        // like a three-row window.
        listView.setSelection(selectedItem - 1);
    }

    /**
     * Smoothly scroll the list to the specified position.
     *
     * @param position position to scroll
     */
    public void scrollToPosition(final int position) {
        if (position == selectedItem) {
            return;
        }
        previousItem = selectedItem;
        selectedItem = position;
        scrollToSelectedItem();
    }

    /**
     * Get the absolute position of centered list's item.
     *
     * @return position
     */
    public int getCenteredPosition() {
        // pointToPosition returns INVALID_POSITION (-1) when the middle point hits no row, for
        // example in a gap; the clamp turns that into 0.
        return Math.max(0, listView.pointToPosition(listView.getRight() / 2,
            listView.getBottom() / 2));
    }

    /**
     * Selects the centered item while the user is scrolling.
     */
    private void validateScrollMoved() {
        // During a touch the selection follows the middle row, but no snapping or scroll-back
        // happens until the finger lifts.
        if (!isUserInput) {
            return;
        }
        onItemSelected(getCenteredPosition());
    }

    /**
     * Selects the centered item and aligns it to the center once the scroll has stopped
     * and the user is no longer touching the list.
     */
    private void validateScrollingStopped() {
        if (isUserInput) {
            return;
        }
        onItemSelected(getCenteredPosition());
        alignSelectionCenter();
    }

    /**
     * Move list to the central position if one part of the selected item is still
     * visible.
     */
    private void alignSelectionCenter() {
        if (listView == null || listView.getHandler() == null) {
            return;
        }
        listView.getHandler().post(alignSelectionCenterAction);
    }

    private void scrollToSelectedItem() {
        if (listView == null || listView.getHandler() == null) {
            return;
        }
        listView.getHandler().post(scrollToSelectedItemAction);
    }

    /**
     * Accepts the position if the validation provider allows it, otherwise scrolls back
     * to the previously selected item when the user is not touching the list.
     */
    private void onItemSelected(int position) {
        // The provider is used without a null check, so it must be set before any scroll or touch
        // reaches the list.
        if (dateTimeValidationProvider.isSpinnerItemValid()) {
            // Keeps the older previousItem when the same row is reported again, so a later
            // scroll-back still has a distinct row to return to.
            previousItem = position == selectedItem ? previousItem : selectedItem;
            selectedItem = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedItem);
            }
        } else {
            if (isUserInput) {
                return;
            }

            // Setting previousItem to the rejected row makes the scroll offset equal to
            // selectedItem minus that row, which moves the list back to the last accepted item.
            previousItem = position;
            scrollToSelectedItem();
        }
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnDateTimeSpinnerScrollListener(final OnDateTimeSpinnerScrollListener listener) {
        this.onSpinnerScrollListener = listener;
    }

    public void setDateTimeValidationProvider(final DateTimeValidationProvider dateTimeValidationProvider) {
        this.dateTimeValidationProvider = dateTimeValidationProvider;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface DateTimeValidationProvider {
        boolean isSpinnerItemValid();
    }

    public interface OnDateTimeSpinnerScrollListener {
        void onSpinnerScrollChanged(boolean isScrolling);

    }

}
