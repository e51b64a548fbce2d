/*
 * Root layout of the dialog that reports a back key press to a listener before the input method
 * sees it. If the listener handles the press, the event stops there; otherwise normal dispatch
 * goes on.
 */
package com.landavik.content.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import javax.annotation.Nonnull;

public class StandardDialogRootView extends RelativeLayout
{
    public interface OnBackPressedListener
    {
        /**
         * A back press has been triggered.
         * @return True if the event is handled, false if it shall trigger default action
         */
        boolean onBackPressed();
    }

    /**
     * Defaults to a listener that handles nothing, so the field is never null and back keeps its
     * default behaviour until one is set.
     */
    @Nonnull
    private OnBackPressedListener onBackPressedListener = () -> false;

    public StandardDialogRootView(Context context)
    {
        super(context);
    }

    public StandardDialogRootView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StandardDialogRootView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public StandardDialogRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        // Only ACTION_DOWN is offered, so a single press reaches the listener once rather than
        // once more on release.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            if(onBackPressedListener.onBackPressed())
            {
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnBackPressedListener(@Nonnull final OnBackPressedListener onBackPressedListener)
    {
        this.onBackPressedListener = onBackPressedListener;
    }
}
