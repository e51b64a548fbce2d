/*
 * A row of tappable star images taken from the inflated layout's frame. Tapping a star records its
 * position and fills that star and every star before it. setActiveStar selects a star from code by
 * simulating the same click, so both paths share one listener, and getRating derives its value
 * from the stored index.
 */
package com.landavik.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.landavik.R;

/**
 * Custom view component provides many stars clickable and changeable.
 */
public class LandavikRatingBar extends RelativeLayout {

    private ViewGroup frame;
    private ImageView[] stars;
    /**
     * Zero-based index of the last tapped star; it starts at 0, so getRating returns 1 before any
     * tap.
     */
    public int activeStarIndex;

    public LandavikRatingBar(Context context) {
        this(context, null);
    }

    public LandavikRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandavikRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_landavik_rating_bar, this, true);
        frame = view.findViewById(R.id.ratingBar);
        // Every child of the frame is cast to ImageView, so the layout must hold only star images.
        stars = new ImageView[frame.getChildCount()];
        for (int i = 0; i < stars.length; i++) {
            ImageView iv = (ImageView) frame.getChildAt(i);
            iv.setOnClickListener(onStarClickedListener);
            stars[i] = iv;
        }
    }

    /**
     * @return rating amount
     */
    public int getRating() {
        return activeStarIndex + 1;
    }

    /**
     * Sets preselected star.
     * @param activeStar preselected value
     */
    public void setActiveStar(int activeStar) {
        // Zero-based, so for five stars the valid values are 0 to 4; any other value throws
        // ArrayIndexOutOfBoundsException.
        stars[activeStar].performClick();
    }

    public int getNumStars() {
        return stars.length;
    }

    private View.OnClickListener onStarClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activeStarIndex = frame.indexOfChild(v);
            Drawable activeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_star_active);
            Drawable normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.favorite_star);
            for (int i = 0; i < stars.length; i++) {
                // For example, tapping the third of five stars sets index 2, shows stars 0 to 2 as
                // active and the rest as normal, and getRating then returns 3.
                stars[i].setImageDrawable(i <= activeStarIndex
                        ? activeDrawable
                        : normalDrawable);
            }
        }
    };
}
