package com.landavik.tools.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can be added either to the model-object or the implementation
 * class. For instance to model-object BookingStatus.ACTIVE or to implementation
 * class ActiveBookingState
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface FactoryKey {

	/**
	 * An enumerator is preferable, but not required
	 */
	Class<?> value();
}
