/*
 * Pairs a realmGet$ and a realmSet$ method for each of five values: an int id, String label and
 * value, and boolean required and locked flags.
 */
package io.realm;

/**
 * Accessors for the persisted fields of RealmCustomField.
 */
public interface com_landavik_user_RealmCustomFieldRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$label();
    public String realmGet$value();
    public boolean realmGet$required();
    public boolean realmGet$locked();
    public void realmSet$id(int value);
    public void realmSet$label(String value);
    public void realmSet$value(String value);
    public void realmSet$required(boolean value);
    public void realmSet$locked(boolean value);
}
