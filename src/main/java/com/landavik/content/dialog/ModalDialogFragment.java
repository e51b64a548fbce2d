/*
 * Builds a modal dialog from a layout with a header, an optional custom view and up to three
 * buttons, configured by a ModalDialogFragmentStyle carried in the fragment arguments.
 * onCreateView inflates the layout and finds the containers and buttons; onViewCreated binds the
 * header views, reads the style and calls setDialogStyle to fill texts, colors and click
 * listeners. Each button click reports its BaseDialogFragment index to onButtonClicked, and
 * BundleBuilder produces the arguments bundle.
 */
package com.landavik.content.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

public abstract class ModalDialogFragment extends BaseDialogFragment {

	/**
	 * BundleBuilder.build stores the style under this key and onViewCreated reads it back, so both
	 * sides depend on it.
	 */
	private static final String BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.MODAL_STYLE";

	/**
	 * Filled by ButterKnife.bind in onViewCreated, so these stay null until then; the buttons and
	 * header group are instead looked up by hand in onCreateView.
	 */
	@BindView(R.id.dialog_subheader_text)
	TextView subHeaderText;
	@BindView(R.id.dialog_header_text)
	TextView headerText;
	@BindView(R.id.dialog_header_spacing)
	View headerSpacing;

	ViewGroup dialogHeaderView;
	Button primaryButton;
	Button secondaryButton;
	Button tertiaryButton;
	/**
	 * The view returned by the subclass's onCreateCustomView, or null when the dialog has none.
	 */
	private View customView;

	/**
	 * Starts as an empty style, so when the arguments hold no style every button is hidden and the
	 * header group too, if it exists.
	 */
	private ModalDialogFragmentStyle modalDialogFragmentStyle = new ModalDialogFragmentStyle();
	private boolean isViewCreated = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses choose the layout through getLayoutResourceId, so any replacement must keep
		// every id looked up here.
		View root = inflater.inflate(getLayoutResourceId(), container, false);

		ViewGroup customLayout = (ViewGroup) root.findViewById(R.id.dialog_custom_layout);
		dialogHeaderView = (ViewGroup) root.findViewById(R.id.dialog_header_layout);

		primaryButton = (Button) root.findViewById(R.id.dialog_primary_button);
		secondaryButton = (Button) root.findViewById(R.id.dialog_secondary_button);
		tertiaryButton = (Button) root.findViewById(R.id.dialog_tertiary_button);

		// The custom layout is passed as the inflation container, but attaching the view happens
		// here; with no view the empty container is set to GONE.
		customView = onCreateCustomView(inflater, customLayout, savedInstanceState);
		if (customView != null) {
			customLayout.addView(customView);
		} else {
			customLayout.setVisibility(View.GONE);
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Binding has to come before setDialogStyle, which writes to headerText, subHeaderText and
		// headerSpacing.
		ButterKnife.bind(ModalDialogFragment.this, view);

		// For a cancelable dialog a tap on the root view cancels it, which ends in onCancel and
		// the cancelled callback; non-cancelable dialogs get no such listener.
		if (isCancelable()) {
			view.setOnClickListener((view1) -> ModalDialogFragment.this.cancel());
		}

		isViewCreated = true;
		// getArguments() must be non-null here, so instances need arguments set, as the
		// newInstance methods do; a missing style keeps the current default.
		ModalDialogFragmentStyle dialogStyle = getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE);
		modalDialogFragmentStyle = (dialogStyle != null) ? dialogStyle : modalDialogFragmentStyle;
		setDialogStyle(modalDialogFragmentStyle);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		  return new Dialog(getActivity(),R.style.DialogTheme);
	}

	public void cancel() {
		// Goes through the Dialog's cancel, so the fragment's onCancel runs and forwards the
		// cancel event.
		getDialog().cancel();
	}

	protected View getCustomView() {
		return customView;
	}

	/**
	 * Stores the style first and applies it only once views are bound. The header group is hidden
	 * when both texts are missing; otherwise each text is shown or hidden alone and the spacing is
	 * hidden whenever either is missing. Example: header only gives a visible header, hidden
	 * subheader and hidden spacing.
	 */
	private void setDialogStyle(@Nonnull ModalDialogFragmentStyle modalDialogFragmentStyle) {
		this.modalDialogFragmentStyle = modalDialogFragmentStyle;

		if (!isViewCreated || getView() == null) {
			return;
		}

		final AndroidTranslate translator = new AndroidTranslate(getContext());

		// When dialogHeaderView is null and both texts are missing, the else branch runs instead
		// and hides both texts and the spacing one by one.
		if (!modalDialogFragmentStyle.hasHeaderText() && !modalDialogFragmentStyle.hasSubHeaderText() && dialogHeaderView != null) {
			dialogHeaderView.setVisibility(View.GONE);
		} else {
			if (modalDialogFragmentStyle.hasHeaderText()) {
				headerText.setVisibility(View.VISIBLE);
				headerText.setText(modalDialogFragmentStyle.headerText.toString(translator));
			} else {
				headerText.setVisibility(View.GONE);
				headerSpacing.setVisibility(View.GONE);
			}
			if (modalDialogFragmentStyle.hasSubHeaderText()) {
				subHeaderText.setVisibility(View.VISIBLE);
				subHeaderText.setText(modalDialogFragmentStyle.subHeaderText.toString(translator));
			} else {
				subHeaderText.setVisibility(View.GONE);
				headerSpacing.setVisibility(View.GONE);
			}
		}
		if (modalDialogFragmentStyle.hasPrimaryButton()) {
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(modalDialogFragmentStyle.primaryButtonText.toString(translator));
			// A color of 0 means none was given, as the builder's shorter overloads pass 0, so the
			// layout's own text color stays; a positive value is used as a color resource id for
			// ContextCompat.getColor.
			if (modalDialogFragmentStyle.primaryTextColor > 0) {
				primaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.primaryTextColor));
			}
			// Reports PRIMARY_BUTTON_INDEX, which equals DialogInterface.BUTTON_POSITIVE; the
			// secondary and tertiary buttons report the negative and neutral values.
			primaryButton.setOnClickListener((view) -> onButtonClicked(view, BaseDialogFragment.PRIMARY_BUTTON_INDEX));
		} else {
			primaryButton.setVisibility(View.GONE);
		}
		if (modalDialogFragmentStyle.hasSecondaryButton()) {
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(modalDialogFragmentStyle.secondaryButtonText.toString(translator));
			secondaryButton.setOnClickListener((view) -> onButtonClicked(view, BaseDialogFragment.SECONDARY_BUTTON_INDEX));
			if (modalDialogFragmentStyle.secondaryTextColor > 0) {
				secondaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.secondaryTextColor));
			}
		} else {
			secondaryButton.setVisibility(View.GONE);
		}
		if (modalDialogFragmentStyle.hasTertiaryButton()) {
			tertiaryButton.setVisibility(View.VISIBLE);
			tertiaryButton.setText(modalDialogFragmentStyle.tertiaryButtonText.toString(translator));
			tertiaryButton.setOnClickListener((view) -> onButtonClicked(view, BaseDialogFragment.TERTIARY_BUTTON_INDEX));
			if (modalDialogFragmentStyle.tertiaryTextColor > 0) {
				tertiaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.tertiaryTextColor));
			}
		} else {
			tertiaryButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Return the layout resource of the dialog.
	 * 
	 * @return
	 */
	protected int getLayoutResourceId() {
		return R.layout.dialog_modal;
	}

	/**
	 * Build a dialog.
	 *
	 */
	public static class BundleBuilder {

		/**
		 * A single style object that every add method changes; calling an add method twice for the
		 * same slot replaces the earlier text and color.
		 */
		private final ModalDialogFragmentStyle style = new ModalDialogFragmentStyle();

		@Nonnull
		public BundleBuilder addHeader(int headerTextResource) {
			return addHeader(StringKey.fromId(headerTextResource));
		}

		@Nonnull
		public BundleBuilder addHeader(StringKey headerText) {
			style.headerText = headerText;
			return this;
		}

		@Nonnull
		public BundleBuilder addSubHeader(int subHeaderTextResource) {
			return addSubHeader(StringKey.fromId(subHeaderTextResource));
		}

		@Nonnull
		public BundleBuilder addSubHeader(StringKey subHeaderText) {
			style.subHeaderText = subHeaderText;
			return this;
		}

		@Nonnull
		public BundleBuilder addPrimaryButton(int primaryButtonTextResource) {
			return addPrimaryButton(StringKey.fromId(primaryButtonTextResource), 0);
		}

		@Nonnull
		public BundleBuilder addPrimaryButton(int primaryButtonTextResource, int primaryTextColorResouce) {
			return addPrimaryButton(StringKey.fromId(primaryButtonTextResource), primaryTextColorResouce);
		}

		@Nonnull
		public BundleBuilder addPrimaryButton(StringKey primaryButtonText) {
			return addPrimaryButton(primaryButtonText, 0);
		}

		@Nonnull
		public BundleBuilder addPrimaryButton(StringKey primaryButtonText, int primaryTextColorResouce) {
			style.primaryButtonText = primaryButtonText;
			style.primaryTextColor = primaryTextColorResouce;
			return this;
		}

		@Nonnull
		public BundleBuilder addSecondaryButton(int secondaryButtonTextResource) {
			return addSecondaryButton(StringKey.fromId(secondaryButtonTextResource), 0);
		}

		@Nonnull
		public BundleBuilder addSecondaryButton(StringKey secondaryButtonText) {
			return addSecondaryButton(secondaryButtonText, 0);
		}

		@Nonnull
		public BundleBuilder addSecondaryButton(StringKey secondaryButtonText, int secondaryTextColorResouce) {
			style.secondaryButtonText = secondaryButtonText;
			style.secondaryTextColor = secondaryTextColorResouce;
			return this;
		}

		@Nonnull
		public BundleBuilder addTertiaryButton(int tertiaryButtonTextResource) {
			return addTertiaryButton(StringKey.fromId(tertiaryButtonTextResource), 0);
		}

		@Nonnull
		public BundleBuilder addTertiaryButton(StringKey tertiaryButtonText) {
			return addTertiaryButton(tertiaryButtonText, 0);
		}

		@Nonnull
		public BundleBuilder addTertiaryButton(StringKey tertiaryButtonText, int tertiaryTextColorResouce) {
			style.tertiaryButtonText = tertiaryButtonText;
			style.tertiaryTextColor = tertiaryTextColorResouce;
			return this;
		}

		@Nonnull
		public Bundle build() {
			Bundle dialogBundle = new Bundle();
			dialogBundle.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style);
			return dialogBundle;
		}

	}

}
