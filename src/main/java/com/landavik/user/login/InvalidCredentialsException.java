/*
 * Unchecked exception carrying only a message; its type alone identifies the failure.
 */
package com.landavik.user.login;

public class InvalidCredentialsException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public InvalidCredentialsException(String message) {
    super(message);
  }
}
