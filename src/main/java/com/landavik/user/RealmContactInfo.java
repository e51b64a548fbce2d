/*
 * Realm-persisted contact record keyed by an int primary key, holding a first name, last name and
 * mobile phone number. Its realmGet$ and realmSet$ methods implement the Realm proxy interface by
 * reading and writing the public fields directly.
 */
package com.landavik.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_user_RealmContactInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmContactInfo extends RealmObject implements com_landavik_user_RealmContactInfoRealmProxyInterface {

	@PrimaryKey public int id;

	public String firstName;
	public String lastName;
	public String mobilePhoneNumber;

	public RealmContactInfo() {
		// Only a proxy subclass instance passes this check and binds itself to its Realm object
		// context while it is built; a plain instance skips this step.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String realmGet$firstName() {
		return firstName;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$lastName() {
		return lastName;
	}

	@Override
	public String realmGet$mobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	@Override
	public void realmSet$firstName(String firstName) {
		this.firstName = firstName;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$lastName(String lastName) {
		this.lastName = lastName;
	}

	@Override
	public void realmSet$mobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}
}
