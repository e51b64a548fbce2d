// Stand-in for Realm's @PrimaryKey: Realm's database is native code built for Android devices and
// cannot load on this JVM, so an in-memory stand-in reads this annotation at run time instead.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that identifies a stored object; objects written with an existing key replace
 * the stored one when updating, and are refused when only inserting.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
