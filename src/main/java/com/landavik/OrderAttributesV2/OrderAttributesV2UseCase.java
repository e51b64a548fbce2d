/*
 * Loads product attributes for a pickup coordinate and reduces them to one offer per supported
 * product. `getOrderAttributesV2` asks `ClientApi` for the fleet response and flattens every
 * fleet's attributes into one list, together with the default product. `filterOrderAttributes` is
 * then called with an order price. It keeps the cheapest entry per `SupportedAttribute` and
 * returns the entries in the fixed order of `sortingList`.
 */
package com.landavik.OrderAttributesV2;

import com.landavik.api.entity.Fleet;
import com.landavik.api.entity.FleetResponse;
import com.landavik.api.entity.OrderAttributeV2ResponseModel;
import com.landavik.location.Coordinate;
import com.landavik.network.ClientApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderAttributesV2UseCase {

    private final ClientApi api;
    /**
     * Fixes the display order of the filtered result. A product missing from this list would be
     * dropped by `sortAttributes` even if it was kept in the map.
     */
    private static List<SupportedAttribute> sortingList = Arrays.asList(SupportedAttribute.STANDARD_1_4, SupportedAttribute.STANDARD_5_6, SupportedAttribute.STANDARD_7_8,
                    SupportedAttribute.PREMIUM_1_4, SupportedAttribute.PREMIUM_5_8);

    @Inject
    public OrderAttributesV2UseCase(ClientApi api) {
        this.api = api;
    }

    /**
     * Emits once with the unfiltered list. Call `filterOrderAttributes` on the result to get one
     * entry per product.
     */
    public Single<OrderAttributesV2List> getOrderAttributesV2(Coordinate source) {
        return api.getFleetAttributes(source).map(this::mapFleetResponse);
    }

    private OrderAttributesV2List mapFleetResponse(FleetResponse fleetResponse){
        List<OrderAttributeV2> list = new ArrayList<>();

        // Entries from all fleets are appended in response order. The same product id can
        // therefore appear several times, once per fleet.
        for (Fleet fleet : fleetResponse.fleets) {
            for (OrderAttributeV2ResponseModel response : fleet.attributes) {
                list.add(OrderAttributeV2.fromResponseModel(response));
            }
        }

        // `fromId` gives null when `defaultProduct` matches none of the known ids.
        return new OrderAttributesV2List(list, SupportedAttribute.fromId(fleetResponse.defaultProduct));
    }

    public OrderAttributesV2List filterOrderAttributes(double orderPrice, OrderAttributesV2List orderAttributesV2List) {

        Map<SupportedAttribute, OrderAttributeV2> filteredAttributesMap = new HashMap<>();

        for (OrderAttributeV2 orderAttributeV2 : orderAttributesV2List.getList()) {

            SupportedAttribute attribute = orderAttributeV2.getAttribute();

            // Entries with an unknown id are ignored entirely.
            if (attribute == null) continue;

            // The first entry seen for a product becomes the current best.
            if (!filteredAttributesMap.containsKey(attribute)) {
                filteredAttributesMap.put(attribute, orderAttributeV2);
                continue;
            }

            OrderAttributeV2 currentAttribute = filteredAttributesMap.get(attribute);

            // A later entry replaces the current one only if it is strictly cheaper. For example,
            // at price 200 with no fees, factor 0.1 gives 220 and beats factor 0.2 at 240, but a
            // tie keeps the earlier entry.
            if(orderAttributeV2.isCheaperThan(orderPrice, currentAttribute)){
                filteredAttributesMap.put(attribute, orderAttributeV2);
            }
        }

        // The default attribute is passed through unchanged. It may name a product that has no
        // entry in the filtered list.
        return new OrderAttributesV2List(sortAttributes(filteredAttributesMap), orderAttributesV2List.getDefaultAttribute());
    }

    private List<OrderAttributeV2> sortAttributes(Map<SupportedAttribute, OrderAttributeV2> map){
        ArrayList<OrderAttributeV2> list = new ArrayList<>();
        // Walks `sortingList` instead of the `HashMap`, whose iteration order is undefined, so the
        // output order is stable.
        for(SupportedAttribute attribute : sortingList){
            if(map.containsKey(attribute))
                list.add(map.get(attribute));
        }

        return list;
    }
}
