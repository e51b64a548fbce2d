/*
 * Defines a map overlay button that can be shown, hidden, enabled and clicked, with Type choosing
 * what it represents and an animation flag on each change.
 */
package com.landavik.booking.ui_components;

import android.view.View;

public interface MapButton {

    void show(boolean animated);

    void hide(boolean animated);

    void setEnabled(boolean enabled);

    void setOnClickListener(View.OnClickListener listener);

    void setType(Type buttonType, boolean animated);

    enum Type {
        NONE, MENU, CLOSE, BACK, FORWARD,
        MORE, NOTIFICATION, SKIP, EDIT_ACTIVE_BOOKING,
        POSITION
    }
}
