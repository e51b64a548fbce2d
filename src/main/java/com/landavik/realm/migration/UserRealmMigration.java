/*
 * Upgrades the Realm schema step by step from the stored version. Version 0 creates the custom
 * field, user and contact info tables, and each later step changes RealmUser. Every step except
 * the last raises oldVersion so the next block runs in the same call. For example, a database at
 * version 2 gets isAuthorized, unverifiedPhoneNumber and canEditEmail in turn.
 */
package com.landavik.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Migration class for new realm versions
 */
public class UserRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Equal versions throw here. newVersion is not read anywhere else, so the steps always run
        // through to the last one.
        if (oldVersion == newVersion) {
            throw new IllegalStateException("Migration needed but schema version not updated!");
        }

        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            schema.create("RealmCustomField")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("label", String.class)
                    .addField("value", String.class)
                    .addField("locked", boolean.class)
                    .addField("required", boolean.class);

            // schema.get must find RealmCustomField for the customFields list, so this table comes
            // after it.
            schema.create("RealmUser")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("email", String.class)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("password", String.class)
                    .addField("loginToken", String.class)
                    .addField("phoneNumber", String.class)
                    .addField("canPayInCar", boolean.class)
                    .addField("pushNotificationsEnabled", boolean.class)
                    .addField("smsNotificationsEnabled", boolean.class)
                    .addField("phoneNumberVerified", boolean.class)
                    .addField("needsPhoneVerification", boolean.class)
                    .addField("discountLevel", int.class)
                    .addRealmListField("customFields", schema.get("RealmCustomField"));

            schema.create("RealmContactInfo")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("mobilePhoneNumber", String.class);

            oldVersion++;
        }

        if (oldVersion == 1) {
            // A database starting at 0 gets canPayInCar created and then removed within this same
            // call.
            schema.get("RealmUser")
                    .removeField("canPayInCar");

            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("RealmUser")
            .addField("isAuthorized", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.get("RealmUser")
                    .addField("unverifiedPhoneNumber", String.class);

            oldVersion++;
        }

        // There is no increment after this last step, since no later block reads oldVersion.
        if (oldVersion == 4) {
            schema.get("RealmUser")
                    .addField("canEditEmail", boolean.class);
        }

    }
}
