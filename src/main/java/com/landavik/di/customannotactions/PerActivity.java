/*
 * Custom Dagger scope, kept at runtime, tying bindings to one activity component's lifetime.
 */
package com.landavik.di.customannotactions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface PerActivity {
}
