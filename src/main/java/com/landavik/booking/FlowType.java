/*
 * Enumerates the screen flows of the booking process, each linked to a parent flow and flagged for
 * whether it goes onto the back stack. getParentFlow walks one step up the chain. For example,
 * EditPickTo leads to SearchEditTo, then Confirm, then PickTo, and eventually to None.
 */
package com.landavik.booking;

import java.util.EnumSet;

import javax.annotation.Nullable;

public enum FlowType {
    None,
    Previous(None),
    Init(None),
    TripCalculation(Previous),
    PickFrom(None, true),
    SearchTo(PickFrom, true),
    PickTo(SearchTo, true),
    Confirm(PickTo, true),
    SearchEditFrom(Confirm, true),
    EditPickFrom(Confirm, true),
    SearchEditTo(Confirm, true),
    EditPickTo(SearchEditTo, true),
    SearchVia(Confirm, true),
    PickVia(SearchVia, true),
    SearchEditVia(Confirm, true),
    EditPickVia(SearchEditVia, true),
    MakeBooking(Confirm),
    Details(PickFrom, true),
    AbortConfirm(PickFrom),
    CancelTrip(Details),
    PickDateTime(Previous),
    ViaDialog(Previous);

    /**
     * Flows in this set report isTransientFlow as true, and none of them adds to the back stack.
     */
    private static EnumSet<FlowType> transientFlows = EnumSet.of(MakeBooking, PickDateTime, ViaDialog, TripCalculation, CancelTrip, AbortConfirm);
    private final FlowType parentFlow;
    private final boolean addToBackStack;

    FlowType(@Nullable FlowType parentFlow, boolean addToBackStack) {
        this.parentFlow = parentFlow;
        this.addToBackStack = addToBackStack;
    }

    FlowType(@Nullable FlowType parentFlow) {
        this(parentFlow, false);
    }

    FlowType() {
        this(null);
    }

    public FlowType getParentFlow() {
        // None counts as its own parent, because its stored parent is null.
        return parentFlow == null ? None : parentFlow;
    }

    public boolean addToBackStack() {
        return addToBackStack;
    }

    public boolean isEditFlow() {
        // Only the three EditPick flows count; the SearchEdit flows do not.
        return this.equals(EditPickFrom) || this.equals(EditPickTo) || this.equals(EditPickVia);
    }

    public boolean isTransientFlow() {
        return transientFlows.contains(this);
    }
}
