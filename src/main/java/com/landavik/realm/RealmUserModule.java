/*
 * Realm schema module for the user, custom field and contact info models.
 */
package com.landavik.realm;

import com.landavik.user.RealmContactInfo;
import com.landavik.user.RealmCustomField;
import com.landavik.user.RealmUser;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        RealmUser.class,
        RealmCustomField.class,
        RealmContactInfo.class
})
public class RealmUserModule {

    // Realm file name for user data.
    public static final String REALM_NAME = "user.realm";
}
