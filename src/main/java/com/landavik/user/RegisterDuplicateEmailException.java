/*
 * Unchecked exception that carries only a detail message, named for a registration whose email is
 * already in use.
 */
package com.landavik.user;

public class RegisterDuplicateEmailException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RegisterDuplicateEmailException(String detailMessage) {
        super(detailMessage);
    }
}
