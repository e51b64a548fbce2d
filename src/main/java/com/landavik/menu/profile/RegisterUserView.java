/*
 * Extends the form view for registration with a login-email dialog and reading back the email.
 */
package com.landavik.menu.profile;

public interface RegisterUserView extends InputUserDataView {

    void startLoginEmailDialog();

    String getEmail();

}
