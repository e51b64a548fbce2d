package com.landavik.booking.repository;

import io.realm.RealmObject;

/**
 * Has no primary key, so identical name and value pairs can be stored more than once.
 */
public class RealmPassengerOption extends RealmObject {
    String name;
    Integer  value;
}
