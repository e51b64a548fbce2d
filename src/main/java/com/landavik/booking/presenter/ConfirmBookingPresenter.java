/*
 * Runs the booking confirmation screen: it builds the booking card list from the shared FORM
 * state, opens a dialog for each tapped card item, writes each dialog result back through
 * FORM.builder and rebuilds the card. Changes that affect time or price go through
 * performTripCalculation, whose result handler either copies the calculated times, price and
 * attributes into FORM or shows an error dialog that fits the result. Booking starts in
 * validateBookingInformation, and the create-booking use case answers through onBookingValidated
 * and the onCreateBooking callbacks; while isValidatingBooking is set, the fix-up dialogs re-run
 * validation. Subscriptions to the active user, the payment list, the active discount and vouchers
 * all feed the same refresh path and are released in disposeOfDisposables. Moves to other screens
 * happen by setting BookingFlow states.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.MessageData;
import com.landavik.booking.MutableBookingPrice;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.ConfirmBookingListItemFactory;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.MessageToDriverDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.SelectOrderAttributesV2Dialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.ViaAddressDialog;
import com.landavik.content.dialog.GenericStandardDialog;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.discount.ActiveDiscountDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.MapsUtil;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.*;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CLOSE;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_NO;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_OK;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_SAVE;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_YES;
import static com.landavik.resource.StringKey.fromId;

/**
 * Overrides the dialog and lifecycle hooks of MapPresenterBase; most of the booking state it reads
 * and writes lives in the static FORM holder and the BookingFlow singleton, not in fields of this
 * presenter.
 */
public class ConfirmBookingPresenter extends MapPresenterBase {

    /**
     * Tags that onGenericDialogButtonClicked switches on to tell apart which modal dialog a button
     * press came from; no case there handles the no-fleet tag, so it falls to the default branch.
     */
    private static final String DIALOG_TAG_CANCEL_BOOKING_ORDER = "DIALOG_TAG_CANCEL_BOOKING_ORDER";
    private static final String DIALOG_TAG_EXISTING_BOOKING_WARNING = "DIALOG_TAG_EXISTING_BOOKING_WARNING";
    private static final String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";
    private static final String DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING = "DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING";
    private static final String DIALOG_TAG_NO_FLEET_ERROR = "DIALOG_TAG_NO_FLEET_ERROR";

    /**
     * Each subscription field starts as an already-disposed Disposable, so the isDisposed() checks
     * before registering read it as not yet subscribed, and disposeOfDisposables can call
     * dispose() without null checks.
     */
    private Disposable tripCalculationDisposable = Disposables.disposed();
    private Disposable activeDiscountDisposable = Disposables.disposed();
    private Disposable activeUserDisposable = Disposables.disposed();
    private Disposable paymentsListDisposable = Disposables.disposed();
    private Disposable selectVouchersDisposable = Disposables.disposed();
    private Disposable connectivityStreamDisposable = Disposables.disposed();

    /**
     * Receives the EditTravellerDialog callbacks that the onEditTravellerDialog methods forward;
     * it must be assigned before the dialog is shown, because forwarding uses whichever delegate
     * is set when the callback arrives, and a null delegate drops the callback.
     */
    private EditTravellerDialog.Delegate editTravellerDialogDelegate;
    /**
     * True from validateBookingInformation until onBookingValidated or until a fix-up dialog is
     * cancelled; while true, custom field, flight and passenger results re-run validation instead
     * of only updating the card, and onActiveUserUpdated returns early.
     */
    private boolean isValidatingBooking = false;
    /**
     * Handed to the create-booking use case on each validation; set when the user confirms the
     * duplicate booking warning and cleared again after a successful validation, so it covers only
     * the current booking attempt.
     */
    private boolean ignoreExistingBookingValidation = false;
    /**
     * Set when the user picks a new time from the pre-book-too-close dialog; if the date picker is
     * then cancelled or dismissed while it is still set, onDateTimeDialogNotCancelable shows that
     * warning again.
     */
    private boolean showPreBookingToCloseToNowDialog = false;

    /**
     * Active discount shown as the campaign card item when not editing; written by
     * onDiscountReceived and onDiscountActivated, and cleared by onDiscountReceived only when no
     * discount arrives and campaigns are enabled.
     */
    private Discount discount;

    /**
     * Sets the base class display state for this screen: a close button top left, the booking card
     * and book button shown, and markers for every booking location type.
     */
    public ConfirmBookingPresenter() {
        super();

        topLeftButtonType = MapButton.Type.CLOSE;
        visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
        visibilityBookTripButton = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.getAllTypes();
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        // A voucher booking left in BookingFlow is loaded first, so the card list built below
        // shows it and the voucher suggestion stream registered last is suppressed by the
        // hasVoucherDialogShown flag it sets.
        AnalyticsManager.track(AnalyticsEventKeys.OPEN);

        handleCancelledVoucherTrip();

        // User updates are only followed for a new booking, because onActiveUserUpdated overwrites
        // the form's custom fields and contact info, which would replace the values of a booking
        // being edited.
        if (!BookingFlow.getInstance().isEditingActiveBooking()) {
            registerActiveUserUpdatedDisposable();
        }

        // The isDisposed() guards inside these register calls keep repeated activations from
        // stacking a second subscription while one is still live.
        registerActivePaymentsDisposable();
        // The book button is rewired on every activation and leads to validateBookingInformation
        // through onBookTripButtonClicked.
        view.getBookingCard().setOnBookTripButtonClicked(this::onBookTripButtonClicked);

        getActiveDiscount();
        createBookingCardListItems();

        evaluateShowHappyHourRegion();
        validateShowTripRoute();
        registerVoucherAvailableStream();
    }

    /**
     * Loads a booking stored in BookingFlow as the voucher booking into FORM and consumes it: the
     * slot is cleared afterwards, so a later activation doesn't load it again. With no stored
     * booking nothing changes.
     */
    public void handleCancelledVoucherTrip() {
        Booking booking = BookingFlow.getInstance().getBookingWithVoucher();

        if (booking != null) {
            view.getBookingCard().setBottomSheetBehaviorState(BottomSheetBehavior.STATE_COLLAPSED);
            prepareBookingForm(booking);
            // Reads the from location that prepareBookingForm just wrote, or the reset default
            // when the stored booking had an empty from address.
            view.getMapViewHolder().setLocationMarker(BookingLocation.Type.FROM, FORM.getCurrentFromLocation().getLocation().getCoordinate());
            BookingFlow.getInstance().setBookingWithVoucher(null);
            // Marks the voucher suggestion as already handled, so shouldShowVoucherDialog returns
            // false for this form.
            FORM.hasVoucherDialogShown = true;
        }
    }

    /**
     * Besides the base cleanup, this drops the create-booking use case state and removes the
     * route, coordinate markers and happy hour zone that this screen drew on the map.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        view.getUseCases().getCreateBookingUseCase().invalidate();
        view.getMapViewHolder().clearRoutePolylines();
        view.getMapViewHolder().clearCoordinateMarkers();
        view.getMapViewHolder().hideHappyHourZone();
    }

    @Override
    public void disposeOfDisposables() {
        // Base subscriptions are disposed first, then the six owned here; fields still holding the
        // initial disposed value are unaffected.
        super.disposeOfDisposables();
        tripCalculationDisposable.dispose();
        activeDiscountDisposable.dispose();
        activeUserDisposable.dispose();
        paymentsListDisposable.dispose();
        selectVouchersDisposable.dispose();
        connectivityStreamDisposable.dispose();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();

        // Closing never leaves at once: it asks for confirmation, and only the positive button,
        // handled under DIALOG_TAG_CANCEL_BOOKING_ORDER in onGenericDialogButtonClicked, resets
        // the form through cancelBooking.
        MessageData messageData = new MessageData(
                DIALOG_TAG_CANCEL_BOOKING_ORDER,
                fromId(R.string.booking_close_title),
                fromId(R.string.booking_close_confirmation),
                DIALOG_YES,
                DIALOG_NO
        );

        showGenericModalDialog(messageData);
    }

    @Override
    public void didClickTopRightButton() {
        zoomToBookingArea();
    }

    @Override
    public boolean handleBackPress() {
        // Back behaves like the close button, and returning true reports the press as handled, so
        // the confirmation dialog is the only result.
        didClickTopLeftButton();
        return true;
    }

    /**
     * Pre-sets the flag that validateBookingInformation hands to the use case on the next
     * validation; onBookingValidated clears it again.
     */
    public void setIgnoreExistingBookingValidation(boolean ignore) {
        ignoreExistingBookingValidation = ignore;
    }

    /**
     * Rebuilds the whole card list from the current FORM state on every call; each handler that
     * changes FORM calls this afterwards so the card never shows stale values. Items go to the
     * factory in the order of the add calls, some gated by client config or editing state.
     */
    protected void createBookingCardListItems() {
        BookingOrder form = FORM.instance();

        BookingUseCaseContainer useCases = view.getUseCases();
        BookingCardConfirmListItemViewFactory bookingCardConfirmListItemViewFactory = useCases.getBookingCardConfirmListItemViewFactory();
        BookingLocationResourceFactory resourceFactory = useCases.getResourceFactory();
        Translate translator = useCases.getTranslator();
        ClientConfigEntity clientConfig = useCases.getClientConfigUseCase().getClientConfig();
        PaymentsProvider paymentsProvider = useCases.getPaymentsProvider();
        CustomFieldsUseCase customFieldsUseCase = useCases.getCustomFieldsUseCase();

        // The factory reads the form passed here for item values, while callbacks are method
        // references back into this presenter.
        ConfirmBookingListItemFactory itemFactory = ConfirmBookingListItemFactory.with(bookingCardConfirmListItemViewFactory, form);

        if (BookingFlow.getInstance().isEditingActiveBooking()) {
            itemFactory.addEditBookingTitle();
        }

        // With a campaign region calculation the route row also gets the warning icon callback and
        // the area flags that feed onBookingWarningIconClicked.
        CampaignRegionTripModel campaignRegionTripModel = FORM.getCampaignRegionTripCalculation();
        if (campaignRegionTripModel != null) {
            itemFactory.addConfirmRoute(resourceFactory,
                    campaignRegionTripModel.tripFromArea,
                    campaignRegionTripModel.tripToArea,
                    this::onBookingWarningIconClicked,
                    this::onFromAddressClicked,
                    this::onViaLocationClicked,
                    this::onToLocationClicked
            );
        } else {
            itemFactory.addConfirmRoute(resourceFactory,
                    this::onFromAddressClicked,
                    this::onViaLocationClicked,
                    this::onToLocationClicked
            );
        }

        // Time, via address and traveller rows are added only when the client config enables them;
        // the same config object is also passed into several items.
        if (clientConfig.isTimeSelectionEnabled()) {
            itemFactory.addDetailWhen(translator, this::onPickupTimeClicked);
        }

        itemFactory.addPassengerOptionAction(clientConfig, this::onPassengerOptionsClicked)
                .addOrderAttributesV2(translator, this::onOrderAttributeOptionClicked)
                .addPrice(paymentsProvider, FORM.instance().getSelectedVoucher(),
                        this::onPaymentOptionsClicked, this::onAddPaymentClicked, clientConfig);

        if (clientConfig.isViaAddressEnabled()) {
            itemFactory.addViaAddressAction(this::onAddViaLocationClicked);
        }

        if (shouldShowVoucher()) {
            itemFactory
                    .addVoucherAction(this::onVoucherClicked, FORM.instance().getSelectedVoucher(), clientConfig);
        }

        if (clientConfig.isTravelerSelectionEnabled()) {
            itemFactory.addTravellerAction(this::onEditTravellerClicked);
        }

        itemFactory.addRequiresInvoiceAction(customFieldsUseCase, paymentsProvider, this::onRequiredInvoiceClicked)
                .addFlightDataAction(translator, this::onFlightNumberOptionClicked)
                .addCarOptionsActions(this::onCarOptionsClicked);

        // Cannot change any discount details if editing.
        if (!BookingFlow.getInstance().isEditingActiveBooking() && discount != null) {
            // A null discount adds no campaign row even when not editing.
            itemFactory.addCampaignAction(this::onCampaignClicked, translator, discount, clientConfig);
        }

        itemFactory.addMessageDriverAction(this::onMessageToDriverClicked);

        // Replaces the card's list with the newly built items rather than patching individual
        // rows.
        view.getBookingCard().updateList(itemFactory.create());
    }

    /**
     * When editing an active booking the voucher row is shown only for a logged-in user; for a new
     * booking it is always shown.
     */
    private boolean shouldShowVoucher() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        boolean shouldShowVoucher;

        if (BookingFlow.getInstance().isEditingActiveBooking()) {
            shouldShowVoucher = userUseCase.isLoggedIn();
        } else {
            shouldShowVoucher = true;
        }
        return shouldShowVoucher;
    }

    /**
     * Explains the campaign zone warning; it does nothing when FORM no longer holds a campaign
     * region calculation.
     */
    private void onBookingWarningIconClicked() {
        AnalyticsManager.track(CARD_TAP_CAMPAIGN_WARN);

        CampaignRegionTripModel campaignRegionTripCalculation = FORM.getCampaignRegionTripCalculation();

        if (campaignRegionTripCalculation != null) {

            MessageData data = null;
            StringKey descriptionKey;

            // tripToArea true selects the from-outside description and false the to-outside
            // description; the dialog has a single close button and a null second button.
            if (campaignRegionTripCalculation.tripToArea) {
                descriptionKey = fromId(R.string.booking_warning_from_outside_campaign_zone_description);
            } else {
                descriptionKey = fromId(R.string.booking_warning_to_outside_campaign_zone_description);
            }
            data = new MessageData(DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING,
                    fromId(R.string.booking_warning_outside_campaign_zone_title),
                    descriptionKey,
                    DIALOG_CLOSE,
                    null);
            showGenericModalDialog(data);
        }
    }

    /**
     * The from address is edited on the map, while the to address below is edited through search;
     * both hand control to BookingFlow.
     */
    private void onFromAddressClicked() {
        AnalyticsManager.track(CARD_TAP_FROM);
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_FROM_MAP);
    }

    private void onToLocationClicked() {
        AnalyticsManager.track(CARD_TAP_TO);
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_TO_SEARCH);
    }

    private void onViaLocationClicked() {
        AnalyticsManager.track(CARD_TAP_VIA);
        // The via dialog's change and remove buttons come back through
        // onViaAddressDialogChangeClicked and onViaAddressDialogRemovedClicked.
        view.showDialog(ViaAddressDialog.newInstance(FORM.instance().getViaAddress().getLocation()));
    }

    private void onPickupTimeClicked() {
        AnalyticsManager.track(CARD_TAP_TIME);
        showSelectDateTimeDialog();
    }

    private void onPassengerOptionsClicked() {
        Integer passengerOptions = FORM.instance().getPassengerOption();
        // Opened here with false; onCreateBookingInvalidPassengerOptions opens the same dialog
        // with true during validation.
        view.showDialog(SelectPassengerOptionDialog.newInstance(passengerOptions, false));
    }

    private void onOrderAttributeOptionClicked() {
        SupportedAttribute selectedOrderAttributeV2 = FORM.instance().getSelectedOrderAttributeV2();
        // A missing selection is passed as a null id so the dialog opens without a preselected
        // attribute.
        String selectedId = selectedOrderAttributeV2 != null ? selectedOrderAttributeV2.getId() : null;
        view.showDialog(SelectOrderAttributesV2Dialog.newInstance(selectedId, false));
    }

    private void onPaymentOptionsClicked() {
        AnalyticsManager.track(CARD_TAP_PAYMENT);

        // The dialog gets whether to offer sign-in (only for users not logged in), whether a
        // voucher is active, and whether an active booking is being edited; its choice arrives in
        // onPaymentDialogPaymentSelected.
        view.showDialog(SelectPaymentDialog.newInstance(
                shouldShowSignInButton(),
                FORM.instance().isVoucherActive(),
                BookingFlow.getInstance().isEditingActiveBooking()
        ));
    }

    private void onAddPaymentClicked() {
        view.openAddPayment();
    }

    private void onAddViaLocationClicked() {
        AnalyticsManager.track(CARD_TAP_ADD_VIA);
        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    /**
     * Logged-in users choose between their own profile and another traveller; anonymous users edit
     * the contact info directly through EditTravellerDialog.
     */
    protected void onEditTravellerClicked() {
        AnalyticsManager.track(CARD_TAP_TRAVELLER);
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        ContactInfo formContactInfo = FORM.instance().getContactInfo();
        ContactInfo userContactInfo = userUseCase.getContactInfo();

        if (userUseCase.isLoggedIn()) {
            // The selection state is true only when the form's contact info equals the user's own,
            // so after choosing another traveller the user's own profile is not marked.
            boolean isSelectedTraveller = formContactInfo.equals(userContactInfo);

            view.showDialog(SelectTravellerDialog.newInstance(userContactInfo, FORM.otherTravellerContactInfo, isSelectedTraveller), SelectTravellerDialog.DIALOG_TAG);
        } else {
            // The anonymous delegate is installed before the dialog opens, so its save updates the
            // user and form without starting a booking validation.
            editTravellerDialogDelegate = ANON_USER_EDIT_TRAVELLER_DELEGATE;
            EditTravellerDialog editTravellerDialog = EditTravellerDialog
                    .builder(formContactInfo)
                    .setShowSignInButton(shouldShowSignInButton())
                    .build();
            view.showDialog(editTravellerDialog, EditTravellerDialog.DIALOG_TAG);
        }
    }

    protected boolean shouldShowSignInButton() {
        return !view.getUseCases().getUserUseCase().isLoggedIn();
    }

    private void onRequiredInvoiceClicked() {
        AnalyticsManager.track(CARD_TAP_CF);
        view.showDialog(CustomFieldsDialog.newInstance());
    }

    /**
     * The card row passes its current flight data so the dialog opens prefilled; the result
     * arrives in onFlightNumberDialogUpdated.
     */
    private void onFlightNumberOptionClicked(String flightData) {
        AnalyticsManager.track(CARD_TAP_FLIGHT_NO);
        view.showDialog(FlightNumberDialog.newInstance(flightData));
    }

    private void onCarOptionsClicked() {
        view.showDialog(CarOptionsDialog.newInstance());
    }

    /**
     * The dialog shows the stored discount and is told whether campaigns are enabled in the client
     * config.
     */
    private void onCampaignClicked() {
        AnalyticsManager.track(CARD_TAP_DISCOUNT);
        boolean campaignsEnabled = view.getUseCases().getClientConfigUseCase().getClientConfig().isCampaignsEnabled();
        view.showDialog(ActiveDiscountDialog.newInstance(discount, campaignsEnabled, true));
    }

    /**
     * The row's current message prefills the dialog; the edited text comes back to
     * onMessageToDriverMessageChanged.
     */
    private void onMessageToDriverClicked(String currentMessage) {
        view.showDialog(MessageToDriverDialog.newInstance(currentMessage));
    }

    /**
     * The chosen time is only staged in FORM.currentBookingTime; onTripCalculationSuccess commits
     * it to the builder, so a failed or restricted calculation leaves the booked time unchanged.
     */
    @Override
    public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType timeType) {
        super.onDateTimeDialogTimeSelected(dateTime, timeType);

        // Clearing the flag here means a dismissal that follows a successful selection doesn't
        // re-show the pre-book-too-close warning.
        setShowPreBookingToCloseToNowDialog(false);
        FORM.currentBookingTime = BookingTime.create(timeType, dateTime);

        // For a Now booking the old pickup and arrival times are removed so the calculation does
        // not reuse them.
        if (timeType == BookingTimeType.Now) {
            FORM.builder.setPickupTime(null);
            FORM.builder.setArrivalTime(null);
        }
        performTripCalculation();
    }

    @Override
    public void onViaAddressDialogChangeClicked() {
        super.onViaAddressDialogChangeClicked();
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_VIA_SEARCH);
    }

    @Override
    public void onDateTimeDialogCanceled() {
        // Cancel and dismiss share one follow-up, so either way out of the picker re-shows the
        // pre-book warning when it is pending.
        super.onDateTimeDialogCanceled();
        onDateTimeDialogNotCancelable();
    }

    @Override
    public void onDateTimeDialogDismissed() {
        super.onDateTimeDialogDismissed();
        onDateTimeDialogNotCancelable();
    }

    /**
     * Shows the pre-book-too-close dialog only when the flag is set, then always clears the flag,
     * so each pending warning appears at most once per picker close.
     */
    private void onDateTimeDialogNotCancelable() {
        if (isShowPreBookingToCloseToNowDialog()) {
            MessageData messageData = new MessageData(
                    DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                    fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
                    fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
                    fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                    fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
            );

            showGenericModalDialog(messageData, false);
        }
        setShowPreBookingToCloseToNowDialog(false);
    }

    @Override
    public void onViaAddressDialogRemovedClicked() {
        super.onViaAddressDialogRemovedClicked();

        // Removing the via stop changes the route, so the list, the location markers and the trip
        // calculation are all refreshed after the via address is cleared.
        AnalyticsManager.track(REMOVE_VIA);

        FORM.builder.setViaAddress(null);
        createBookingCardListItems();
        showAllLocationMarkersInBookingForm();
        performTripCalculation();
    }

    /**
     * Suggests one voucher: the list is narrowed to the vouchers with the earliest validity, those
     * are sorted by amount from high to low, and take(1) keeps just the first; an empty list emits
     * nothing and the stream waits for a later list.
     */
    private void registerVoucherAvailableStream() {
        if (shouldShowVoucherDialog()) {
            this.selectVouchersDisposable = view.getUseCases().getVoucherUseCase().getVoucherStream()
                    .map(this::getVouchersWithLeastValidity)
                    .map(this::sortVouchersOnAmount)
                    .flatMapIterable(voucherList -> voucherList)
                    .take(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onVouchersReceived, Inform::ignoreError);
        }
    }

    /**
     * All six conditions must hold: no suggestion subscription is live, the user is logged in, no
     * booking is being edited, no voucher booking is pending, no suggestion has been shown for
     * this form, and the flow did not arrive from the perform-booking state.
     */
    private boolean shouldShowVoucherDialog() {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        return selectVouchersDisposable.isDisposed() &&
                userUseCase.isLoggedIn() &&
                !BookingFlow.getInstance().isEditingActiveBooking() &&
                BookingFlow.getInstance().getBookingWithVoucher() == null &&
                !FORM.hasVoucherDialogShown &&
                BookingFlow.getInstance().getPreviousState() != BookingFlow.State.PERFORM_BOOKING;
    }

    /**
     * Sorts the given list in place from the largest to the smallest amount; for amounts 10 and 25
     * the 25 voucher comes first. The same list is returned.
     */
    private List<Voucher> sortVouchersOnAmount(List<Voucher> inputVoucherList) {
        Collections.sort(inputVoucherList, (lhs, rhs) -> Double.compare(rhs.getAmount(), lhs.getAmount()));
        return inputVoucherList;
    }

    /**
     * Sorts the input in place by validity from low to high and keeps only the leading run that
     * shares the first validity; for validities sorting as v1, v1, v2 the first two vouchers are
     * kept and the loop stops at v2. An empty input is returned unchanged.
     */
    private List<Voucher> getVouchersWithLeastValidity(List<Voucher> inputVoucherList) {
        if (inputVoucherList.isEmpty()) return inputVoucherList;

        Collections.sort(inputVoucherList, (lhs, rhs) -> lhs.getValidity().compareTo(rhs.getValidity()));
        List<Voucher> voucherList = new ArrayList<>();

        Voucher primaryVoucher = inputVoucherList.get(0);
        voucherList.add(primaryVoucher);

        for (int i = 1; i < inputVoucherList.size(); i++) {
            Voucher currentVoucher = inputVoucherList.get(i);
            if (primaryVoucher.getValidity().equals(currentVoucher.getValidity())) {
                voucherList.add(currentVoucher);
            } else {
                break;
            }
        }

        return voucherList;
    }

    /**
     * The shown flag is checked again on emission because other paths set it after the
     * subscription started, such as a manually opened voucher picker or a voucher booking.
     */
    private void onVouchersReceived(Voucher voucher) {
        if (!FORM.hasVoucherDialogShown) {
            PaymentsProvider paymentsProvider = view.getUseCases().getPaymentsProvider();
            // If the default payment can carry a voucher, the plain availability dialog is shown;
            // otherwise the dialog that also asks for a payment is used.
            if (!paymentsProvider.getDefaultPayment().isVoucherNotSupported()) {
                view.showDialog(VoucherAvailableDialog.newInstance(voucher));
            } else {
                view.showDialog(SelectVoucherPaymentDialog.newInstance(voucher));
            }
            FORM.hasVoucherDialogShown = true;
        }
    }

    @Override
    public void onVoucherSelectedAndPaymentNotAdded(String voucherId) {
        super.onVoucherSelectedAndPaymentNotAdded(voucherId);
        startAddPaymentForVoucher(voucherId);
    }

    @Override
    public void startAddPaymentForVoucher(String voucherId) {
        super.startAddPaymentForVoucher(voucherId);
        AnalyticsManager.track(VOUCHER_SUGGESTION_ADD_PAYMENT_TAP);

        FORM.setCurrentSelectedVoucher(getVoucher(voucherId));
        view.showDialog(SelectPaymentDialog.newInstanceStartAddPaymentForVoucher());
    }

    @Override
    public void paymentAndVoucherSelected(String voucherId, Payment payment) {
        super.paymentAndVoucherSelected(voucherId, payment);
        AnalyticsManager.track(VOUCHER_SUGGESTION_PAYMENT_SELECTED_TAP);

        FORM.builder.setSelectedVoucher(getVoucher(voucherId));
        FORM.builder.setSelectedPayment(payment);
        createBookingCardListItems();
    }

    @Override
    public void onVoucherSelectedAndValidPaymentSelected(String voucherId, Payment payment) {
        super.onVoucherSelectedAndValidPaymentSelected(voucherId, payment);
        paymentAndVoucherSelected(voucherId, payment);
    }

    @Override
    public void startSelectPaymentForVoucher(String voucherId) {
        super.startSelectPaymentForVoucher(voucherId);
        AnalyticsManager.track(VOUCHER_SUGGESTION_SELECT_PAYMENT_LIST_TAP);

        FORM.setCurrentSelectedVoucher(getVoucher(voucherId));
        view.showDialog(SelectPaymentDialog.newInstance(
                shouldShowSignInButton(),
                true,
                BookingFlow.getInstance().isEditingActiveBooking()
        ));

    }

    @Override
    public void onVoucherSelectedAndMultiplePaymentsAvailable(String voucherId) {
        super.onVoucherSelectedAndMultiplePaymentsAvailable(voucherId);
        startSelectPaymentForVoucher(voucherId);
    }

    /**
     * Opening the voucher picker by hand disposes the suggestion subscription, so an automatic
     * suggestion can no longer pop up afterwards; when editing, the voucher already applied to the
     * booking is passed along.
     */
    private void onVoucherClicked() {
        AnalyticsManager.track(CARD_VOUCHER_TAP);
        selectVouchersDisposable.dispose();
        Voucher fromBooking = BookingFlow.getInstance().isEditingActiveBooking() ? FORM.appliedVoucherFromBooking : null;
        view.showDialog(SelectVoucherDialog.newInstance(FORM.instance().getSelectedVoucher(), FORM.instance().getBookingPrice(), fromBooking));
    }

    /**
     * An unknown id is reported and ignored. If the selected payment cannot take vouchers, the
     * voucher is staged and the payment dialog opened; otherwise it is applied at once.
     */
    @Override
    public void onUseVoucherAccepted(String voucherId) {
        Voucher voucher = getVoucher(voucherId);
        if (voucher == null) {
            Inform.shouldNeverHappen("Voucher Id was not found");
            return;
        }
        if (FORM.instance().getSelectedPayment().isVoucherNotSupported()) {
            FORM.setCurrentSelectedVoucher(voucher);
            view.showDialog(SelectPaymentDialog.newInstance(
                    shouldShowSignInButton(),
                    true,
                    BookingFlow.getInstance().isEditingActiveBooking()
            ));
        } else {
            FORM.builder.setSelectedVoucher(voucher);
            createBookingCardListItems();
        }
    }

    /**
     * Linear search of the voucher use case's list by id; returns the first match or null when no
     * voucher has that id.
     */
    public Voucher getVoucher(String voucherId) {
        List<Voucher> voucherList = view.getUseCases().getVoucherUseCase().getVoucherList();

        for (Voucher voucher : voucherList) {
            if (voucher.getId().equals(voucherId)) {
                return voucher;
            }
        }

        return null;
    }

    /**
     * A null voucher clears the selection; only the card is refreshed, with no trip calculation.
     */
    @Override
    public void onVoucherSelected(@Nullable Voucher voucher) {
        FORM.builder.setSelectedVoucher(voucher);
        createBookingCardListItems();
    }

    @Override
    public void onOrderAttributeSelected(OrderAttributeV2 selectedAttribute) {
        super.onOrderAttributeSelected(selectedAttribute);

        // Choosing the attribute that is already selected returns early, which avoids a needless
        // trip calculation.
        SupportedAttribute previouslySelectedOrderAttr = FORM.instance().getSelectedOrderAttributeV2();
        if (previouslySelectedOrderAttr != null && previouslySelectedOrderAttr.getId().equals(selectedAttribute.id)) {
            return;
        }

        FORM.builder.setSelectedOrderAttributeV2(selectedAttribute.getAttribute());
        createBookingCardListItems();
        performTripCalculation();
    }

    /**
     * The new discount is stored here, but the card shows the updated price only once the
     * calculation below succeeds and rebuilds the list.
     */
    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
        super.onDiscountActivated(discount);
        this.discount = discount;

        // When a discount is added, a new trip calculation has to be done to update the price
        performTripCalculation();
    }

    @Override
    public void onAddCampaignCodeClicked() {
        super.onAddCampaignCodeClicked();
        view.showDialog(AddCampaignCodeDialog.newInstance());
    }

    /**
     * With no payments at all the add-payment screen opens; otherwise the user chooses from the
     * existing ones.
     */
    @Override
    public void onCreateBookingNoPaymentSelected() {
        super.onCreateBookingNoPaymentSelected();

        if (view.getUseCases().getPaymentsProvider().getAvailablePayments().isEmpty()) {
            view.openAddPayment();
        } else {
            view.showDialog(SelectPaymentDialog.newInstance(
                    shouldShowSignInButton(),
                    FORM.instance().isVoucherActive(),
                    BookingFlow.getInstance().isEditingActiveBooking()
            ));
        }
    }

    @Override
    public void onPaymentDialogPaymentSelected(Payment payment) {
        // Custom fields are carried over only when the chosen payment needs payment data;
        // otherwise an empty map replaces them, so switching payment type clears stale invoice
        // data.
        super.onPaymentDialogPaymentSelected(payment);

        CustomFieldsUseCase customFieldsUseCase = view.getUseCases().getCustomFieldsUseCase();
        Map<Integer, String> requiredPaymentInfoMap = new HashMap<>();

        if (customFieldsUseCase.requiresPaymentDataFrom(payment)) {
            for (CustomField customField : customFieldsUseCase.getCustomFieldsWith(FORM.instance().getRequiredPaymentInfo())) {
                requiredPaymentInfoMap.put(customField.getId(), customField.getData());
            }
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentInfoMap);
        FORM.builder.setSelectedPayment(payment);

        // A payment without voucher support drops both the staged and the selected voucher;
        // otherwise a staged voucher, for example from onUseVoucherAccepted, is applied now.
        if (payment.isVoucherNotSupported()) {
            FORM.setCurrentSelectedVoucher(null);
            FORM.builder.setSelectedVoucher(null);
        } else if (FORM.getCurrentSelectedVoucher() != null) {
            FORM.builder.setSelectedVoucher(FORM.getCurrentSelectedVoucher());
        }

        createBookingCardListItems();
    }

    /**
     * These three callbacks forward to the delegate chosen when the dialog was opened; without
     * one, only the base class handles them.
     */
    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo info) {
        super.onEditTravellerDialogInfoChanged(info);
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogInfoChanged(info);
        }
    }

    @Override
    public void onEditTravellerDialogUserSignedIn(ContactInfo info) {
        super.onEditTravellerDialogUserSignedIn(info);
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogUserSignedIn(info);
        }
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        super.onEditTravellerDialogCancelled();
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogCancelled();
        }
    }

    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> customFields) {
        // The new custom fields replace the form's map, and during a booking attempt validation
        // runs again so the next problem, if any, surfaces.
        super.onCustomFieldsDialogUpdated(customFields);
        FORM.builder.setRequiredPaymentInfo(customFields);
        createBookingCardListItems();

        if (isValidatingBooking) {
            AnalyticsManager.track(CF_ADD_TO_BOOK);
            validateBookingInformation();
        }
    }

    @Override
    public void onCustomFieldsDialogCanceled() {
        // Cancelling a fix-up dialog ends the booking attempt, so later dialog results no longer
        // restart validation.
        super.onCustomFieldsDialogCanceled();
        isValidatingBooking = false;
    }

    @Override
    public void onFlightNumberDialogUpdated(String flightNumber) {
        super.onFlightNumberDialogUpdated(flightNumber);
        FORM.builder.setFlightData(flightNumber);
        createBookingCardListItems();

        if (isValidatingBooking) {
            AnalyticsManager.track(FLIGHT_ADD_TO_BOOK);
            validateBookingInformation();
        }
    }

    @Override
    public void onFlightNumberDialogCanceled() {
        super.onFlightNumberDialogCanceled();
        isValidatingBooking = false;
    }

    /**
     * Passenger choice either resumes a booking validation or, outside validation, recalculates
     * the trip; both branches never run together.
     */
    @Override
    public void onPassengerOptionSelected(PassengerOption passengerOption) {
        super.onPassengerOptionSelected(passengerOption);
        AnalyticsManager.track(CARD_TAP_PASSENGERS);
        FORM.builder.setPassengerOption(passengerOption.getValue());
        createBookingCardListItems();
        if (isValidatingBooking) {
            validateBookingInformation();
        } else {
            performTripCalculation();
        }
    }

    @Override
    public void onPassengerOptionCancelled() {
        super.onPassengerOptionCancelled();
        isValidatingBooking = false;
    }

    /**
     * Car options update the selected attributes and the card without a trip calculation.
     */
    @Override
    public void onCarOptionsDialogDismissed(List<String> attributes) {
        FORM.builder.setSelectedOrderAttributes(attributes);
        createBookingCardListItems();
    }

    @Override
    public void onMessageToDriverMessageChanged(String message) {
        super.onMessageToDriverMessageChanged(message);
        AnalyticsManager.track(CARD_TAP_MESSAGE);
        // Blank input clears the message as null; other text is stored trimmed, so "  hello  "
        // becomes "hello".
        String trimmedMessage = StringUtils.isBlank(message) ? null : message.trim();
        FORM.builder.setMessageToDriver(trimmedMessage);
        createBookingCardListItems();
    }

    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeight) {
        super.onBookingCardPeekHeightUpdated(peekHeight);
        // A new card peek height changes the visible map area, so the camera zooms to the booking
        // area again.
        zoomToBookingArea();
    }

    /**
     * A null time means the user wants to choose one, so the picker opens. Otherwise the time is
     * staged as Now when isPrebooked rejects it, or as a pickup time, and a calculation follows.
     */
    @Override
    public void onTimeRestrictionDialogTimeSelected(DateTime time) {
        super.onTimeRestrictionDialogTimeSelected(time);
        if (time != null) {
            BookingTime bookingTime = BookingTime.create(BookingTimeType.Pickup, time);
            FORM.currentBookingTime = BookingHelpers.isPrebooked(bookingTime.getTime(), true) ? bookingTime : BookingTime.NOW;
            performTripCalculation();
        } else {
            showSelectDateTimeDialog();
        }
    }

    @Override
    public void onTimeRestrictionDialogChangePickupTime(DateTime time) {
        // Opens the picker at the suggested time with the travel time of the current form; this
        // path passes true where showSelectDateTimeDialog does not.
        view.showDialog(DateTimePickerDialog.newInstance(time, true, BookingHelpers.calculateTravelTime(FORM.instance())));
    }

    @Override
    public void onTimeRestrictionDialogCancel() {
        super.onTimeRestrictionDialogCancel();
        // Dropping the staged time keeps onTripCalculationSuccess from applying it later.
        FORM.currentBookingTime = null;
    }

    /**
     * A no-quota result is handled the same way as a time restriction, for both selection and
     * cancel.
     */
    @Override
    public void onNoQuotaDialogTimeSelected(DateTime time) {
        super.onNoQuotaDialogTimeSelected(time);
        onTimeRestrictionDialogTimeSelected(time);
    }

    @Override
    public void onNoQuotaDialogCancel() {
        super.onNoQuotaDialogCancel();
        onTimeRestrictionDialogCancel();
    }

    /**
     * For a pre-booking, or when the pickup time has no zone, the picker opens at the current
     * pickup time; otherwise it opens with only the pickup time's zone.
     */
    private void showSelectDateTimeDialog() {
        BookingOrder bookingForm = FORM.instance();
        DateTimeZone timeZone = bookingForm.getPickupTime().getZone();

        if (bookingForm.isPreBooking() || timeZone == null) {
            view.showDialog(DateTimePickerDialog.newInstance(FORM.instance().getPickupTime(), BookingHelpers.calculateTravelTime(FORM.instance())));
        } else {
            view.showDialog(DateTimePickerDialog.newInstance(timeZone, BookingHelpers.calculateTravelTime(FORM.instance())));
        }
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View dialog, int which) {
        super.onGenericDialogButtonClicked(tag, dialog, which);
        // Tags not listed here fall to the default branch, and buttons other than the ones checked
        // below do nothing in this class.
        switch (tag) {
            case DIALOG_TAG_CANCEL_BOOKING_ORDER:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AnalyticsManager.track(CANCEL);
                    cancelBooking();
                }
                break;
            case DIALOG_TAG_EXISTING_BOOKING_WARNING:
                // A which of 0 on the duplicate warning reruns validation with the duplicate check
                // ignored.
                if (which == 0) {
                    ignoreExistingBookingValidation = true;
                    validateBookingInformation();
                }
                break;
            case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
                // Positive switches the booking to Now, clearing the old pickup and arrival times
                // before recalculating; negative sets the pending-warning flag and reopens the
                // picker, so leaving the picker without a time brings the warning back.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setShowPreBookingToCloseToNowDialog(false);

                    FORM.currentBookingTime = BookingTime.NOW;
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                    performTripCalculation();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    setShowPreBookingToCloseToNowDialog(true);
                    showSelectDateTimeDialog();
                }
                break;
            default:
                // Do nothing by default
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean verified, @Nullable Phonenumber.PhoneNumber phoneNumber) {
        super.onVerifyPhoneNumberDialogDismissed(verified, phoneNumber);
        // A verified number resumes validation; otherwise the contact info dialog is shown again
        // through onCreateBookingInvalidContactInfo.
        if (verified) {
            validateBookingInformation();
        } else {
            onCreateBookingInvalidContactInfo();
        }
    }

    /**
     * Starts a trip calculation for the current form and routes its result to
     * onTripCalculationEventReceived or onTripCalculationError. The loader follows the source's
     * finish completable, and the field holds the latest source so disposeOfDisposables can stop
     * it.
     */
    protected void performTripCalculation() {
        LifeCycleAwareSource<TripCalculationEvent> tripCalculationSource = addLifeCycleAwareSource(
                view.getUseCases().getApiTripCalculationRepository().performTripCalculation(FORM.instance()),
                single ->
                        single.doOnSuccess(this::onTripCalculationEventReceived)
                                .doOnError(this::onTripCalculationError)
        );

        view.getLoaderViewHolder().show(tripCalculationSource.getFinishCompletable(), 1000);
        tripCalculationDisposable = tripCalculationSource;
    }

    /**
     * Calculation errors are tracked and then ignored, so the form keeps its previous price and
     * times.
     */
    private void onTripCalculationError(Throwable throwable) {
        AnalyticsManager.track(TRIP_RECALCULATION_FAIL);
        Inform.ignoreError(throwable);
    }


    /**
     * Subscribes only when no subscription is live; an error is treated like no discount, so
     * onDiscountReceived(null) runs.
     */
    private void getActiveDiscount() {
        if (activeDiscountDisposable.isDisposed()) {
            activeDiscountDisposable = view.getUseCases().getDiscountUseCase().getActiveDiscount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDiscountReceived, error -> onDiscountReceived(null));
        }
    }

    private void registerActiveUserUpdatedDisposable() {
        if (activeUserDisposable.isDisposed()) {
            // skip(1) drops the first emission, so only later user changes trigger
            // onActiveUserUpdated and its trip calculation.
            activeUserDisposable = view.getUseCases().getUserUseCase().getActiveUserStream().skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onActiveUserUpdated, Inform::ignoreError);
        }
    }

    private void registerActivePaymentsDisposable() {
        if (paymentsListDisposable.isDisposed()) {
            // As with the user stream, the first payment list is skipped and only later lists
            // reset the selected payment.
            paymentsListDisposable = view.getUseCases().getPaymentsUseCase().getPaymentListStream().skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPaymentsUpdated, Inform::ignoreError);
        }
    }

    @Override
    public void onConnectivityStatusChange(@Nonnull ConnectivityHelper.ConnectivityStatus status) {
        super.onConnectivityStatusChange(status);

        // Only AVAILABLE and LOST change the book button; any other status leaves it as it was.
        if (status == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            view.getBookingCard().setBookButtonEnabled(true);
        } else if (status == ConnectivityHelper.ConnectivityStatus.LOST) {
            view.getBookingCard().setBookButtonEnabled(false);
        }
    }

    /**
     * A non-null discount is stored and shown. A null one clears the stored discount only when
     * campaigns are enabled, and in that case the list is not rebuilt, so an old campaign row
     * stays until the next rebuild.
     */
    protected void onDiscountReceived(Discount discount) {
        ClientConfigEntity config = view.getUseCases().getClientConfigUseCase().getClientConfig();
        if (discount != null) {
            this.discount = discount;
            createBookingCardListItems();
        } else if (config.isCampaignsEnabled()) {
            this.discount = null;
        }
    }

    /**
     * Draws the stored route when FORM has one; with no route coordinates nothing is drawn.
     */
    private void validateShowTripRoute() {
        if (FORM.routeCoordinates != null) {
            List<Coordinate> routePoints = MapsUtil.toCoordinates(MapsUtil.latLngs(FORM.routeCoordinates));
            view.getMapViewHolder().showTripRoute(routePoints, null);
        }
    }

    /**
     * Converts the campaign area points into map coordinates, one per area point, and outlines
     * that zone; without a campaign calculation no zone is shown.
     */
    private void evaluateShowHappyHourRegion() {
        CampaignRegionTripModel campaignRegionTripModel = FORM.getCampaignRegionTripCalculation();
        if (campaignRegionTripModel != null) {
            List<Coordinate> coordinates = new ArrayList<>();
            for (CoordinateModel c : campaignRegionTripModel.area) {
                coordinates.add(Coordinate.create(c.getLat(), c.getLon()));
            }
            view.getMapViewHolder().showHappyHourZone(coordinates);
        }
    }

    private void onTripCalculationEventReceived(TripCalculationEvent tripCalculationEvent) {
        // The event calls back exactly the handler method that matches its kind: the result path
        // updates the form, and the other methods open a dialog.
        tripCalculationEvent.accept(new TripCalculationEvent.Handler() {
            @Override
            public void onResult(@Nonnull TripCalculation tripCalculation) {
                AnalyticsManager.track(TRIP_RECALCULATION_SUCCESS);
                onTripCalculationSuccess(tripCalculation);
            }

            @Override
            public void onTimeRestriction(@Nullable DateTime suggestedTime) {
                // Time-restriction and no-quota results show their own dialogs with an optional
                // suggested time; their choices return to the onTimeRestriction and onNoQuota
                // callbacks.
                view.showDialog(TimeRestrictionErrorDialog.newInstance(suggestedTime), TimeRestrictionErrorDialog.DIALOG_TAG);
            }

            @Override
            public void onNoQuota(@Nullable DateTime suggestedTime) {
                view.showDialog(NoQuotaErrorDialog.newInstance(suggestedTime), NoQuotaErrorDialog.DIALOG_TAG);
            }

            @Override
            public void onOrderTooLong() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_dialog_no_cars_title),
                        fromId(R.string.error_dialog_order_too_long_message),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onNoRoute() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_dialog_something_went_wrong),
                        fromId(R.string.error_dialog_no_route_message),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onNoDistance() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_dialog_no_distance_title),
                        fromId(R.string.error_dialog_no_distance_message),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onNoNetwork() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_title),
                        fromId(R.string.error_api_no_connection),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onTravelAccountUnsupported() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_dialog_travel_account_unsupported_title),
                        fromId(R.string.error_dialog_travel_account_unsupported_message),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onNoFleetAvailable() {
                // The brand from the client config is passed as a parameter of the message key,
                // while the dialog title uses the same resource id without parameters.
                StringKey brandKey = StringKey.fromValue(view.getUseCases().getClientConfigUseCase().getClientConfig().getBrand());
                StringKey messageKey = StringKey.fromId(R.string.error_dialog_location_unavailable_title, brandKey);

                MessageData messageData = new MessageData(
                        DIALOG_TAG_NO_FLEET_ERROR,
                        fromId(R.string.error_dialog_location_unavailable_title),
                        messageKey,
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }

            @Override
            public void onPreBookTooCloseToNow() {
                // Shows the same warning as onDateTimeDialogNotCancelable, so its buttons are
                // handled in the DIALOG_TAG_PRE_BOOK_TOO_CLOSE case.
                MessageData messageData = new MessageData(
                        DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                        fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
                        fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
                        fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                        fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
                );

                showGenericModalDialog(messageData, false);
            }

            @Override
            public void onUnknownError() {
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.error_title),
                        fromId(R.string.error_api_other),
                        DIALOG_OK,
                        null
                );

                showGenericErrorDialog(messageData);
            }
        });
    }

    /**
     * Commits a staged booking time, deciding pre-booking from that time, and clears the staging
     * slot so it is applied only once; then stores the calculated times, price, attributes and
     * promotions and rebuilds the card.
     */
    protected void onTripCalculationSuccess(TripCalculation tripCalculation) {
        if (FORM.currentBookingTime != null) {
            boolean isPreBooking = BookingHelpers.isPrebooked(FORM.currentBookingTime.getTime(), false);
            FORM.builder
                    .setBookingTime(FORM.currentBookingTime)
                    .setPreBooking(isPreBooking);

            FORM.currentBookingTime = null;
        }

        FORM.builder
                .setPickupTime(tripCalculation.getPickupTime())
                .setArrivalTime(tripCalculation.getArrivalTime())
                .setBookingPrice(tripCalculation.getBookingPrice())
                .setAvailableOrderAttributes(tripCalculation.getOrderAttributes())
                .setPromotions(tripCalculation.getPromotions());

        createBookingCardListItems();
    }

    private void onActiveUserUpdated(UserEntity updatedActiveUser) {
        // During a booking attempt the user update is ignored, so it cannot overwrite contact info
        // or custom fields that a fix-up dialog just set.
        if (isValidatingBooking) return;

        UserUseCase userUseCase = view.getUseCases().getUserUseCase();

        // The form's custom fields are replaced by the user's, keyed by field id; a user with no
        // custom fields leaves an empty map.
        Map<Integer, String> requiredPaymentInfoMap = new HashMap<>();
        for (CustomField customField : updatedActiveUser.getCustomFields()) {
            requiredPaymentInfoMap.put(customField.getId(), customField.getData());
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentInfoMap);

        if (userUseCase.isLoggedIn()) {
            FORM.builder.setContactInfo(userUseCase.getContactInfo());
        }

        // An unauthorized logged-in user is logged out and told so, and is sent to the splash
        // screen when anonymous accounts are disabled; an unauthorized anonymous state tries to
        // create an anonymous user and shows a network error if that fails.
        if (!updatedActiveUser.isAuthorized()) {
            if (userUseCase.isLoggedIn()) {
                userUseCase.logoutUser();
                MessageData messageData = new MessageData(
                        null,
                        fromId(R.string.user_logged_out_title),
                        fromId(R.string.user_logged_out_message),
                        DIALOG_OK,
                        null
                );

                showGenericModalDialog(messageData);
                if (!view.getUseCases().getClientConfigUseCase().getClientConfig().isAnonymousAccountsEnabled()) {
                    view.showSplashScreenActivity();
                }
            } else if (!userUseCase.createAnonymousUser()) {
                view.showGenericNetworkError();
            }
        }

        // Vouchers, discount and price are then refreshed for the possibly changed user.
        fetchAvailableVouchers();
        getActiveDiscount();
        performTripCalculation();
    }

    /**
     * The new list itself is not read; the provider's default payment becomes the selected
     * payment.
     */
    protected void onPaymentsUpdated(List<Payment> updatedPaymentList) {
        PaymentsProvider paymentsProvider = view.getUseCases().getPaymentsProvider();
        Payment defaultPayment = paymentsProvider.getDefaultPayment();
        FORM.builder.setSelectedPayment(defaultPayment);
        createBookingCardListItems();
    }

    /**
     * Clears the form and the drawn route before moving back to the from-map state.
     */
    private void cancelBooking() {
        resetFormToDefaultValues();
        FORM.routeCoordinates = null;
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    protected void onBookTripButtonClicked() {
        validateBookingInformation();
    }

    /**
     * Marks a booking attempt in progress and hands the form to the use case, which answers
     * through onBookingValidated or one of the onCreateBooking callbacks.
     */
    private void validateBookingInformation() {
        isValidatingBooking = true;

        CreateBookingUseCase createBookingUseCase = view.getUseCases().getCreateBookingUseCase();
        createBookingUseCase.setIgnoreExistingBookingValidation(ignoreExistingBookingValidation);
        createBookingUseCase.validateBooking(FORM.instance());
    }

    @Override
    public void onBookingValidated() {
        super.onBookingValidated();

        AnalyticsManager.track(BOOK_TRIP);
        // Both flags are cleared so the next attempt starts with a fresh duplicate check; the flow
        // then moves on to performing the booking.
        isValidatingBooking = false;
        ignoreExistingBookingValidation = false;
        BookingFlow.getInstance().setState(BookingFlow.State.PERFORM_BOOKING);
    }

    @Override
    public void onCreateBookingInvalidContactInfo() {
        super.onCreateBookingInvalidContactInfo();

        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        boolean hasLoggedInUser = userUseCase.isLoggedIn();
        // The delegate decides what saving the dialog does: logged-in users may go through phone
        // verification first, anonymous users go straight back to validation.
        editTravellerDialogDelegate = hasLoggedInUser ? BOOKING_LOGGED_IN_USER_EDIT_TRAVELLER_DELEGATE : BOOKING_ANON_USER_EDIT_TRAVELLER_DELEGATE;
        ContactInfo contactInfo = FORM.instance().getContactInfo();
        EditTravellerDialog.InstanceBuilder builder = EditTravellerDialog.builder(contactInfo)
                .setActionText(fromId(R.string.booking_confirm_booktrip))
                .setShowSignInButton(shouldShowSignInButton())
                .setVerifyPhoneNumber(hasLoggedInUser && userUseCase.getActiveUser().getNeedsPhoneVerification());

        EditTravellerDialog editTravellerDialog;
        // A logged-in user without a phone number gets a header asking to add one.
        if (hasLoggedInUser && !contactInfo.hasPhoneNumber()) {
            editTravellerDialog = builder
                    .setWithHeader(fromId(R.string.booking_profile_add_phonenumber))
                    .build();
        } else {
            editTravellerDialog = builder.build();
        }

        view.showDialog(editTravellerDialog);
    }

    @Override
    public void onCreateBookingNeedsPhoneNumberVerification() {
        super.onCreateBookingNeedsPhoneNumberVerification();

        UserUseCase userUseCase = view.getUseCases().getUserUseCase();
        ContactInfo userContactInfo = userUseCase.getContactInfo();

        // With a phone number on the user's profile, verification starts directly; otherwise the
        // user's own contact info is edited first, with phone verification switched on.
        if (userContactInfo.hasPhoneNumber()) {
            view.showDialog(VerifyPhoneNumberDialog.newInstance(
                    fromId(R.string.verify_phone_number_during_booking_dialog_header),
                    userContactInfo.getPhoneNumber()
            ));
        } else {
            editTravellerDialogDelegate = BOOKING_OTHER_TRAVELLER_BUT_LOGGED_IN_USER_NEEDS_PHONE_VERIFICATION_DELEGATE;
            EditTravellerDialog editTravellerDialog = EditTravellerDialog.builder(userContactInfo)
                    .setWithHeader(fromId(R.string.booking_profile_add_phonenumber))
                    .setActionText(DIALOG_SAVE)
                    .setVerifyPhoneNumber(true)
                    .build();

            view.showDialog(editTravellerDialog);
        }
    }

    @Override
    public void onCreateBookingInvalidInvoiceData(String invoiceInstruction) {
        super.onCreateBookingInvalidInvoiceData(invoiceInstruction);
        // The use case's invoice instruction is passed into the custom fields dialog, whose result
        // returns to onCustomFieldsDialogUpdated and re-runs validation.
        view.showDialog(CustomFieldsDialog.newInstanceDuringBooking(invoiceInstruction));
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
        super.onCreateBookingInvalidFlightNumber();
        view.showDialog(FlightNumberDialog.newInstanceDuringBooking(FORM.instance().getFlightData()));
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
        super.onCreateBookingInvalidPassengerOptions();
        // Opened with true here, unlike the card row path; the choice returns to
        // onPassengerOptionSelected, which re-runs validation.
        view.showDialog(SelectPassengerOptionDialog.newInstance(FORM.instance().getPassengerOption(), true));
    }

    @Override
    public void onCreateBookingWarningExisting() {
        super.onCreateBookingWarningExisting();
        // Builds a standard dialog with a confirm button and a neutral cancel button; it is shown
        // under the tag that onGenericDialogButtonClicked checks for duplicate bookings.
        StandardDialogFragment.BundleBuilder bundleBuilder = new StandardDialogFragment.BundleBuilder()
                .addHeader(R.string.book_trip_duplicate_title)
                .addSubHeader(R.string.book_trip_duplicate_message)
                .addPositiveButton(R.string.book_trip_duplicate_action)
                .addNeutralButton(R.string.dialog_cancel);

        GenericStandardDialog standardDialog = GenericStandardDialog.newInstance(bundleBuilder.build());
        view.showDialog(standardDialog, DIALOG_TAG_EXISTING_BOOKING_WARNING);
    }

    @Override
    public void selectTravellerDialogProfileSelected(ContactInfo newContactInfo) {
        super.selectTravellerDialogProfileSelected(newContactInfo);
        // Choosing a profile only sets the form's traveller; the remembered other traveller stays
        // unchanged.
        FORM.builder.setContactInfo(newContactInfo);
        createBookingCardListItems();
    }

    @Override
    public void selectTravellerDialogOtherTravellerSelected(ContactInfo otherTraveller) {
        super.selectTravellerDialogOtherTravellerSelected(otherTraveller);
        FORM.builder.setContactInfo(otherTraveller);
        // The other traveller is remembered in FORM so SelectTravellerDialog can offer it again
        // later.
        FORM.otherTravellerContactInfo = otherTraveller;
        createBookingCardListItems();
    }

    /**
     * Used for card taps by anonymous users: saving updates the user's stored contact info and the
     * form without starting validation, and signing in switches to the traveller selection with
     * the user's own profile selected.
     */
    private final EditTravellerDialog.Delegate ANON_USER_EDIT_TRAVELLER_DELEGATE = new EditTravellerDialog.Delegate() {

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            UserUseCase userUseCase = view.getUseCases().getUserUseCase();
            userUseCase.updateContactInfo(contactInfo);
            FORM.builder.setContactInfo(contactInfo);
            createBookingCardListItems();
        }

        @Override
        public void onEditTravellerDialogCancelled() {
            // Nothing to do
        }

        @Override
        public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
            FORM.builder.setContactInfo(contactInfo);
            createBookingCardListItems();
            view.showDialog(SelectTravellerDialog.newInstance(contactInfo, FORM.otherTravellerContactInfo, true));
        }
    };

    /**
     * Used during a booking attempt by anonymous users: saving stores the contact info and
     * immediately re-runs validation.
     */
    private final EditTravellerDialog.Delegate BOOKING_ANON_USER_EDIT_TRAVELLER_DELEGATE = new EditTravellerDialog.Delegate() {

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            AnalyticsManager.track(TRAVELLER_ADD_TO_BOOK);
            view.getUseCases().getUserUseCase().updateContactInfo(contactInfo);
            FORM.builder.setContactInfo(contactInfo);
            createBookingCardListItems();
            validateBookingInformation();
        }

        @Override
        public void onEditTravellerDialogCancelled() {
            // Nothing to do
        }

        @Override
        public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
            // Nothing to do
        }
    };

    /**
     * Used during a booking attempt by logged-in users: saving updates form and user, then either
     * asks for phone verification, whose result returns to onVerifyPhoneNumberDialogDismissed, or
     * re-runs validation.
     */
    private final EditTravellerDialog.Delegate BOOKING_LOGGED_IN_USER_EDIT_TRAVELLER_DELEGATE = new EditTravellerDialog.Delegate() {

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            UserUseCase userUseCase = view.getUseCases().getUserUseCase();
            FORM.builder.setContactInfo(contactInfo);
            userUseCase.updateContactInfo(contactInfo);
            createBookingCardListItems();

            if (userUseCase.getActiveUser().getNeedsPhoneVerification()) {
                view.showDialog(VerifyPhoneNumberDialog.newInstance(
                        fromId(R.string.verify_phone_number_during_booking_dialog_header),
                        contactInfo.getPhoneNumber()
                ));
            } else {
                validateBookingInformation();
            }
        }

        @Override
        public void onEditTravellerDialogCancelled() {
            // Nothing to do
        }

        @Override
        public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
            // Nothing to do
        }
    };

    /**
     * Used when the traveller is someone else but the logged-in user lacks a phone number: saving
     * updates only the user's own contact info and leaves the form's traveller as it is, then
     * verifies or re-runs validation.
     */
    private final EditTravellerDialog.Delegate BOOKING_OTHER_TRAVELLER_BUT_LOGGED_IN_USER_NEEDS_PHONE_VERIFICATION_DELEGATE = new EditTravellerDialog.Delegate() {

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            UserUseCase userUseCase = view.getUseCases().getUserUseCase();
            userUseCase.updateContactInfo(contactInfo);

            if (userUseCase.getActiveUser().getNeedsPhoneVerification()) {
                StringKey verifyPhoneNumberKey = fromId(R.string.verify_phone_number_during_booking_dialog_header);
                view.showDialog(VerifyPhoneNumberDialog.newInstance(verifyPhoneNumberKey, contactInfo.getPhoneNumber()));
            } else {
                validateBookingInformation();
            }
        }

        @Override
        public void onEditTravellerDialogCancelled() {
            // Nothing to do
        }

        @Override
        public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
            // Nothing to do
        }
    };

    public boolean isShowPreBookingToCloseToNowDialog() {
        return showPreBookingToCloseToNowDialog;
    }

    public void setShowPreBookingToCloseToNowDialog(boolean showPreBookingToCloseToNowDialog) {
        this.showPreBookingToCloseToNowDialog = showPreBookingToCloseToNowDialog;
    }

    /**
     * Rebuilds FORM from an existing booking after a reset: contact info, addresses, first order
     * attribute, voucher, custom fields, times, payment, message, flight and price.
     */
    protected void prepareBookingForm(Booking booking) {
        resetFormToDefaultValues();

        view.getUseCases().getCarOptionsUseCase()
                .setAvailableAttributes(view.getUseCases().getClientConfigUseCase().getClientConfig().getOrderAttributes());

        ContactInfo userContactInfo = view.getUseCases().getUserUseCase().getContactInfo();
        ContactInfo contactInfo = booking.contactInfo();
        FORM.builder.setContactInfo(contactInfo);
        // The booking's contact is remembered as the other traveller only when it is neither the
        // user's own nor the empty contact.
        if (!contactInfo.equals(userContactInfo) && !contactInfo.equals(ContactInfo.EMPTY)) {
            FORM.otherTravellerContactInfo = contactInfo;
        }

        // Empty addresses are skipped, so the values from the reset stay in place for those
        // locations.
        if (!booking.fromAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress()));
        }

        if (!booking.toAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, booking.toAddress()));
        }

        if (!booking.viaAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress()));
        }

        // Only the first order attribute of the booking is kept as the selection; a null or empty
        // list leaves it unset.
        if (booking.orderAttributesV2() != null && !booking.orderAttributesV2().isEmpty()) {
            FORM.builder.setSelectedOrderAttributeV2(booking.orderAttributesV2().get(0));
        }

        // The booking's voucher is also kept in appliedVoucherFromBooking, which onVoucherClicked
        // passes to the picker while editing.
        if (booking.hasVoucher()) {
            FORM.appliedVoucherFromBooking = booking.voucher();
            FORM.builder.setSelectedVoucher(booking.voucher());
        }

        Map<Integer, String> requiredPaymentInfo = new HashMap<>();
        for (CustomField customField : booking.customFields()) {
            requiredPaymentInfo.put(customField.getId(), customField.getData());
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentInfo);
        // A pre-booked booking keeps its pickup time as a Pickup booking time; otherwise the time
        // becomes Now, while the stored pickup and arrival times are copied either way.
        FORM.builder.setPreBooking(booking.isPreBooked())
                .setBookingTime(booking.isPreBooked() ? BookingTime.create(BookingTimeType.Pickup, booking.pickupTime()) : BookingTime.NOW)
                .setSelectedOrderAttributes(booking.options().getTripAttributesAsString())
                .setAvailableOrderAttributes(view.getUseCases().getClientConfigUseCase().getClientConfig().getOrderAttributes())
                .setSelectedPayment(booking.paymentData())
                .setMessageToDriver(booking.messageToDriver())
                .setFlightData(booking.flightNumber())
                .setPickupTime(booking.pickupTime())
                .setArrivalTime(booking.arrivalTime());

        TripPrice bookingPrice = booking.price();
        // The booked price fills the first three amounts of the price object and the four
        // remaining numeric slots are zero, with the booking's currency.
        FORM.builder.setBookingPrice(new MutableBookingPrice(bookingPrice.getPrice(), bookingPrice.getPrice(), bookingPrice.getPrice(), 0d, 0d, 0d, 0d, bookingPrice.getCurrency()));
    }

    protected void cancelEditBooking() {

    }
}
