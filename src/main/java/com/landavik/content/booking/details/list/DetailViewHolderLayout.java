/*
 * Runtime-visible class annotation holding the layout resource that DetailViewHolderFactory
 * inflates for a view holder.
 */
package com.landavik.content.booking.details.list;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DetailViewHolderLayout {

    int value();
}
