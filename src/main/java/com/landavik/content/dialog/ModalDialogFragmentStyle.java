/*
 * Holds the texts and text colors that ModalDialogFragment applies, and carries them through a
 * Bundle as a Parcelable. BundleBuilder sets the package-private fields directly, and the has
 * methods tell setDialogStyle which parts to show. writeToParcel and the Parcel constructor must
 * keep one order: five optional string keys, then three ints.
 */
package com.landavik.content.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.landavik.resource.ParcelableStringKey;
import com.landavik.resource.StringKey;

public class ModalDialogFragmentStyle implements Parcelable {

	/**
	 * A null key means the matching header text or button is hidden.
	 */
	StringKey headerText = null;
	StringKey subHeaderText = null;
	StringKey primaryButtonText = null;
	StringKey secondaryButtonText = null;
	StringKey tertiaryButtonText = null;

	/**
	 * 0 means no color resource was given; ModalDialogFragment applies only values above 0.
	 */
	int primaryTextColor = 0;
	int secondaryTextColor = 0;
	int tertiaryTextColor = 0;

	public static final Parcelable.Creator<ModalDialogFragmentStyle> CREATOR = new Parcelable.Creator<ModalDialogFragmentStyle>() {
		public ModalDialogFragmentStyle createFromParcel(Parcel in) {
			return new ModalDialogFragmentStyle(in);
		}

		public ModalDialogFragmentStyle[] newArray(int size) {
			return new ModalDialogFragmentStyle[size];
		}
	};

	ModalDialogFragmentStyle() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a null parcelable leaves its
	 * field null, so that part stays hidden after restore.
	 */
	private ModalDialogFragmentStyle(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		ParcelableStringKey stringKey = in.readParcelable(loader);
		if (stringKey != null)
			headerText = stringKey.get();

		stringKey = in.readParcelable(loader);
		if (stringKey != null)
			subHeaderText = stringKey.get();

		stringKey = in.readParcelable(loader);
		if (stringKey != null)
			primaryButtonText = stringKey.get();

		stringKey = in.readParcelable(loader);
		if (stringKey != null)
			secondaryButtonText = stringKey.get();

		stringKey = in.readParcelable(loader);
		if (stringKey != null)
			tertiaryButtonText = stringKey.get();

		primaryTextColor = in.readInt();
		secondaryTextColor = in.readInt();
		tertiaryTextColor = in.readInt();
	}

	public boolean hasHeaderText() {
		return headerText != null;
	}

	public boolean hasSubHeaderText() {
		return subHeaderText != null;
	}

	public boolean hasPrimaryButton() {
		return primaryButtonText != null;
	}

	public boolean hasSecondaryButton() {
		return secondaryButtonText != null;
	}

	public boolean hasTertiaryButton() {
		return tertiaryButtonText != null;
	}

	// ------------------------------------
	// Parcelable implementation
	// ------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each StringKey is wrapped in a ParcelableStringKey for writing; a missing one is written
		// as a null parcelable so every later slot keeps its position for the reader.
		dest.writeParcelable(headerText == null ? null : new ParcelableStringKey(headerText), 0);

		dest.writeParcelable(subHeaderText == null ? null : new ParcelableStringKey(subHeaderText), 0);

		dest.writeParcelable(primaryButtonText == null ? null : new ParcelableStringKey(primaryButtonText), 0);

		dest.writeParcelable(secondaryButtonText == null ? null : new ParcelableStringKey(secondaryButtonText), 0);

		dest.writeParcelable(tertiaryButtonText == null ? null : new ParcelableStringKey(tertiaryButtonText), 0);

		dest.writeInt(primaryTextColor);
		dest.writeInt(secondaryTextColor);
		dest.writeInt(tertiaryTextColor);
	}
}
