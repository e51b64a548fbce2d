/*
 * Declares, package-private, the calls AboutAppPresenter makes on its screen: revealing contact
 * entries, setting checkbox states and the version title, enabling or disabling network-dependent
 * entries, and hiding the contact section.
 */
package com.landavik.menu.about;

interface AboutAppView {
    void showCallSupportPreference(String phoneNumber);

    void showMailCompanyPreference(String emailAddress, String companyName);

    void setPushNotificationsIsChecked(boolean isChecked);

    void setSMSNotificationsIsChecked(boolean isChecked);

    void setVersionName(String version);

    void setBecomeBusinessClientEnabled(boolean shouldEnable);

    void setPushNotificationsEnabled(boolean shouldEnable);

    void setSMSNotificationsEnabled(boolean shouldEnable);

    void setTermsOfServiceEnabled(boolean shouldEnable);

    void showRequestEnterpriseAccount();

    void hideContactSection();

    void trackTermsOfServiceScreen();
}
