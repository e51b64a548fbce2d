/*
 * A status banner pairing an icon with a text label, set up from XML attributes or setters, that
 * slides down into view and back up as an animatable booking component. The closing steps of init
 * move it up by its height at that point and make it invisible. show makes it visible and animates
 * the vertical offset to zero. hide animates it up by its current height and then makes it
 * invisible. Each animation runs the optional callback only once it has finished.
 */
package com.landavik.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

/**
 *
 * Custom view component provides buttons
 */

public class LandavikStatusButton extends RelativeLayout implements AnimatableBookingComponent {

    private ImageView icon;
    private TextView label;

    public LandavikStatusButton(Context context) {
        this(context, null);
    }

    public LandavikStatusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandavikStatusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_landavik_status_button, this, true);
        icon = view.findViewById(R.id.icon);
        label = view.findViewById(R.id.label);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LandavikStatusButton);
            try {
                // indices into R.styleable.LandavikStatusButton
                String text = typedArray.getString(1);
                if (text != null) {
                    setText(text);
                }

                // -1 stands for an absent attribute for both the icon and the text colour, which
                // leaves the layout's defaults in place.
                int iconResId = typedArray.getResourceId(0, -1);
                if (iconResId != -1) {
                    setIconDrawable(iconResId);
                }

                int textColor = typedArray.getColor(2, -1);
                if (textColor != -1) {
                    setTextColor(textColor);
                }
            } finally {
                typedArray.recycle();
            }
        }

        setTranslationY(-getHeight());
        // The banner starts hidden, so it is not seen until show is called.
        setVisibility(View.INVISIBLE);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setIconDrawable(int iconResId) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
    }

    /**
     * The tint colour is resolved first, and a missing drawable leaves the current icon as it was.
     * Wrapping lets the tint apply on older platform versions, and SRC_IN paints every visible
     * pixel in the tint colour while keeping the drawable's transparency.
     */
    public void setIconDrawable(int drawableResId, int colorResId) {
        int tintColor = ContextCompat.getColor(getContext(), colorResId);
        Drawable d = ContextCompat.getDrawable(getContext(), drawableResId);
        if (d == null) {
            return;
        }
        d = DrawableCompat.wrap(d);
        DrawableCompat.setTint(d, tintColor);
        DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);
        icon.setImageDrawable(d);
    }

    @Override
    public void show(@Nullable final Runnable onAnimationFinishedCallback) {
        // Made visible before the animation so the slide down is seen.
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
        animate()
                .translationY(-getHeight())
                .withEndAction(() -> {
                    // INVISIBLE rather than GONE keeps the banner's layout space, so surrounding
                    // views do not move when it hides.
                    setVisibility(View.INVISIBLE);
                    if (onAnimationFinishedCallback != null) {
                        onAnimationFinishedCallback.run();
                    }
                })
                .start();
    }
}
