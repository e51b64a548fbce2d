/*
 * The callbacks the presenter uses to drive the screen: field errors, loader, request error and
 * closing.
 */
package com.landavik.menu.companyaccount;

interface BecomeBusinessClientView {
  void showNameValidationError();
  void showEmailValidationError();
  void showCompanyNameValidationError();

  void showLoader();
  void hideLoader();

  void showRequestError();

  void finish();
}
