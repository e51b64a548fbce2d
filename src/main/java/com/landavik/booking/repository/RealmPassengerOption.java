/*
 * Realm row for a named passenger option with a nullable integer value; its accessors, named in
 * Realm's style, read and write the fields directly.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;

public class RealmPassengerOption extends RealmObject {
    String name;
    Integer  value;

    public String realmGet$name() {
        return name;
    }

    public Integer realmGet$value() {
        return value;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$value(Integer value) {
        this.value = value;
    }
}
