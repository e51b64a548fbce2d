/*
 * Holds one product option read from the server response, with its price factor, optional fee,
 * extra pickup minutes and a type string. `getAttribute` maps the id to a `SupportedAttribute` and
 * `getType` maps the stored string to a `Type`. `isCheaperThan` compares the total price of two
 * entries with the same id for a given base order price.
 */
package com.landavik.OrderAttributesV2;

import com.landavik.api.entity.OrderAttributeV2ResponseModel;

public class OrderAttributeV2 {
    /**
     * Kinds an attribute can belong to, chosen from the raw type string by `fromValue`.
     */
    enum Type {
        ORDER,
        DRIVER,
        VEHICLE,
        SHIFT,
        PRODUCT;

        /**
         * Matches the exact, case-sensitive strings "Order", "Driver", "Vehicle", "Shift" and
         * "Product". Null or any other text, for example "order", falls through to ORDER.
         */
        public static Type fromValue(String text) {
            if (text != null) {
                switch (text) {
                    case "Order":
                        return ORDER;
                    case "Driver":
                        return DRIVER;
                    case "Vehicle":
                        return VEHICLE;
                    case "Shift":
                        return SHIFT;
                    case "Product":
                        return PRODUCT;
                }
            }
            return ORDER;
        }
    }
    public String id;

    /**
     * The float literal 0f widens to 0.0. The factor is a fraction of the order price added on
     * top, so 0.25 on a price of 80 adds 20.
     */
    public double extraPriceFactor = 0f;
    public int extraPickupTimeInMinutes = 0;
    /**
     * Kept as the raw server string and only turned into a `Type` when `getType` is called.
     */
    private String type;
    /**
     * Stays null when the response had no fee block. Price comparisons then count it as 0.
     */
    public Double feeAmount;
    public String feeCurrency;

    /**
     * Returns null when the id is not one of the five `SupportedAttribute` ids. The filter in
     * `OrderAttributesV2UseCase` uses that null to skip the entry.
     */
    public SupportedAttribute getAttribute(){
        return SupportedAttribute.fromId(id);
    }

    public static OrderAttributeV2 fromResponseModel(OrderAttributeV2ResponseModel m){
        OrderAttributeV2 orderAttributeV2 = new OrderAttributeV2();

        orderAttributeV2.id = m.id;
        // The fee amount and currency are only copied when a fee object exists, so both stay null
        // otherwise.
        if(m.fee != null) {
            orderAttributeV2.feeAmount = m.fee.amount;
            orderAttributeV2.feeCurrency = m.fee.currencyCode;
        }
        orderAttributeV2.extraPriceFactor = m.extraPriceFactor;
        orderAttributeV2.extraPickupTimeInMinutes = m.extraPickupTimeInMinutes;
        orderAttributeV2.type = m.type;

        return orderAttributeV2;
    }

    /**
     * Entries with different ids never compare as cheaper. A null feeAmount on either side counts
     * as no fee. Example: price 100, factor 0.1, fee 5 gives 115.
     */
    public boolean isCheaperThan(double orderPrice, OrderAttributeV2 second){
        // `this.id` must be non-null here. Entries for different products are never ranked against
        // each other.
        if(!this.id.equals(second.id))
            return false;

        double thisPriceNumber = (orderPrice + (orderPrice * this.extraPriceFactor) + (feeAmount != null ? feeAmount : 0d));
        double secondPriceNumber = (orderPrice + (orderPrice * second.extraPriceFactor) + (second.feeAmount != null ? second.feeAmount : 0d));

        // The comparison is strict, so equal totals give false. With price 100, both factors 0.1
        // and fees 5 and null, the totals are 115 and 110, so this entry is not cheaper.
        return thisPriceNumber < secondPriceNumber;
    }

    public Type getType(){
        return Type.fromValue(type);
    }
}
