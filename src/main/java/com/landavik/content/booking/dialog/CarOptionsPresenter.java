/*
 * Connects one attached View to a CarOptionsUseCase. onResume pushes the use case's current map of
 * attribute to selected state into the view, and onAttributeClicked writes a single change back.
 * getSelectedAttributes reads the selection as names. The @PerActivity scope marks the presenter
 * for sharing within an activity. setView must be given a non-null view before onResume, which
 * calls it without checking.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.di.customannotactions.PerActivity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class CarOptionsPresenter {

    private final CarOptionsUseCase useCase;
    private View view;
    public interface View {
        void updateListItems( Map<TripAttribute, Boolean> options );
    }

    @Inject
    public CarOptionsPresenter( CarOptionsUseCase useCase ) {
        this.useCase = useCase;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void onResume() {
        this.view.updateListItems(useCase.getCurrentCarOptions());
    }

    public void onPause() {
    }

    public void onAttributeClicked(TripAttribute attribute, boolean active) {
        useCase.setAttributeValue(attribute, active);
    }

    public List<String> getSelectedAttributes()
    {
        return useCase.getSelectedAttributes();
    }
}
