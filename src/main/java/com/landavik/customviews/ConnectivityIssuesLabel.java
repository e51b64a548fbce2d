/*
 * A full-width black strip with centred red warning text that slides up into view and back down,
 * as the animatable booking component contract expects. init fixes its size and styling once at
 * construction. show and hide then only animate the vertical translation and switch visibility,
 * each running the optional callback when its animation ends.
 */
package com.landavik.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

/**
 *
 * Component class for connectivity issues label
 */

public class ConnectivityIssuesLabel extends AppCompatTextView implements AnimatableBookingComponent {

    public ConnectivityIssuesLabel(Context context) {
        this(context, null);
    }

    public ConnectivityIssuesLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityIssuesLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The height is 18 scaled pixels, so it follows the user's font-size setting as well as
        // screen density; for example, a scaledDensity of 2.0 gives 36 pixels.
        int height = (int) (18.0F * context.getResources().getDisplayMetrics().scaledDensity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setText(R.string.poor_internet_connection_top_bar);
        setTextAppearance(context, R.style.Text_Label);
        setTextColor(ContextCompat.getColor(context, R.color.red));
        setTranslationY(getHeight());
    }

    @Override
    public void show(@Nullable final Runnable onAnimationFinishedCallback) {
        // Visibility is set before animating so the slide is seen; the end action skips the
        // callback when it is null.
        setVisibility(View.VISIBLE);
        animate()
                .translationY(0)
                .withEndAction(() -> {
                    if (onAnimationFinishedCallback != null) {
                        onAnimationFinishedCallback.run();
                    }
                })
                .start();
    }

    @Override
    public void hide(@Nullable final Runnable onAnimationFinishedCallback) {
        // Slides down by the view's current height, then goes INVISIBLE rather than GONE, so the
        // strip keeps its layout space for the next show.
        animate()
                .translationY(getHeight())
                .withEndAction(() -> {
                    setVisibility(View.INVISIBLE);
                    if (onAnimationFinishedCallback != null) {
                        onAnimationFinishedCallback.run();
                    }
                })
                .start();
    }
}
