/*
 * Wraps a StringKey so it can travel in an Android Parcel. writeToParcel first writes the nested
 * argument keys as a typed array of wrappers, each serialized by this same method, then an int tag
 * saying which of resource id, key or value is set, then that payload. The Parcel constructor
 * reads in exactly that order, rebuilding arguments through CREATOR before the key itself, so any
 * change to the write order must be mirrored there. Example: fromKey("a", fromValue("b")) writes a
 * one-element array whose element holds an empty array, tag 2 and "b", then tag 1 and "a".
 */
package com.landavik.resource;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nonnull;

public class ParcelableStringKey implements Parcelable {
    /**
     * Tags precede the payload; they must stay distinct and identical between write and read.
     */
    private static final int STRINGKEY_ID = 0;
    private static final int STRINGKEY_KEY = 1;
    private static final int STRINGKEY_VALUE = 2;

    /**
     * CREATOR is the Parcelable entry point and is also passed to createTypedArray to rebuild
     * nested arguments.
     */
    public static final Parcelable.Creator<ParcelableStringKey> CREATOR =
            new Parcelable.Creator<ParcelableStringKey>() {
                @Override public ParcelableStringKey createFromParcel(Parcel source) {
                    return new ParcelableStringKey(source);
                }

                @Override public ParcelableStringKey[] newArray(int size) {
                    return new ParcelableStringKey[size];
                }
            };

    @Nonnull private final StringKey stringKey;

    public ParcelableStringKey(@Nonnull StringKey stringKey) {
        this.stringKey = stringKey;
    }

    @Nonnull public StringKey get() {
        return stringKey;
    }

    public ParcelableStringKey(Parcel in) {
        // Arguments come first in the parcel, so they are read before the type tag and then
        // unwrapped into plain StringKeys.
        ParcelableStringKey[] parcelableArgs = in.createTypedArray(ParcelableStringKey.CREATOR);
        StringKey[] args = new StringKey[parcelableArgs.length];
        for (int i = 0; i < parcelableArgs.length; i++) {
            args[i] = parcelableArgs[i].get();
        }

        int type = in.readInt();
        if (type == STRINGKEY_ID) {
            stringKey = StringKey.fromId(in.readInt(), args);
        } else if (type == STRINGKEY_KEY) {
            stringKey = StringKey.fromKey(in.readString(), args);
        } else if (type == STRINGKEY_VALUE) {
            stringKey = StringKey.fromValue(in.readString(), args);
        } else {
            // Any other tag means the parcel position did not hold data written by writeToParcel.
            throw new IllegalArgumentException(
                    "Parcel in parameter did not contain a " +
                            getClass().getSimpleName() +
                            " serialized value");
        }
    }

    @Override public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        StringKey[] args = stringKey.getArgs();
        ParcelableStringKey[] parcelableArgs = new ParcelableStringKey[args.length];
        for (int i = 0; i < args.length; i++) {
            parcelableArgs[i] = new ParcelableStringKey(args[i]);
        }
        dest.writeTypedArray(parcelableArgs, 0);

        // The checks go resource id, key, value, the same precedence StringKey.toString uses.
        if (stringKey.getResId() != null) {
            dest.writeInt(STRINGKEY_ID);
            dest.writeInt(stringKey.getResId());
        } else if (stringKey.getKey() != null) {
            dest.writeInt(STRINGKEY_KEY);
            dest.writeString(stringKey.getKey());
        } else if (stringKey.getValue() != null) {
            dest.writeInt(STRINGKEY_VALUE);
            dest.writeString(stringKey.getValue());
        }
    }
}
