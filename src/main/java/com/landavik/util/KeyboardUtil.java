/*
 * Shows or hides the soft keyboard through the InputMethodManager obtained from a view's context.
 */
package com.landavik.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.annotation.Nonnull;

public abstract class KeyboardUtil {

  public static void showKeyboard(@Nonnull View view) {
    // toggleSoftInput flips the current state, so calling this while the keyboard is already up
    // can hide it.
    getInputMethodManager(view.getContext()).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
  }

  public static void hideKeyboard(@Nonnull View view) {
    getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  private static InputMethodManager getInputMethodManager(Context context) {
    return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
