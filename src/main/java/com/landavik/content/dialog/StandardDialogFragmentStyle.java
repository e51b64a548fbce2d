/*
 * Holds a dialog's content: up to four optional texts, a background drawable id and an ordered
 * list of extra buttons, each with a colour, a string resource id and an enabled flag. It travels
 * through fragment arguments as a Parcelable. writeToParcel and the private Parcel constructor
 * must read and write the same fields in the same order: four string keys, the background int,
 * then three button arrays.
 */
package com.landavik.content.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.landavik.resource.ParcelableStringKey;
import com.landavik.resource.StringKey;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Class to hold information about the style the dialog should have. It is implementing
 * {@link android.os.Parcelable} to be able to be submitted through arguments.
 */
class StandardDialogFragmentStyle implements Parcelable
{
    /**
     * Never null, so callers iterate and call isEmpty without checks.
     */
    @Nonnull
    List<DialogStyleButton> buttons = new ArrayList<>();

    /**
     * A null text means the element is absent; the has* methods below test exactly that.
     */
    StringKey headerText;
    StringKey subHeaderText;
    StringKey primaryButtonText;
    StringKey secondaryButtonText;
    /**
     * Zero means no background; the fragment then keeps the layout default.
     */
    int contentBackgroundDrawable;

    public StandardDialogFragmentStyle()
    {
    }

    /**
     * Each read is null when the writer stored null, so an absent text stays null after the round
     * trip.
     */
    private StandardDialogFragmentStyle(Parcel parcel)
    {
        ClassLoader classLoader = getClass().getClassLoader();

        ParcelableStringKey parcelableStringKey;
        parcelableStringKey = parcel.readParcelable(classLoader);
        if (parcelableStringKey != null)
        {
            headerText = parcelableStringKey.get();
        }

        parcelableStringKey = parcel.readParcelable(classLoader);
        if (parcelableStringKey != null)
        {
            subHeaderText = parcelableStringKey.get();
        }

        parcelableStringKey = parcel.readParcelable(classLoader);
        if (parcelableStringKey != null)
        {
            primaryButtonText = parcelableStringKey.get();
        }

        parcelableStringKey = parcel.readParcelable(classLoader);
        if (parcelableStringKey != null)
        {
            secondaryButtonText = parcelableStringKey.get();
        }

        contentBackgroundDrawable = parcel.readInt();

        // The arrays are parallel: the index of a colour matches the index of its text and flag.
        int[] textColors = parcel.createIntArray();
        int[] texts = parcel.createIntArray();
        boolean[] enabledFlags = parcel.createBooleanArray();

        // The loop is bounded by the colour array, which relies on the writer giving all three
        // arrays the same length.
        for (int i = 0; i < textColors.length; i++)
        {
            buttons.add(new DialogStyleButton(textColors[i], texts[i], enabledFlags[i]));
        }
    }

    /**
     * A list button. text and textColor are resource ids, resolved by the fragment when it
     * inflates the list.
     */
    static class DialogStyleButton
    {
        int textColor;
        int text;
        boolean enabled;


        /**
         * Buttons added without a flag start enabled.
         */
        DialogStyleButton(int textColor, int text)
        {
            this(textColor, text, true);
        }

        DialogStyleButton(int textColor, int text, boolean enabled)
        {
            this.textColor = textColor;
            this.text = text;
            this.enabled = enabled;
        }
    }

    public boolean hasHeaderText()
    {
        return headerText != null;
    }

    public boolean hasSubHeaderText()
    {
        return subHeaderText != null;
    }

    public boolean hasPrimaryButton()
    {
        return primaryButtonText != null;
    }

    public boolean hasSecondaryButton()
    {
        return secondaryButtonText != null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each StringKey is wrapped in a ParcelableStringKey. Absent texts are written as null
        // parcelables so the reader keeps their slots.
        parcel.writeParcelable(headerText == null ? null : new ParcelableStringKey(headerText), 0);
        parcel.writeParcelable(subHeaderText == null ? null : new ParcelableStringKey(subHeaderText), 0);
        parcel.writeParcelable(primaryButtonText == null ? null : new ParcelableStringKey(primaryButtonText), 0);
        parcel.writeParcelable(secondaryButtonText == null ? null : new ParcelableStringKey(secondaryButtonText), 0);
        parcel.writeInt(contentBackgroundDrawable);

        // Buttons are flattened into parallel arrays. For example, two buttons give
        // textColors [c0, c1], texts [t0, t1] and enabled flags [e0, e1].
        int buttonsSize = buttons.size();
        int[] textColors = new int[buttonsSize];
        int[] texts = new int[buttonsSize];
        boolean[] enabledFlags = new boolean[buttonsSize];

        for (int j = 0; j < buttonsSize; j++)
        {
            final DialogStyleButton button = buttons.get(j);
            textColors[j] = button.textColor;
            texts[j] = button.text;
            enabledFlags[j] = button.enabled;
        }

        // Array order here must match the create calls in the Parcel constructor.
        parcel.writeIntArray(textColors);
        parcel.writeIntArray(texts);
        parcel.writeBooleanArray(enabledFlags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<StandardDialogFragmentStyle> CREATOR = new Creator<StandardDialogFragmentStyle>()
    {
        @Override
        public StandardDialogFragmentStyle createFromParcel(Parcel parcel)
        {
            return new StandardDialogFragmentStyle(parcel);
        }

        @Override
        public StandardDialogFragmentStyle[] newArray(int i)
        {
            return new StandardDialogFragmentStyle[i];
        }
    };
}
