package com.landavik.OrderAttributesV2;

import java.util.List;

/**
 * Pairs a list of order attributes with the product id the server marked as default, which can be
 * null when no `SupportedAttribute` matched it.
 */
public class OrderAttributesV2List {
    private List<OrderAttributeV2> list;
    private SupportedAttribute defaultAttribute;

    /**
     * Package-private, so only code in this package builds these lists.
     */
    OrderAttributesV2List(List<OrderAttributeV2> list, SupportedAttribute defaultAttribute) {
        this.list = list;
        this.defaultAttribute = defaultAttribute;
    }

    /**
     * Returns the stored list itself, so changes made by callers affect this object.
     */
    public List<OrderAttributeV2> getList() {
        return list;
    }

    public SupportedAttribute getDefaultAttribute() {
        return defaultAttribute;
    }
}
