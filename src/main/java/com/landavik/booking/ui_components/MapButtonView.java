/*
 * Implements the map button as an image view: its type picks a drawable, and its visibility
 * carries showing and hiding.
 */
package com.landavik.booking.ui_components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landavik.R;

/**
 * Simple map button that shows or hides without animation.
 */
class MapButtonView extends AppCompatImageView implements MapButton {
    private MapButton.Type type = MapButton.Type.NONE;

    public MapButtonView(Context context) {
        super(context);
    }

    public MapButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show(boolean animated) {
        if (animated) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide(boolean animated) {
        if (animated) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * NONE hides the view instead of loading an image. Any other type sets its drawable first and
     * then shows the view, so the image is replaced before the view becomes visible.
     */
    public void setType(MapButton.Type type, boolean animated) {
        if (type == Type.NONE) {
            hide(animated);
        } else {
            setImageResource(imageFor(type));
            show(animated);
        }
    }

    /**
     * MORE, FORWARD and SKIP have no case and reach the final return of 0. NONE also maps to 0,
     * but setType never passes it in.
     */
    private static int imageFor(MapButton.Type type) {
        switch (type) {
            case NONE: return 0;
            case MENU: return R.drawable.map_button_menu;
            case CLOSE: return R.drawable.map_button_close;
            case BACK: return R.drawable.map_button_back;
            case NOTIFICATION: return R.drawable.map_button_notification;
            case POSITION: return R.drawable.map_button_position;
            case EDIT_ACTIVE_BOOKING:
                return R.drawable.car_option_environment;
        }
        // default
        return 0;
    }
}
