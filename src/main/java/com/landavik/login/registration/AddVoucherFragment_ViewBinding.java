/*
 * ButterKnife Unbinder for AddVoucherFragment. The constructor resolves the progress bar, check
 * mark and success message by id from the given view, throwing when any of them is missing or of
 * the wrong type. unbind nulls all three.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class AddVoucherFragment_ViewBinding implements Unbinder {
  private AddVoucherFragment target;

  public AddVoucherFragment_ViewBinding(AddVoucherFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_voucher, "field 'progressBar'", ProgressBar.class);
    target.checkMarkImage = Utils.findRequiredViewAsType(source, R.id.checkmark, "field 'checkMarkImage'", ImageView.class);
    target.voucherSuccessMessage = Utils.findRequiredViewAsType(source, R.id.voucher_added_message, "field 'voucherSuccessMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVoucherFragment target = this.target;
    // Guards against unbinding twice: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.checkMarkImage = null;
    target.voucherSuccessMessage = null;
  }
}
