/*
 * Realm row holding one order attribute name, which is also its primary key, so each name is
 * stored once.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmOrderAttribute extends RealmObject {
    @PrimaryKey
    public String attribute;

    public RealmOrderAttribute() {
    }

    public RealmOrderAttribute(String attributeName) {
        this.attribute = attributeName;
    }
}
