/*
 * Dialog for toggling car options, with the presenter holding the state. onCreate attaches this
 * view to the injected presenter, and onResume has the presenter push the current option map into
 * updateListItems. Each row tap toggles its checkbox and reports the new value to the presenter.
 * On dismiss, one analytics event is tracked per known selected option, and the selection list is
 * passed to the Delegate taken in attachCallback. onDestroy detaches the view from the presenter.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CarOptionsDialog extends StandardDialogFragment implements InjectableFragment, CarOptionsPresenter.View {

	/**
	 * The host callback receives the selected attributes as name strings, exactly as the presenter
	 * returns them.
	 */
	public interface Delegate {
		void onCarOptionsDialogDismissed(@Nonnull List<String> selectedTypes);
	}

	public static final String DIALOG_TAG = CarOptionsDialog.class.getName();
	Delegate delegate;
	@Inject CarOptionsPresenter presenter;

	@BindView(R.id.car_option_fossil_free_checkbox) CheckBox electricCarCheckBox;
	@BindView(R.id.car_option_station_wagon_checkbox) CheckBox stationVagonCheckBox;
	@BindView(R.id.car_option_environmental_car_checkbox) CheckBox environmentalCarCheckBox;

	@BindView(R.id.car_option_fossil_free) View electricCarView;
	@BindView(R.id.car_option_station_wagon) View stationVagonView;
	@BindView(R.id.car_option_environmental_car) View environmentalCarView;

	public static CarOptionsDialog newInstance() {
		return new CarOptionsDialog();
	}

	@Override
	public void accept(@Nonnull FragmentInjector injector) {
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(Object callback) {
		// Only a host that implements Delegate is accepted. Otherwise delegate stays null, and
		// onDismiss neither tracks option events nor reports a selection.
		if (callback instanceof CarOptionsDialog.Delegate) {
			this.delegate = (CarOptionsDialog.Delegate) callback;
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onCancel() {
		// Cancelling only tracks a close event; it does not call the delegate here.
		AnalyticsManager.track( AnalyticsEvent.AnalyticsEventKeys.OPTIONS_CLOSE );
	}

	@Override
	protected void onDismiss() {
		if (delegate != null) {
			// The selections are names, so getByName maps each one back to a TripAttribute. A name
			// that maps to null is skipped for analytics but is still passed to the delegate.
			List<String> selectedAttributes = presenter.getSelectedAttributes();

			for ( String s : selectedAttributes )
			{
				TripAttribute attribute = TripAttribute.getByName(s);
				if ( attribute != null )
				{
					switch ( attribute )
					{
						case FossilFree:
							AnalyticsManager.track( AnalyticsEvent.AnalyticsEventKeys.OPTION_ELECTRIC );
							break;
						case StationWagon:
							AnalyticsManager.track( AnalyticsEvent.AnalyticsEventKeys.OPTION_WAGON );
							break;
						case EnvironmentallyFriendlyCar:
							AnalyticsManager.track( AnalyticsEvent.AnalyticsEventKeys.OPTION_ECO );
						break;
					}
				}
			}
			delegate.onCarOptionsDialogDismissed(presenter.getSelectedAttributes());
		}
	}

	@Override
	protected void onButtonClicked(@Nonnull View button, int buttonIndex) {

	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view must be set before onResume, because onResume calls back into it through the
		// presenter.
		presenter.setView(this);
		AnalyticsManager.track( AnalyticsEvent.AnalyticsEventKeys.OPTIONS_OPEN );
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is @PerActivity, so clearing the view here stops it from keeping a
		// reference to this destroyed dialog.
		presenter.setView(null);
	}

	@Nonnull
	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With attachToRoot set to false, the layout is returned unattached, and the base class
		// places it.
		return inflater.inflate(R.layout.dialog_caroptions, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	public void updateListItems(Map<TripAttribute, Boolean> options) {

		// Rows for attributes missing from the map are set to GONE, so only the attributes present
		// as keys are shown.
		hideUnavailableOptions(options.keySet());

		for (TripAttribute attribute : options.keySet()) {
			View row = rowFor(attribute);
			CheckBox checkBox = checkBoxFor(attribute);
			if ( row != null && checkBox != null )
			{
				checkBox.setChecked(options.get(attribute));
				// onResume calls this method again on every resume, so a click listener is added
				// only once per row. The lambda captures the attribute and checkbox, which are
				// fixed for each row.
				if ( !row.hasOnClickListeners() )
				{
					row.setOnClickListener(
							(view) -> {
						// The checkbox is toggled first so that the presenter receives the checked
						// state the user now sees.
						checkBox.toggle();
						presenter.onAttributeClicked(attribute, checkBox.isChecked());
					});
				}
			}
		}
	}

	/**
	 * Returns null for an attribute that has no row, and updateListItems then skips that
	 * attribute.
	 */
	private View rowFor(TripAttribute attribute) {
		switch ( attribute )
		{
			case FossilFree:
				return electricCarView;
			case StationWagon:
				return stationVagonView;
			case EnvironmentallyFriendlyCar:
				return environmentalCarView;
		}

		return null;
	}

	private CheckBox checkBoxFor(TripAttribute attribute) {
		switch ( attribute )
		{
			case FossilFree:
				return electricCarCheckBox;
			case StationWagon:
				return stationVagonCheckBox;
			case EnvironmentallyFriendlyCar:
				return environmentalCarCheckBox;
		}

		return null;
	}

	private void hideUnavailableOptions(Set<TripAttribute> options) {
		electricCarView.setVisibility(displayRowFor(options, TripAttribute.FossilFree));
		environmentalCarView.setVisibility(displayRowFor(options, TripAttribute.EnvironmentallyFriendlyCar));
		stationVagonView.setVisibility(displayRowFor(options, TripAttribute.StationWagon));
	}

	/**
	 * Example: a map holding only FossilFree leaves the fossil-free row VISIBLE and the other two
	 * rows GONE.
	 */
	private int displayRowFor(Set<TripAttribute> options, TripAttribute attribute) {
		return options.contains(attribute)? View.VISIBLE : View.GONE;
	}
}
