/*
 * Describes a translatable string as one of a resource id, a lookup key or a literal value, plus
 * nested StringKey arguments. Each public factory sets one source and leaves the others null.
 * toString resolves every argument recursively through the given Translate, then hands the
 * resulting strings to the matching Translate method. equals and hashCode cover all four fields,
 * with arguments compared element by element, so keys built from the same parts behave as equal
 * map keys.
 */
package com.landavik.resource;

import com.landavik.util.Translate;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class StringKey {
    @Nullable private final Integer resId;
    @Nullable private final String key;
    @Nullable private final String value;
    @Nonnull
    private final StringKey[] args;

    public static StringKey fromId(int resId, StringKey... args) {
        return new StringKey(resId, null, null, args);
    }

    public static StringKey fromKey(@Nonnull String key, StringKey... args) {
        return new StringKey(null, key, null, args);
    }

    public static StringKey fromValue(@Nonnull String value, StringKey... args) {
        return new StringKey(null, null, value, args);
    }

    private StringKey(
            @Nullable Integer resId,
            @Nullable String key,
            @Nullable String value,
            @Nullable StringKey... args) {
        this.resId = resId;
        this.key = key;
        this.value = value;
        // A caller passing an explicit null for the varargs gets an empty array, so args is never
        // null and loops over it need no check.
        this.args = args == null ? new StringKey[0] : args;
    }

    @Nullable
    public Integer getResId() {
        return resId;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable public String getValue() {
        return value;
    }

    @Nonnull
    public StringKey[] getArgs() {
        return args;
    }

    @Nonnull
    public String toString(@Nonnull Translate translate) throws IllegalArgumentException {
        // Arguments are resolved depth-first, so each nested argument is fully translated before
        // it is passed to this key's lookup.
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i].toString(translate);
        }
        String result;
        if (resId != null) {
            // The (Object[]) cast spreads the strings as separate format arguments instead of
            // passing the array as a single argument.
            result = translate.fromId(resId, (Object[])strings);
        } else if (key != null) {
            result = translate.fromKey(key, (Object[])strings);
        } else if (value != null) {
            result = translate.fromValue(value, (Object[])strings);
        } else {
            // Reached only when all three sources are null, for example fromKey called with a null
            // key.
            throw new IllegalStateException("StringKey contains nothing");
        }
        return result;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringKey)) return false;

        StringKey stringKey = (StringKey)o;

        if (resId != null ? !resId.equals(stringKey.resId) : stringKey.resId != null) {
            return false;
        }
        if (key != null ? !key.equals(stringKey.key) : stringKey.key != null) return false;
        if (value != null ? !value.equals(stringKey.value) : stringKey.value != null) return false;
        // The same array instance means equal arguments; otherwise lengths and then each pair are
        // compared.
        if (args == stringKey.args) return true;
        if (args.length != stringKey.args.length) return false;
        for (int i = 0, count = args.length; i < count; ++i) {
            StringKey arg = args[i];
            StringKey stringKeyArg = stringKey.args[i];
            if (arg == null ? stringKeyArg != null : !arg.equals(stringKeyArg)) return false;
        }

        return true;
    }

    @Override public int hashCode() {
        int result;
        result = (resId != null ? resId.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        // Arrays.hashCode combines the arguments' own hashCodes, matching the element-wise equals.
        // Example: fromId(5) with no args gives 5, then 155, then 4805, then 31*4805 + 1 = 148956,
        // since an empty array hashes to 1.
        result = 31 * result + Arrays.hashCode(args);
        return result;
    }
}
