/*
 * Realm-persisted custom field keyed by an int primary key, holding a label, a value, and two
 * booleans named required and locked. Its realmGet$ and realmSet$ methods implement the Realm
 * proxy interface by reading and writing the public fields directly.
 */
package com.landavik.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_user_RealmCustomFieldRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmCustomField extends RealmObject implements com_landavik_user_RealmCustomFieldRealmProxyInterface {

	@PrimaryKey public int id;

	public String label;
	public String value;
	public boolean required;
	public boolean locked;

	public RealmCustomField() {
		// Only when this object is a RealmObjectProxy does it inject its object context here; a
		// plain new RealmCustomField skips the call.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$label() {
		return label;
	}

	@Override
	public boolean realmGet$locked() {
		return locked;
	}

	@Override
	public boolean realmGet$required() {
		return required;
	}

	@Override
	public String realmGet$value() {
		return value;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$label(String label) {
		this.label = label;
	}

	@Override
	public void realmSet$locked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public void realmSet$required(boolean required) {
		this.required = required;
	}

	@Override
	public void realmSet$value(String value) {
		this.value = value;
	}
}
