package com.landavik.api.config;

/**
 * A choice of passenger count offered at booking, e.g. "1-4" with value 4.
 */
public class PassengerOption {
    private final String name;
    /**
     * A primitive int, so an option never carries a missing count.
     */
    private final int value;

    public PassengerOption(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
