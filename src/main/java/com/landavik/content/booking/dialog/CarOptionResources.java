/*
 * Maps a TripAttribute to the string resource id that names it. Attributes without an entry return
 * 0 and log a warning, and BookingPrinter uses that 0 to skip unnamed attributes.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.booking.trip.TripAttribute;

import java.util.EnumMap;

import timber.log.Timber;

public class CarOptionResources {

	/**
	 * Filled once when the class loads, with three entries; a new attribute that needs a label
	 * must be added here.
	 */
	private static EnumMap<TripAttribute, Integer> carOptionNames = new EnumMap<>( TripAttribute.class );

	static {
		carOptionNames.put(TripAttribute.StationWagon, R.string.booking_caroptions_item_stationwagon);
		carOptionNames.put(TripAttribute.EnvironmentallyFriendlyCar, R.string.booking_caroptions_item_environmentallyfriendlycar);
		carOptionNames.put(TripAttribute.FossilFree, R.string.booking_caroptions_item_fossilfree);
	}

	public static int getCarOptionsName(TripAttribute option) {

		Integer resource = carOptionNames.get( option );
		if ( resource == null )
		{
			Timber.w( "Name missing for TripAttribute: %s.", option.name() );
			return 0;
		}

		return resource;
	}
}
