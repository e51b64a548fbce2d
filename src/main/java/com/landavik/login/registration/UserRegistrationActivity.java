/*
 * Hosts the user registration screens. On first creation it adds the initial registration
 * fragment, telling it whether a voucher code came with the intent, and it keeps any preset
 * booking data to forward later. A back press first checks for the payment-selection fragment,
 * which sends the user to onboarding; otherwise an attached HandleOnBackPressed decides whether
 * default back handling runs. startBookingFlow ends registration by opening onboarding or the
 * booking flow and finishing this activity, and SocialTermsDialog calls it after a login.
 */
package com.landavik.login.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.analytics.ForcedLoginAnalyticsHelper;
import com.landavik.application.BaseSupportActivity;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.PresetBookingData;
import com.landavik.di.components.ActivityInjector;
import com.landavik.onboarding.OnboardingActivity;

import java.io.Serializable;

import javax.annotation.Nullable;

public class UserRegistrationActivity extends BaseSupportActivity
{
	public static final String ARGUMENT_PRESET_BOOKING_DATA = "ARGUMENT_PRESET_BOOKING_DATA";

	public static final String INTENT_EXTRA_VOUCHER_CODE = "INTENT_EXTRA_VOUCHER_CODE";

	// ---------------------------------------------------------------------------------------------
	// region Fields

	@Nullable
	private PresetBookingData presetBookingData;
	@Nullable
	private String voucherCode;

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Attributes

	public HandleOnBackPressed onBackPressedDelegate = new EMPTY_DELEGATE();

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Delegate

	public interface HandleOnBackPressed
	{
		boolean shouldPopFragment();
	}

	/**
	 * Default until attachCallback replaces it; it always allows the pop.
	 */
	private class EMPTY_DELEGATE implements HandleOnBackPressed
	{
		@Override
		public boolean shouldPopFragment()
		{
			return true;
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Lifecycle

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ForcedLoginAnalyticsHelper.setUserRegistrationIsActive();
		setContentView(R.layout.activity_user_registration);
		voucherCode = getIntent().getStringExtra(INTENT_EXTRA_VOUCHER_CODE);

		// This runs only on first creation: after recreation the fragment manager restores
		// existing fragments, and adding again would stack a duplicate.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_component, InitiazeUserRegistrationFragment.newIntance(voucherCode != null))
					.commit();
		}

		// The instanceof check also discards a missing extra or one of another type, leaving
		// presetBookingData null.
		Serializable presetBookingData = getIntent().getSerializableExtra(ARGUMENT_PRESET_BOOKING_DATA);

		if (presetBookingData instanceof PresetBookingData)
		{
			this.presetBookingData = (PresetBookingData) presetBookingData;
		}
	}

	@Override
	protected void onInject(ActivityInjector visitor)
	{
		visitor.inject(this);
	}

	public void attachCallback(Object delegate)
	{
		// Objects that do not implement HandleOnBackPressed are ignored, and the current delegate
		// stays in place.
		if (delegate instanceof HandleOnBackPressed)
		{
			onBackPressedDelegate = (HandleOnBackPressed) delegate;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back from the payment-selection screen leaves registration for onboarding instead of
		// popping.
		if (shouldStartOnboardingFlow())
		{
			startBookingFlow(true);
			return;
		}

		// The delegate can veto the default back handling by returning false.
		if (onBackPressedDelegate.shouldPopFragment())
		{
			super.onBackPressed();
		}
	}

	// endregion

	// ---------------------------------------------------------------------------------------------
	// region Logic

	public boolean shouldStartOnboardingFlow()
	{
		// Fragments are matched by tag, so a payment fragment added under another tag does not
		// count.
		for (Fragment fragment : getSupportFragmentManager().getFragments())
		{
			if (SelectAddPaymentFragment.FRAGMENT_TAG.equals(fragment.getTag()))
			{
				return true;
			}
		}

		return false;
	}

	public void startBookingFlow(boolean registrationFlow)
	{
		// Marks registration as closed for analytics before leaving.
		ForcedLoginAnalyticsHelper.setUserRegistrationIsClosed();

		Intent intent;

		if (registrationFlow)
		{
			intent = new Intent(this, OnboardingActivity.class);
			intent.putExtra("ARGUMENT_REGISTRATION_FLOW", true);
		}
		else
		{
			intent = new Intent(this, BookingFlowActivity.class);
		}

		// Preset booking data is forwarded to either target when it is present.
		if (presetBookingData != null)
		{
			intent.putExtra("INTENT_EXTRA_PRESET_BOOKING_DATA", presetBookingData);
		}

		startActivity(intent);
		// finish removes this activity, so back from the new screen does not return to
		// registration.
		finish();
	}

	public boolean isVoucherFlow()
	{
		// Voucher mode follows from whether the intent carried the voucher extra at all.
		return voucherCode != null;
	}

	@Nullable
	public String getVoucherCode()
	{
		return voucherCode;
	}

	// endregion
}
