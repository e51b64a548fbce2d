/*
 * Binds the picker, header and local-time label views of a DateTimePickerDialog on top of the base
 * dialog's bindings, and clears the same three fields on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.legacy.datetimepicker.DateTimePicker;

public class DateTimePickerDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private DateTimePickerDialog target;

  public DateTimePickerDialog_ViewBinding(DateTimePickerDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the layout lacks the id; the quoted field name is only used
    // in that error message.
    target.dateTimePicker = Utils.findRequiredViewAsType(source, R.id.dialog_datetime_picker, "field 'dateTimePicker'", DateTimePicker.class);
    target.headerView = Utils.findRequiredView(source, R.id.dialog_datetime_picker_header_layout, "field 'headerView'");
    target.localTimeLabel = Utils.findRequiredView(source, R.id.dialog_datetime_local_time_label, "field 'localTimeLabel'");
  }

  @Override
  public void unbind() {
    DateTimePickerDialog target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimePicker = null;
    target.headerView = null;
    target.localTimeLabel = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
