/*
 * Connects SelectTravellerDialog's layout views to its fields and click handlers when constructed
 * with the dialog and its root view, and undoes this in unbind. Views needed only for clicks are
 * kept in this class's own fields so their listeners can be removed later. The traveller row is
 * both a bound field and a click target.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectTravellerDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  /**
   * Set to null by unbind; that null is what a second unbind call detects.
   */
  private SelectTravellerDialog target;

  /**
   * These five views have click listeners set in the constructor and kept here so unbind can
   * remove them.
   */
  private View travellerLayoutView;

  private View addOtherTravellerView;

  private View profileLayoutView;

  private View editProfileLabelView;

  private View editTravellerView;

  public SelectTravellerDialog_ViewBinding(SelectTravellerDialog target, View source) {
    // The base binding runs first for the inherited dialog views.
    super(target, source);

    this.target = target;

    View view;
    // A required view throws an exception naming the field when it is missing from the layout or
    // has the wrong type.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.select_traveller_dialog_profile_name, "field 'profileName'", TextView.class);
    target.travellerName = Utils.findRequiredViewAsType(source, R.id.traveller_name, "field 'travellerName'", TextView.class);
    target.profilePhone = Utils.findRequiredViewAsType(source, R.id.select_traveller_dialog_profile_number, "field 'profilePhone'", TextView.class);
    target.travellerPhone = Utils.findRequiredViewAsType(source, R.id.traveller_phone_number, "field 'travellerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_traveller_dialog_traveller_layout, "field 'travellerLayout' and method 'onOtherTravellerClicked'");
    target.travellerLayout = Utils.castView(view, R.id.select_traveller_dialog_traveller_layout, "field 'travellerLayout'", LinearLayout.class);
    travellerLayoutView = view;
    // A DebouncingOnClickListener ignores quick repeat clicks, so one tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherTravellerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_traveller, "field 'addOtherTraveller' and method 'onAddTravellerClicked'");
    target.addOtherTraveller = Utils.castView(view, R.id.layout_add_traveller, "field 'addOtherTraveller'", LinearLayout.class);
    addOtherTravellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTravellerClicked();
      }
    });
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.select_traveller_dialog_traveller_icon_profile, "field 'iconProfile'", ImageView.class);
    target.iconTraveller = Utils.findRequiredViewAsType(source, R.id.icon_traveller, "field 'iconTraveller'", ImageView.class);
    // This view is looked up only for its click handler, so no dialog field is assigned.
    view = Utils.findRequiredView(source, R.id.select_traveller_dialog_profile_layout, "method 'onProfileClicked'");
    profileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_traveller_dialog_edit_profile_label, "method 'onEditProfileClicked'");
    editProfileLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_traveller, "method 'onEditTravellerClicked'");
    editTravellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTravellerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTravellerDialog target = this.target;
    // A second unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from keeping views alive after its view is destroyed.
    target.profileName = null;
    target.travellerName = null;
    target.profilePhone = null;
    target.travellerPhone = null;
    target.travellerLayout = null;
    target.addOtherTraveller = null;
    target.iconProfile = null;
    target.iconTraveller = null;

    // Removing the listeners breaks the link from each view back to the dialog.
    travellerLayoutView.setOnClickListener(null);
    travellerLayoutView = null;
    addOtherTravellerView.setOnClickListener(null);
    addOtherTravellerView = null;
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    editProfileLabelView.setOnClickListener(null);
    editProfileLabelView = null;
    editTravellerView.setOnClickListener(null);
    editTravellerView = null;

    // Called last so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
