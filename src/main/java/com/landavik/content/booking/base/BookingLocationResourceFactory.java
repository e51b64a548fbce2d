/*
 * For each booking location type, builds one set of the strings, colors and bitmaps used to draw
 * it, and hands it out through the Resource interface. The constructor resolves colors, decodes
 * three drawables for each of FROM, TO and VIA, and draws a filled dot in the dark color. It maps
 * NO_TYPE to EMPTY. Callers read everything through getResource. Titles are resolved from the
 * context on each call. Bitmaps are made once here and the same objects go to every caller.
 */
package com.landavik.content.booking.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.booking.BookingLocation;

import java.util.EnumMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookingLocationResourceFactory {

	/**
	 * Null-object entry for NO_TYPE. Callers get a Resource instead of null, but must handle null
	 * strings and bitmaps. Its color is 0, which as an ARGB int is fully transparent.
	 */
	public final static Resource EMPTY = new Resource() {

		@Override
		public String getPickTitle() {

			return null;
		}

		@Override
		public String getPickDetailTitle() {

			return null;
		}

		@Override
		public Bitmap getMapCameraPin() {

			return null;
		}

		@Override
		public Bitmap getBookingIndicator() {

			return null;
		}

		@Override
		public Bitmap getMapLocationMarker() {

			return null;
		}

		@Override
		public Bitmap getMapCoordinateMarker() {

			return null;
		}

		@Override
		public Bitmap getScaledMapCoordinateMarker(float scale) {

			return null;
		}

		@Override
		public int getColor() {

			return 0;
		}

		@Override
		public int getColorDark() {

			return 0;
		}
	};

	/**
	 * Dot radius in dp; createDot makes a bitmap twice this size on each side.
	 */
	private final static int MAP_DOT_RADIUS_DP = 4;

	/**
	 * Filled only in the constructor; a type with no entry makes getResource return null, not
	 * EMPTY.
	 */
	private final EnumMap<BookingLocation.Type, Resource> resourceMap;

	@Inject
	public BookingLocationResourceFactory(Context context) {

		resourceMap = new EnumMap<>(BookingLocation.Type.class);

		// colors
		int colorFrom = ContextCompat.getColor(context, R.color.cab_pin_from);
		int colorFromDark = ContextCompat.getColor(context, R.color.cab_pin_from_dark);
		// to
		int colorTo = ContextCompat.getColor(context, R.color.cab_pin_to);
		int colorToDark = ContextCompat.getColor(context, R.color.cab_pin_to_dark);
		// via
		int colorVia = ContextCompat.getColor(context, R.color.cab_pin_via);
		int colorViaDark = ContextCompat.getColor(context, R.color.cab_pin_via_dark);

		resourceMap.put(BookingLocation.Type.NO_TYPE, EMPTY);
		// Arguments follow the BaseResource constructor order: pick title, confirm title, color,
		// dark color, then camera pin, booking indicator, location marker, and a dot in the dark
		// color.
		resourceMap.put(
				BookingLocation.Type.FROM,
				new BaseResource(context, R.string.pick_address_from_title,
						R.string.booking_confirm_from, colorFrom, colorFromDark,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_pin_from),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.booking_indicator_from),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_marker_from),
						PinHelper.createDot(context, MAP_DOT_RADIUS_DP, colorFromDark)));
		resourceMap.put(
				BookingLocation.Type.TO,
				new BaseResource(context, R.string.pick_address_to_title,
						R.string.booking_confirm_to, colorTo, colorToDark,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_pin_to),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.booking_indicator_to),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_marker_to),
						PinHelper.createDot(context, MAP_DOT_RADIUS_DP, colorToDark)));
		resourceMap.put(
				BookingLocation.Type.VIA,
				new BaseResource(context, R.string.pick_address_via_title,
						R.string.booking_confirm_via, colorVia, colorViaDark,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_pin_via),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.booking_indicator_via),
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.map_marker_via),
						PinHelper.createDot(context, MAP_DOT_RADIUS_DP, colorViaDark)));

	}

	/**
	 * Returns the instance built in the constructor, so its bitmaps are shared by every caller.
	 */
	public Resource getResource(BookingLocation.Type type) {

		return this.resourceMap.get(type);

	}

	private static class PinHelper {

		/**
		 * Converts dp to pixels with the display density and draws a circle centered in a square
		 * whose side is twice the radius. Example: 4 dp at density 2.0 gives an 8 px radius in a
		 * 16 by 16 bitmap; the int cast truncates fractional pixels.
		 */
		static Bitmap createDot(Context context, int sizeDp, int color) {

			float scale = context.getResources().getDisplayMetrics().density;
			int sizePx = (int) (sizeDp * scale);
			Bitmap bitmap = Bitmap.createBitmap(sizePx * 2, sizePx * 2, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setColor(color);
			canvas.drawCircle(sizePx, sizePx, sizePx, paint);
			return bitmap;

		}

	}

	/**
	 * Stores string resource ids rather than text and resolves them through the context on each
	 * title request. Colors and bitmaps are kept exactly as passed in.
	 */
	private static class BaseResource implements Resource {

		private final Context context;
		private final int pickTitle;
		private final int pickDetailTitle;
		private final int color;
		private final int colorDark;
		private final Bitmap mapCameraPin;
		private final Bitmap bookingIndicator;
		private final Bitmap mapLocationMarker;
		private final Bitmap mapCoordinateMarker;

		BaseResource(Context context, int pickTitle, int pickDetailTitle, int color, int colorDark,
					 Bitmap mapCameraPin, Bitmap bookingIndicator, Bitmap mapLocationMarker,
					 Bitmap mapCoordinateMarker) {
			this.context = context;
			this.pickTitle = pickTitle;
			this.pickDetailTitle = pickDetailTitle;
			this.color = color;
			this.colorDark = colorDark;
			this.mapCameraPin = mapCameraPin;
			this.bookingIndicator = bookingIndicator;
			this.mapLocationMarker = mapLocationMarker;
			this.mapCoordinateMarker = mapCoordinateMarker;
		}

		@Override
		public String getPickTitle() {

			return context.getString(this.pickTitle);

		}

		@Override
		public String getPickDetailTitle() {

			return context.getString(this.pickDetailTitle);

		}

		@Override
		public Bitmap getMapCameraPin() {

			return this.mapCameraPin;

		}

		@Override
		public Bitmap getBookingIndicator() {

			return this.bookingIndicator;

		}

		@Override
		public Bitmap getMapLocationMarker() {

			return this.mapLocationMarker;

		}

		@Override
		public Bitmap getMapCoordinateMarker() {

			return this.mapCoordinateMarker;

		}

		/**
		 * Works from the stored marker on each call, truncating the scaled sizes and raising them
		 * to at least 1 px. Example: a 24 by 24 marker at scale 0.5 gives 12 by 12, and at 0.01
		 * both sides become 1. Filtering is off, so pixels are sampled without smoothing.
		 */
		@Override
		public Bitmap getScaledMapCoordinateMarker(float scale) {

			int width = (int) (this.mapCoordinateMarker.getWidth() * scale);
			int height = (int) (this.mapCoordinateMarker.getHeight() * scale);
			return Bitmap
					.createScaledBitmap(this.mapCoordinateMarker, Math.max(width, 1),
							Math.max(height, 1), false);

		}

		@Override
		public int getColor() {

			return this.color;

		}

		@Override
		public int getColorDark() {

			return this.colorDark;

		}

	}

	/**
	 * Display assets for one location type; BaseResource and EMPTY are the implementations here.
	 */
	public interface Resource {

		String getPickTitle();

		String getPickDetailTitle();

		Bitmap getMapCameraPin();

		Bitmap getBookingIndicator();

		Bitmap getMapLocationMarker();

		Bitmap getMapCoordinateMarker();

		Bitmap getScaledMapCoordinateMarker(float scale);

		int getColor();

		int getColorDark();

	}

}
