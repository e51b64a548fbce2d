/*
 * View contract for the update dialog, adding nothing to InputUserDataView.
 */
package com.landavik.menu.profile;

public interface UpdateUserView extends InputUserDataView {

}
