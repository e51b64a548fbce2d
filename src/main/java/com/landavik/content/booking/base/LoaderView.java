/*
 * Contract for showing and hiding a loading indicator, with a visibility callback.
 */
package com.landavik.content.booking.base;

public interface LoaderView {

    void showLoader();

    void hideLoader();

    interface LoaderViewCallback {

        void onLoaderStateChange(boolean isShowing);
    }

}
