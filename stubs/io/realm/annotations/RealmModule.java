// Stand-in for Realm's @RealmModule: Realm's database is native code built for Android devices and
// cannot load on this JVM. The in-memory stand-in finds a module's classes through its mediator
// (io.realm.<Module>Mediator), as Realm does.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the model classes stored together in the files configured with this module.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Realm's also has library and allClasses.
     */
    Class<?>[] classes() default {};
}
