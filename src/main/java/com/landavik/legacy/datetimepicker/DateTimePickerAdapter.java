package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landavik.R;

/**
 * The adapter base class for all the {@link android.widget.Adapter <Adapter>}s used in a {@link DateTimePickerSpinner}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
abstract class DateTimePickerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;

    // ---------------------------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------------------------

    DateTimePickerAdapter(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // ---------------------------------------------------------------------------------------------
    // Content
    // ---------------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.datetimepicker_row_layout, parent, false);
        }
        TextView text = view.findViewById(R.id.row_text);
        text.setText((String) getItem(position));

        // Set different text color for items that are out of scope.
        if (isOutOfScope(position)) {
            // Grey for rows that cannot be chosen, black for the rest.
            text.setTextColor(0xFF888888);
        } else {
            text.setTextColor(0xFF000000);
        }
        return view;
    }

    // Signed shortest step count from current to target on a circular list of numberOfPositions
    // entries. With 12 positions: 1 to 11 gives -2, wrapping backwards, and 11 to 1 gives +2.
    protected int getNearestEntryPositionOffset(int currentPosition, int targetPosition, int numberOfPositions) {

        // Get the distance between the entries in the list.
        int distance = Math.abs(currentPosition - targetPosition);

        // If the entries are farther away than half the total entries then return the shortest distance from the other side.
        if (distance > (int) (numberOfPositions / 2f)) {
            distance = numberOfPositions - distance;
        }

        // Move forward when the target is higher without wrapping, or lower with wrapping.
        if (targetPosition > currentPosition && distance == Math.abs(currentPosition - targetPosition) ||
            targetPosition < currentPosition && Math.abs(currentPosition - targetPosition) > distance) {
            return distance;
        }

        // Otherwise move backward.
        return -distance;
    }

    boolean isOutOfScope(int position) {
        return false;
    }
}
