/*
 * Shows a success overlay for an added voucher. The container becomes visible and its checkmark
 * fades in over one second. One second after the fade ends, the container is hidden and the
 * optional callback receives true. Exceptions thrown by the callback are logged to Crashlytics
 * rather than propagated.
 */
package com.landavik.content.booking;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landavik.R;
import com.crashlytics.android.Crashlytics;

import io.reactivex.functions.Consumer;

public class AddVoucherSuccessScreen {

    private ViewGroup viewGroup;

    public AddVoucherSuccessScreen(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        ButterKnife.bind(this, viewGroup);
    }

    public void animate(Consumer<Boolean> performBack) {

        ImageView checkmarkImage = (ImageView) viewGroup.findViewById(R.id.checkmark);

        viewGroup.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 so that a repeated call fades in again from fully transparent.
        checkmarkImage.setAlpha(0f);
        checkmarkImage.animate().alpha(1.0f).setDuration(1000).withEndAction(() ->
                new Handler().postDelayed(() -> {
                    viewGroup.setVisibility(View.GONE);
                    if (performBack!= null) {
                        try {
                            performBack.accept(true);
                        } catch (Exception e) {
                            Crashlytics.log("Voucher call back exception");
                        }
                    }
                }, 1000)
        ).start();
    }
}
