/*
 * Blank text (null, empty or whitespace only) passes only when the constructor allowed it; other
 * text needs five or more characters.
 */
package com.landavik.legacy.validators;

import org.apache.commons.lang.StringUtils;

public class PasswordValidator implements Validator {

  private final boolean allowBlankPassword;

  public PasswordValidator(boolean allowBlankPassword) {
    this.allowBlankPassword = allowBlankPassword;
  }

  @Override
  public boolean textIsValid(String text) {
    if (StringUtils.isBlank(text)) {
      return allowBlankPassword;
    }
    // Whitespace counts toward the length, so " abcd" passes.
    return text.length() >= 5;
  }
}
