/*
 * Copies the views of an inflated dialog_standard layout into the fields of a
 * StandardDialogFragment by id. Butterknife's findRequired helpers throw when an id is missing or
 * has the wrong type. unbind clears the same fields. customLayout and customView are not bound
 * here; onCreateView assigns them itself.
 */
package com.landavik.content.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class StandardDialogFragment_ViewBinding implements Unbinder
{
    private StandardDialogFragment target;

    @UiThread
    public StandardDialogFragment_ViewBinding(StandardDialogFragment target, View source)
    {
        // The target is kept only so unbind can clear its fields later.
        this.target = target;

        target.scrollView = Utils.findRequiredView(source, R.id.dialog_scrollview, "field 'scrollView'");
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'layoutContent'", ViewGroup.class);
        target.dialogHeaderLayout = Utils.findRequiredView(source, R.id.dialog_header_layout, "field 'dialogHeaderLayout'");
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dialog_header_text, "field 'headerText'", TextView.class);
        target.headerSpacing = Utils.findRequiredView(source, R.id.dialog_header_spacing, "field 'headerSpacing'");
        target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.dialog_subheader_text, "field 'subHeaderText'", TextView.class);
        target.buttonList = Utils.findRequiredViewAsType(source, R.id.dialog_button_list, "field 'buttonList'", LinearLayout.class);

        target.primaryButton = Utils.findRequiredViewAsType(source, R.id.dialog_primary_button, "field 'primaryButton'", Button.class);
        target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.dialog_secondary_button, "field 'secondaryButton'", Button.class);
        target.buttonWrapper = Utils.findRequiredView(source, R.id.buttonWrapper, "field 'buttonWrapper'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StandardDialogFragment target = this.target;
        // A second unbind throws because the first one cleared the target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.layoutContent = null;
        target.dialogHeaderLayout = null;
        target.headerText = null;
        target.headerSpacing = null;
        target.subHeaderText = null;
        target.buttonList = null;

        target.primaryButton = null;
        target.secondaryButton = null;
        target.buttonWrapper = null;
    }
}
