/*
 * Unchecked exception with a message only, distinguished solely by its type.
 */
package com.landavik.user.login;

public class UserNotConnectedException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public UserNotConnectedException(String message) {
    super(message);
  }
}
