/*
 * Wraps one selectable mode item of the picker. It binds the title text and indicator, sets the
 * title once, and tints the indicator with one of two colour resources to show whether the item is
 * selected.
 */
package com.landavik.content.booking.dialog;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

import javax.annotation.Nonnull;

public class DateTimeTypeViewHolder {

  @BindView(R.id.dialog_datetime_item_title)
  TextView titleText;
  @BindView(R.id.dialog_datetime_item_indicator)
  View selectedIndicator;

  private View view;

  /**
   * Both colours are resolved once from the view's context in the constructor.
   */
  private int selectedColor;
  private int unselectedColor;

  public DateTimeTypeViewHolder(@Nonnull View view, @Nonnull String title) {
    this.view = view;
    // Binding must come before setText, because titleText stays null until bind fills it.
    ButterKnife.bind(this, view);
    titleText.setText(title);

    selectedColor = ContextCompat.getColor(view.getContext(), R.color.azure);
    unselectedColor = ContextCompat.getColor(view.getContext(), R.color.warm_grey);
  }

  public void setSelected(boolean selected) {
    // Each call replaces the filter on the indicator's background drawable, so the last call
    // decides the colour.
    selectedIndicator.getBackground().setColorFilter(selected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_ATOP);
  }

  public void setOnClickListener(View.OnClickListener onClickListener) {
    // The listener goes on the item's root view, so a tap anywhere on the item triggers it.
    view.setOnClickListener(onClickListener);
  }
}
