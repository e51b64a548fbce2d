/*
 * Callback through which the presenter hands the sorted license list to the screen.
 */
package com.landavik.menu.licenses;

import java.util.List;

interface LicensesListView {

  void updateLicensesList(List<LicenseModel> licenses);
}
