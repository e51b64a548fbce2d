/*
 * One visit overload per concrete StreetLocation, chosen through accept.
 */
package com.landavik.models.address;

public interface StreetLocationVisitor {
    void visit(StreetLocationAddress streetLocationAddress);

    void visit(StreetLocationArea streetLocationArea);
}
