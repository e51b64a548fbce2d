/*
 * Unchecked exception holding just a message; callers tell failures apart by type.
 */
package com.landavik.user.login;

public class InvalidUsernameException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public InvalidUsernameException(String message) {
    super(message);
  }
}
