/*
 * Presents a picker between the user's own profile contact and one other traveller, both rebuilt
 * from contact fields stored in the arguments bundle. Tapping a row reports that contact to the
 * Delegate set through attachCallback, then dismisses. The edit and add controls open an
 * EditTravellerDialog as a child fragment. Its results come back through this class's
 * EditTravellerDialog.Delegate methods, which forward them to one of two inner delegates chosen by
 * the row being edited. That choice is also written into the arguments, so onViewCreated can
 * restore the routing when the fragment is recreated.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SelectTravellerDialog extends StandardDialogFragment implements InjectableFragment, EditTravellerDialog.Delegate {

    /**
     * Each ContactInfo is split into first name, last name and a Serializable phone number under
     * these keys, and onViewCreated rebuilds it through TripContactInfo.create.
     */
    private static final String BUNDLE_KEY_TRAVELLER_FIRST_NAME = "com.landavik.content.booking.dialog.TRAVELLER_FIRST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_LAST_NAME = "com.landavik.content.booking.dialog.TRAVELLER_LAST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_PHONENUMBER = "com.landavik.content.booking.dialog.TRAVELLER_PHONENUMBER";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME = "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_FIRST_NAME";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME = "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_LAST_NAME";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER = "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_PHONENUMBER";
    /**
     * Decides which of the two icons is drawn as selected, but only when another traveller exists.
     */
    private static final String BUNDLE_KEY_IS_PROFILE_SELECTED = "com.landavik.content.booking.dialog.BUNDLE_KEY_IS_PROFILE_SELECTED";
    /**
     * Absent until an edit dialog has been started; true means the profile is being edited, false
     * the other traveller.
     */
    private static final String BUNDLE_KEY_IS_EDITING_PROFILE = "com.landavik.content.booking.dialog.BUNDLE_KEY_IS_EDITING_PROFILE";

    public static String DIALOG_TAG = SelectTravellerDialog.class.getSimpleName();
    @BindView(R.id.select_traveller_dialog_profile_name) TextView profileName;
    @BindView(R.id.traveller_name) TextView travellerName;
    @BindView(R.id.select_traveller_dialog_profile_number) TextView profilePhone;
    @BindView(R.id.traveller_phone_number) TextView travellerPhone;
    @BindView(R.id.select_traveller_dialog_traveller_layout)LinearLayout travellerLayout;
    @BindView(R.id.layout_add_traveller) LinearLayout addOtherTraveller;
    @BindView(R.id.select_traveller_dialog_traveller_icon_profile) ImageView iconProfile;
    @BindView(R.id.icon_traveller) ImageView iconTraveller;
    /**
     * Both fields start as ContactInfo.EMPTY so the setup methods always have a value to read. The
     * other traveller stays EMPTY unless its stored first name is non-empty.
     */
    ContactInfo profileContactInfo = ContactInfo.EMPTY;
    ContactInfo otherTravellerContactInfo = ContactInfo.EMPTY;
    private Delegate delegate;
    private FragmentInjector fragmentInjector;
    /**
     * Target of the forwarded EditTravellerDialog callbacks. It stays null until an edit starts or
     * onViewCreated restores it, and while it is null the forwarding methods do nothing.
     */
    private EditTravellerDialog.Delegate editTravellerDialogDelegate;
    /**
     * Used while the profile is edited: the changed profile becomes the selection and this dialog
     * closes, while sign-in and cancel are ignored.
     */
    private final EditTravellerDialog.Delegate EDIT_PROFILE_DIALOG_DELEGATE = new EditTravellerDialog.Delegate() {
        @Override public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            delegate.selectTravellerDialogProfileSelected(contactInfo);
            dismiss();

        }

        @Override public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {}

        @Override public void onEditTravellerDialogCancelled() {}
    };
    /**
     * Same as the profile case, but a changed contact is reported as the other traveller.
     */
    private final EditTravellerDialog.Delegate EDIT_OTHER_TRAVELLER_DIALOG_DELEGATE = new EditTravellerDialog.Delegate() {
        @Override public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            delegate.selectTravellerDialogOtherTravellerSelected(contactInfo);
            dismiss();
        }

        @Override public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {}

        @Override public void onEditTravellerDialogCancelled() {}
    };

    /**
     * otherTravellerInfo may be ContactInfo.EMPTY. Whatever its getters return is stored, and a
     * missing or empty first name later leaves the other traveller EMPTY.
     */
    public static SelectTravellerDialog newInstance(@Nonnull ContactInfo travellerContactInfo, @Nonnull ContactInfo otherTravellerInfo,
                                                    boolean isProfileSelected) {
        StringKey header = StringKey.fromId(R.string.booking_traveller_dialog_header);
        // The header comes from BundleBuilder, and the contact fields are added to that same
        // bundle.
        final Bundle arguments = new BundleBuilder().addHeader(header).build();
        arguments.putString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, travellerContactInfo.getFirstName());
        arguments.putString(BUNDLE_KEY_TRAVELLER_LAST_NAME, travellerContactInfo.getLastName());
        arguments.putSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER, travellerContactInfo.getPhoneNumber());
        arguments.putString(BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME, otherTravellerInfo.getFirstName());
        arguments.putString(BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME, otherTravellerInfo.getLastName());
        arguments.putSerializable(BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER, otherTravellerInfo.getPhoneNumber());
        arguments.putBoolean(BUNDLE_KEY_IS_PROFILE_SELECTED, isProfileSelected);
        final SelectTravellerDialog dialog = new SelectTravellerDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Nullable
    @Override protected View onCreateCustomView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is placed by the caller.
        return inflater.inflate(R.layout.dialog_traveller_picker, container, false);
    }

    @Override public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bundle.getString with a default returns "" both for a missing key and for a stored null,
        // so a null first name reads back as "". This keeps the isEmpty check below from failing.
        String travellerFirstName = getArguments().getString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, "");
        String travellerLastName = getArguments().getString(BUNDLE_KEY_TRAVELLER_LAST_NAME, "");
        Phonenumber.PhoneNumber travellerPhoneNumber = (Phonenumber.PhoneNumber) getArguments()
                .getSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER);
        String otherTravellerFirstName = getArguments().getString(BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME, "");
        String otherTravellerLastName = getArguments().getString(BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME, "");
        Phonenumber.PhoneNumber otherTravellerPhoneNumber = (Phonenumber.PhoneNumber) getArguments()
                .getSerializable(BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER);

        // The profile is always built, even from empty names and a null phone number.
        profileContactInfo = TripContactInfo.create(travellerFirstName, travellerLastName, travellerPhoneNumber);
        // For example, names "" and "Berg" leave the other traveller EMPTY, which hides its row
        // and shows the add-traveller row.
        if (!otherTravellerFirstName.isEmpty()) {
            otherTravellerContactInfo =
                    TripContactInfo.create(otherTravellerFirstName, otherTravellerLastName, otherTravellerPhoneNumber);
        }
        // Must run after both contacts are assigned, because all three methods read them.
        setUpIconImages();
        setupProfileFields();
        setupOtherTraveller();
        // The start methods write this key into the arguments. Reading it here lets results from
        // the edit dialog reach the matching inner delegate after this fragment is recreated with
        // the same arguments.
        if (getArguments().containsKey(BUNDLE_KEY_IS_EDITING_PROFILE)) {
            editTravellerDialogDelegate = getArguments().getBoolean(BUNDLE_KEY_IS_EDITING_PROFILE)
                    ? EDIT_PROFILE_DIALOG_DELEGATE : EDIT_OTHER_TRAVELLER_DIALOG_DELEGATE;
        }
    }

    /**
     * Assumes attachCallback has already set delegate.
     */
    @Override protected void onCancel() {
        delegate.selectTravellerDialogCancelled();
    }

    @Override protected void onButtonClicked(@Nonnull final View button, final int buttonIndex) {

    }

    @Override protected void onDismiss() {

    }

    @Override public String getDialogTag() {
        return DIALOG_TAG;
    }

    /**
     * The injector is kept so that onAttachFragment can inject child fragments with it.
     */
    @Override public void accept(@Nonnull final FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
        this.fragmentInjector.inject(this);
    }

    /**
     * Accepts only a Delegate. For any other object, delegate is left unchanged and false is
     * returned.
     */
    @Override protected boolean attachCallback(final Object callback) {
        if (callback instanceof Delegate) {
            this.delegate = (Delegate) callback;
        } else {
            return false;
        }
        return true;
    }

    /**
     * A child such as the EditTravellerDialog is injected with this dialog's injector before super
     * runs. It is then given this dialog as a callback, which works because this class implements
     * EditTravellerDialog.Delegate.
     */
    @Override public void onAttachFragment(final Fragment childFragment) {
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        BaseDialogFragment.attachCallbacks(childFragment, this);
    }

    @OnClick(R.id.select_traveller_dialog_profile_layout)
    public void onProfileClicked() {
        delegate.selectTravellerDialogProfileSelected(profileContactInfo);
        dismiss();
    }

    @OnClick(R.id.select_traveller_dialog_edit_profile_label)
    public void onEditProfileClicked() {
        startEditProfileDialog();
    }

    /**
     * The row is GONE while the other traveller is EMPTY, so this click only reports a traveller
     * that exists.
     */
    @OnClick(R.id.select_traveller_dialog_traveller_layout)
    public void onOtherTravellerClicked() {
        delegate.selectTravellerDialogOtherTravellerSelected(otherTravellerContactInfo);
        dismiss();
    }

    @OnClick(R.id.edit_traveller)
    public void onEditTravellerClicked() {
        startEditTravellerDialog();
    }

    /**
     * Adding and editing share one flow; when adding, the edit dialog starts from
     * ContactInfo.EMPTY.
     */
    @OnClick(R.id.layout_add_traveller)
    public void onAddTravellerClicked() {
        startEditTravellerDialog();
    }

    /**
     * With no other traveller, neither icon is changed and the layout's own drawables stay.
     * getDrawable is called without a theme.
     */
    public void setUpIconImages() {
        if (!otherTravellerContactInfo.isEmpty()) {
            if (getArguments().getBoolean(BUNDLE_KEY_IS_PROFILE_SELECTED)) {
                iconProfile.setImageDrawable(getResources().getDrawable(R.drawable.traveller_selected, null));
                iconTraveller.setImageDrawable(getResources().getDrawable(R.drawable.traveller_unselected, null));
            } else {
                iconProfile.setImageDrawable(getResources().getDrawable(R.drawable.traveller_unselected, null));
                iconTraveller.setImageDrawable(getResources().getDrawable(R.drawable.traveller_selected, null));
            }
        }
    }

    public void setupProfileFields() {
        String firstName = profileContactInfo.getFirstName();
        String lastName = profileContactInfo.getLastName();
        // For example, "Ana" and "Lind" display as "Ana Lind".
        String fullName = String.format("%s %s", firstName, lastName);
        profileName.setText(fullName);
        // With no phone number, a prompt string is shown in place of the number.
        if (!profileContactInfo.hasPhoneNumber()) {
            profilePhone.setText(R.string.booking_traveller_add_phonenumber);
        } else {
            profilePhone.setText(PhoneNumbersHelper.formatPhoneNumberAsNational(profileContactInfo.getPhoneNumber()));
        }

    }

    public void setupOtherTraveller() {
        travellerName.setText(otherTravellerContactInfo.getFullName());
        travellerPhone.setText(otherTravellerContactInfo.hasPhoneNumber() ?
                PhoneNumbersHelper.formatPhoneNumberAsNational(otherTravellerContactInfo.getPhoneNumber()) : "");
        // The two conditions are opposites, so exactly one of the traveller row and the add row is
        // visible.
        travellerLayout.setVisibility(otherTravellerContactInfo.isEmpty() ? View.GONE : View.VISIBLE);
        addOtherTraveller.setVisibility(otherTravellerContactInfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * These three methods receive the child EditTravellerDialog's results and pass them on to
     * whichever inner delegate is current.
     */
    @Override public void onEditTravellerDialogInfoChanged(final ContactInfo contactInfo) {
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogInfoChanged(contactInfo);
        }
    }

    @Override public void onEditTravellerDialogUserSignedIn(final ContactInfo contactInfo) {
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogUserSignedIn(contactInfo);
        }
    }

    @Override public void onEditTravellerDialogCancelled() {
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogCancelled();
        }
    }

    /**
     * The delegate and the flag are set before the dialog is shown so its result goes to the
     * profile path. It is shown through the child fragment manager so onAttachFragment wires it to
     * this dialog. Only the profile edit asks for phone number verification.
     */
    private void startEditProfileDialog() {
        editTravellerDialogDelegate = EDIT_PROFILE_DIALOG_DELEGATE;
        getArguments().putBoolean(BUNDLE_KEY_IS_EDITING_PROFILE, true);
        EditTravellerDialog.builder(profileContactInfo)
                .setWithHeader(StringKey.fromId(R.string.booking_traveller_edit_profile))
                .setVerifyPhoneNumber(true)
                .build()
                .show(getChildFragmentManager(), EditTravellerDialog.DIALOG_TAG);
    }

    /**
     * Uses the other-traveller path and shows the dialog without phone verification.
     */
    private void startEditTravellerDialog() {
        editTravellerDialogDelegate = EDIT_OTHER_TRAVELLER_DIALOG_DELEGATE;
        getArguments().putBoolean(BUNDLE_KEY_IS_EDITING_PROFILE, false);
        EditTravellerDialog.builder(otherTravellerContactInfo)
                .setWithHeader(StringKey.fromId(R.string.booking_traveller_edit_traveller))
                .build()
                .show(getChildFragmentManager(), EditTravellerDialog.DIALOG_TAG);
    }

    /**
     * Implemented by the object given to attachCallback. Each selection call is made just before
     * this dialog dismisses itself.
     */
    public interface Delegate {
        void selectTravellerDialogProfileSelected(ContactInfo contactInfo);

        void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo);

        void selectTravellerDialogCancelled();
    }
}
