/*
 * Shows a prompt inviting the user to rate the app on the Play Store, with a rate button and a
 * neutral secondary button. Its repository and user dependencies are injected through accept.
 * Pressing the rate button records, for the active user, that they rated the app and then opens
 * the store listing. Any button press then dismisses the dialog.
 */
package com.landavik.content.booking.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.application.AppRepository;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.user.UserUseCase;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class PlayStoreRatingDialog extends StandardDialogFragment implements InjectableFragment {
	public static final String DIALOG_TAG = PlayStoreRatingDialog.class.getName();

	@Inject
	AppRepository appRepository;

	@Inject
	UserUseCase userUseCase;

	public static PlayStoreRatingDialog newInstance() {
		Bundle arguments = new BundleBuilder()
				.addPositiveButton(R.string.rate_app_external_action_play_store)
				.addNeutralButton(R.string.rate_app_external_secondary_action)
				.build();

		PlayStoreRatingDialog fragment = new PlayStoreRatingDialog();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_entry_play_store_rating, container, false);
	}

	@Override
	protected void onButtonClicked(@Nonnull View view, int which) {
		// 0: positive button
		if (which == 0) {
			// Recorded under the active user's id before the store is opened.
			appRepository.setUserRatedAppOnPlaystore(userUseCase.getActiveUser().getId());
			redirectUserToPlaystore();
		}
		dismiss();
	}

	public void redirectUserToPlaystore(){
		// The ".debug" part is removed so a debug build opens the listing for the package name
		// without it, e.g. com.example.app.debug becomes com.example.app.
		String packageName = getContext().getPackageName().replace(".debug", "");
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			// Reached when no installed app handles the market: scheme, in which case the listing
			// is opened as a web page instead.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	@Override
	protected void onCancel() {

	}

	@Override
	public String getDialogTag() {
		return null;
	}

	@Override
	protected void onDismiss() {

	}

	@Override
	public void accept(@Nonnull FragmentInjector injector) {
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(Object callback) {
		return false;
	}
}
