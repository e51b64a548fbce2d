/*
 * Lists the five products the app can show, each tied to its server id string. `fromId` turns a
 * response id into a constant. `getTitle`, `getDescription` and `getImage` map each constant to
 * Android string and drawable resource ids used for display.
 */
package com.landavik.OrderAttributesV2;

import com.landavik.R;

public enum SupportedAttribute {
    STANDARD_1_4("17"),
    STANDARD_5_6("106"),
    STANDARD_7_8("107"),
    PREMIUM_1_4("19"),
    PREMIUM_5_8("105");

    private final String id;

    SupportedAttribute(String id) {
        this.id = id;
    }

    /**
     * Scans every constant in declaration order and compares ids with `equals`. A null or unknown
     * id, for example "18", finds no match and returns null rather than throwing.
     */
    public static SupportedAttribute fromId(String id) {
        for (SupportedAttribute attribute : SupportedAttribute.values()) {
            if(attribute.id.equals(id)) {
                return attribute;
            }
        }

        return null;
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    public int getTitle() {
        switch (this) {
            case STANDARD_1_4:
                return R.string.booking_product_1_4_title;
            case STANDARD_5_6:
                return R.string.booking_product_5_6_title;
            case STANDARD_7_8:
                return R.string.booking_product_7_8_title;
            case PREMIUM_1_4:
                return R.string.booking_product_1_4_premium_title;
            case PREMIUM_5_8:
                return R.string.booking_product_5_8_premium_title;
            // No current constant reaches this branch. A constant added without a case here would
            // throw at runtime instead of failing to compile.
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }


    /**
     * Follows the same pattern as `getTitle`. Every new constant needs a case here as well.
     */
    public int getDescription() {
        switch (this) {
            case STANDARD_1_4:
                return R.string.booking_product_1_4_description;
            case STANDARD_5_6:
                return R.string.booking_product_5_6_description;
            case STANDARD_7_8:
                return R.string.booking_product_7_8_description;
            case PREMIUM_1_4:
                return R.string.booking_product_1_4_premium_description;
            case PREMIUM_5_8:
                return R.string.booking_product_5_8_premium_description;
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    /**
     * Several products share a picture: both 1–4 seat products use one drawable, and STANDARD_7_8
     * and PREMIUM_5_8 share another.
     */
    public int getImage() {
        switch (this){
            case STANDARD_1_4:
            case PREMIUM_1_4:
                return R.drawable.attribute_regular;
            case STANDARD_5_6:
                return R.drawable.attribute_5_6;
            case STANDARD_7_8:
            case PREMIUM_5_8:
                return R.drawable.attribute_van;
            default:
                throw new IllegalStateException("Fatal error in order attributes");
        }
    }

    public String getId(){return id;}
}
