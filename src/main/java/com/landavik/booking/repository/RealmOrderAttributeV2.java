/*
 * Realm row holding one order attribute id, which is its primary key, so each id appears once.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmOrderAttributeV2 extends RealmObject {
    @PrimaryKey
    public String id;

    public RealmOrderAttributeV2() {
    }

    public RealmOrderAttributeV2(String id) {
        this.id = id;
    }
}
