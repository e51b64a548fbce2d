/*
 * Shows a bottom-sheet dialog whose header, sub-header, primary and secondary buttons and list of
 * extra buttons come from a StandardDialogFragmentStyle stored in the fragment arguments.
 * onCreateView inflates the standard layout, lets a subclass add a custom view, binds the views,
 * applies the style and wraps the scroll view in an expanded BottomSheetBehavior. onViewCreated
 * then starts the show animation after the first layout pass. A tap on the root view, a swipe down
 * or cancel() all end in the overridden Dialog.dismiss, which plays the hide animation before
 * really dismissing. BundleBuilder produces the arguments Bundle, which must be set before the
 * fragment is added.
 */
package com.landavik.content.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.base.BookingAnimateInOut;
import com.landavik.error.Inform;
import com.landavik.resource.StringKey;
import com.landavik.tools.AnimatorCompletable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Completable;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * A {@link DialogFragment} designed to be used primarily for simple dialogs where it is not necessary to create a
 * custom inflated view. Also exclusively uses Butterknife.
 * <p/>
 * If a custom view needs to be inflated, simply override {@link #onCreateCustomView(LayoutInflater, ViewGroup,
 * Bundle)}, inflate the view needed, and it will be added to the DialogFragment.
 * <p/>
 * Use the {@link StandardDialogFragment.BundleBuilder} to add
 * header/content/buttons etc to the dialog Bundle. The builder returns a Bundle which should be set using {@link
 * #setArguments(Bundle)} before the Fragment is added to the FragmentManager.
 */
public abstract class StandardDialogFragment extends BaseDialogFragment implements StandardDialogRootView.OnBackPressedListener
{
    /**
     * Key under which BundleBuilder.build stores the style and onCreateView reads it back.
     */
    private static final String BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.STYLE";
    /**
     * With both button groups shown, each of the two chained show animations gets half of this, so
     * 200 ms each and 400 ms in total.
     */
    private static final int TOTAL_SHOW_ANIMATION_DURATION = 400;
    private static final int TOTAL_HIDE_ANIMATION_DURATION = 200;

    /**
     * Replaced by the style from the arguments in setDialogStyle. The show and hide animations
     * read it to decide which views to animate.
     */
    private StandardDialogFragmentStyle standardDialogFragmentStyle = new StandardDialogFragmentStyle();

    @BindView(R.id.dialog_header_layout)
    View dialogHeaderLayout;
    @BindView(R.id.dialog_scrollview)
    View scrollView;
    @BindView(R.id.dialog_content)
    ViewGroup layoutContent;
    @BindView(R.id.dialog_header_text)
    TextView headerText;
    @BindView(R.id.dialog_header_spacing)
    View headerSpacing;
    @BindView(R.id.dialog_subheader_text)
    TextView subHeaderText;
    @BindView(R.id.dialog_primary_button)
    Button primaryButton;
    @BindView(R.id.dialog_secondary_button)
    Button secondaryButton;
    @BindView(R.id.dialog_button_list)
    LinearLayout buttonList;
    @BindView(R.id.buttonWrapper)
    View buttonWrapper;
    ViewGroup customLayout;
    View customView;
    /**
     * Set only by a swipe-down hide, when the sheet has already left the screen and must not be
     * animated out again.
     */
    private boolean skipScrollAnimation = false;
    private boolean hideAnimationEnabled = true;
    private boolean showAnimationEnabled = true;
    /**
     * Guards the overridden dismiss so repeated calls start the hide animation only once.
     */
    private boolean isDismissed = false;
    /**
     * Set when the user hid the sheet by swiping it down.
     */
    boolean hasSwipedDownDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_standard, container, false);

        StandardDialogRootView rootView = (StandardDialogRootView) view;
        rootView.setOnBackPressedListener(this);
        rootView.setOnTouchListener(new CancelOnTouchListener());

        customLayout = view.findViewById(R.id.dialog_custom_layout);
        // The subclass hook may return null; the custom layout is then left empty and
        // setDialogStyle hides it.
        customView = onCreateCustomView(inflater, customLayout, savedInstanceState);
        if (customView != null)
        {
            customLayout.addView(customView);
        }
        ButterKnife.bind(this, view);
        new StandardDialogFragment_ViewBinding(this, view);
        // Falls back to the empty default style when there are no arguments or no stored style.
        StandardDialogFragmentStyle style = standardDialogFragmentStyle;
        if (getArguments() != null && getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE) != null)
        {
            style = (StandardDialogFragmentStyle) getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE);
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fills the button list from the style before setDialogStyle decides whether the list is
        // visible.
        inflateButtonsInView(layoutInflater, buttonList, style.buttons);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(scrollView);
        // A non-cancelable dialog can't be swiped away, because the sheet can't reach the hidden
        // state.
        behavior.setHideable(isCancelable());
        // Skipping the collapsed state means a downward drag goes straight from expanded towards
        // hidden.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new BehaviourCallback());

        // Must run after the views are bound, since it writes into them, and before onViewCreated,
        // whose show animation reads the stored style.
        setDialogStyle(view, style);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed at once so the show animation runs only on the first layout pass, when
                // the views have their sizes.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!showAnimationEnabled)
                {
                    return;
                }
                // Errors from the animation are ignored; the dialog stays as it is.
                showWithAnimation().subscribe(Inform::noOp, Inform::ignoreError);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new Dialog(getActivity(), R.style.DialogTheme)
        {
            @Override
            public void dismiss()
            {
                // Dialog.cancel also ends here, so this guard prevents a second hide animation
                // while the first is still running.
                if (isDismissed) return;
                isDismissed = true;
                // The real dismiss waits until the hide animation completes, so the views stay on
                // screen while they animate out.
                hideWithAnimation().doOnComplete(() -> super.dismiss())
                        .subscribe(Inform::noOp, Inform::ignoreError);
            }
        };
    }

    protected View getCustomView()
    {
        return customView;
    }

    @Nonnull
    protected Completable showWithAnimation()
    {
        AnimatorSet set = new AnimatorSet();
        // The buttons slide in first, then the scroll view, each taking half the total time. With
        // no button only the scroll view animates, for the full 400 ms.
        if (standardDialogFragmentStyle.hasPrimaryButton() || standardDialogFragmentStyle.hasSecondaryButton())
        {
            set.play(BookingAnimateInOut.animateIn(buttonWrapper)).before(BookingAnimateInOut.animateIn(scrollView));
            set.setDuration(TOTAL_SHOW_ANIMATION_DURATION / 2);
        }
        else
        {
            set.play(BookingAnimateInOut.animateIn(scrollView));
            set.setDuration(TOTAL_SHOW_ANIMATION_DURATION);
        }

        return AnimatorCompletable.fromAnimator(set);
    }

    @Nonnull
    protected Completable hideWithAnimation()
    {
        AnimatorSet set = new AnimatorSet();
        // With a primary button the scroll view goes out before the buttons, each taking 100 ms.
        // After a swipe down only the buttons animate, for the full 200 ms.
        if (standardDialogFragmentStyle.hasPrimaryButton() && !skipScrollAnimation)
        {
            set.play(BookingAnimateInOut.animateOut(scrollView)).before(BookingAnimateInOut.animateOut(buttonWrapper));
            set.setDuration(TOTAL_HIDE_ANIMATION_DURATION / 2);
        }
        else if (standardDialogFragmentStyle.hasPrimaryButton())
        {
            set.play(BookingAnimateInOut.animateOut(buttonWrapper));
            set.setDuration(TOTAL_HIDE_ANIMATION_DURATION);
        }
        else if (skipScrollAnimation)
        {
            // Swiped away with no primary button: nothing is left to animate, so dismiss proceeds
            // at once.
            return Completable.complete();
        }
        else
        {
            set.play(BookingAnimateInOut.animateOut(scrollView));
            set.setDuration(TOTAL_HIDE_ANIMATION_DURATION);
        }

        return AnimatorCompletable.fromAnimator(set);
    }

    protected void cancelAndSkipScrollAnimation()
    {
        // Must be set before cancel(), because cancel leads to dismiss, which reads this flag when
        // it builds the hide animation.
        skipScrollAnimation = true;

        cancel();
    }

    protected void cancel()
    {
        // Does nothing when the fragment has no dialog, for example before onCreateDialog has run.
        if (getDialog() != null)
        {
            getDialog().cancel();
        }
    }

    protected void setContentBackground(@DrawableRes int resourceId)
    {
        layoutContent.setBackground(getResources().getDrawable(resourceId, null));
    }

    protected void setPrimaryButtonText(String text)
    {
        primaryButton.setText(text);
    }

    protected void setPrimaryButtonEnabled(boolean enabled)
    {
        primaryButton.setEnabled(enabled);
    }

    protected void setShowDialogHeader(boolean show)
    {
        headerText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setDialogHeaderText(@StringRes int textId)
    {
        headerText.setText(textId);
        // Setting a text always makes the header visible again.
        setShowDialogHeader(true);
    }

    protected void setDialogHeaderText(String header)
    {
        headerText.setText(header);
        setShowDialogHeader(true);
    }

    private void setDialogStyle(final View view, @Nonnull final StandardDialogFragmentStyle dialogStyle)
    {
        standardDialogFragmentStyle = dialogStyle;
        // The style is stored even when there is no view, so later animations still see it.
        if (view == null)
        {
            return;
        }

        // Zero means no background was set, so the layout default is kept.
        if (dialogStyle.contentBackgroundDrawable != 0)
        {
            setContentBackground(dialogStyle.contentBackgroundDrawable);
        }
        // The header block is shown when either text is set. The spacing between the two texts is
        // hidden as soon as either is missing.
        dialogHeaderLayout.setVisibility(dialogStyle.hasHeaderText() || dialogStyle.hasSubHeaderText() ? View.VISIBLE : View.GONE);
        if (dialogStyle.hasHeaderText())
        {
            headerText.setText(getValueOfStringKey(dialogStyle.headerText));
            headerText.setVisibility(View.VISIBLE);
        }
        else
        {
            headerText.setVisibility(View.GONE);
            headerSpacing.setVisibility(View.GONE);
        }

        if (dialogStyle.hasSubHeaderText())
        {
            subHeaderText.setText(getValueOfStringKey(dialogStyle.subHeaderText));
            subHeaderText.setVisibility(View.VISIBLE);
        }
        else
        {
            subHeaderText.setVisibility(View.GONE);
            headerSpacing.setVisibility(View.GONE);
        }

        customLayout.setVisibility(customView == null ? View.GONE : View.VISIBLE);

        buttonList.setVisibility(dialogStyle.buttons.isEmpty() ? View.GONE : View.VISIBLE);

        primaryButton.setVisibility(dialogStyle.hasPrimaryButton() ? View.VISIBLE : View.GONE);
        if (dialogStyle.hasPrimaryButton())
        {
            primaryButton.setText(getValueOfStringKey(dialogStyle.primaryButtonText));

            // The primary button reports BUTTON_POSITIVE and the secondary BUTTON_NEGATIVE. Both
            // are negative constants, so they can't clash with list button ids, which start at 0.
            primaryButton.setOnClickListener(v -> onButtonClicked(v, Dialog.BUTTON_POSITIVE));
        }

        secondaryButton.setVisibility(dialogStyle.hasSecondaryButton() ? View.VISIBLE : View.GONE);
        if (dialogStyle.hasSecondaryButton())
        {
            secondaryButton.setText(getValueOfStringKey(dialogStyle.secondaryButtonText));

            secondaryButton.setOnClickListener(v -> onButtonClicked(v, Dialog.BUTTON_NEGATIVE));
        }
    }

    /**
     * A key that fails to format logs its resource name, key, value and arguments, then yields an
     * empty string so the view shows no text.
     */
    private String getValueOfStringKey(@Nonnull StringKey stringKey)
    {
        AndroidTranslate translate = new AndroidTranslate(getContext());
        try
        {
            return stringKey.toString(translate);
        }
        catch (IllegalArgumentException e)
        {
            Timber.e("Could not format StringKey with id:\"" + (stringKey.getResId() == null ? "null" :
                    getResources().getResourceName(stringKey.getResId())) + "\", key:\"" + stringKey.getKey() +
                    "\", value:\"" + stringKey.getValue() + "\" and arguments:\"" + Arrays.toString(stringKey.getArgs()) + "\"");
        }

        return "";
    }

    private void inflateButtonsInView(@Nonnull final LayoutInflater layoutInflater,
                                      @Nonnull final ViewGroup parent,
                                      @Nonnull final List<StandardDialogFragmentStyle.DialogStyleButton> buttons)
    {
        // Each list button gets its position as id: the first added in BundleBuilder is 0, the
        // next 1, and so on.
        int id = 0;
        // Clears any buttons left in the list so a repeated call doesn't add them twice.
        parent.removeAllViews();
        for (StandardDialogFragmentStyle.DialogStyleButton button : buttons)
        {
            final TextView buttonView = (TextView) layoutInflater.inflate(R.layout.dialog_standard_button, parent, false);

            buttonView.setText(getString(button.text));
            // The theme-aware getColorStateList overload exists only from API 23 (M). Older
            // devices use the deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                buttonView.setTextColor(getResources().getColorStateList(button.textColor, null));
            }
            else
            {
                buttonView.setTextColor(getResources().getColorStateList(button.textColor));
            }

            final int finalId = id;
            buttonView.setOnClickListener(v -> onButtonClicked(buttonView, finalId));

            buttonView.setEnabled(button.enabled);

            parent.addView(buttonView);

            id++;
        }
    }

    /**
     * Returning false lets the root view pass the back key on to its default handling.
     */
    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    /**
     * Turns a tap on the root view into cancel(). The tap counts only if every move sample stays
     * within 10 pixels on each axis of the first historical sample in its event. For example, a
     * move of 4 px in x and 3 px in y keeps the tap, while 12 px in x discards it until the next
     * ACTION_DOWN.
     */
    private class CancelOnTouchListener implements View.OnTouchListener
    {
        private static final float MAX_DISTANCE_PIXELS = 10f;
        private boolean shouldCancel = false;

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            Timber.d(event.toString());

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                shouldCancel = true;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                // A move event without history has nothing to compare with and is not consumed.
                if (event.getHistorySize() < 1)
                {
                    return false;
                }
                shouldCancel &= (Math.abs(event.getX() - event.getHistoricalX(0)) < MAX_DISTANCE_PIXELS);
                shouldCancel &= (Math.abs(event.getY() - event.getHistoricalY(0)) < MAX_DISTANCE_PIXELS);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (shouldCancel)
                {
                    cancel();
                }
            }

            // Every other event is consumed, so touches on the root view don't reach views behind
            // it.
            return true;
        }
    }

    /**
     * Decides whether a sheet that reaches the hidden state cancels the dialog.
     * BottomSheetBehavior reports offsets from -1 (hidden) to 0 (collapsed) to 1 (expanded).
     */
    private class BehaviourCallback extends BottomSheetBehavior.BottomSheetCallback
    {
        /**
         * -1 marks that no state change has been seen yet.
         */
        int curState = -1;
        /**
         * Cleared when a release is snapped back, so the next hidden state is ignored once and
         * then allowed again.
         */
        boolean canCancel = true;
        /**
         * Offset at the last slide while the user was still dragging, taken as the release point.
         */
        float lastOffset = 0;
        private static final float COLLAPSED_OFFSET = 0F;
        private static final float HIDE_SHEET_THRESHOLD = -0.3F;

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState)
        {
            curState = newState;
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                if (canCancel)
                {
                    hasSwipedDownDialog = true;
                    cancelAndSkipScrollAnimation();
                }
                else
                {
                    canCancel = true;
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset)
        {
            if (curState == BottomSheetBehavior.STATE_DRAGGING)
            {
                lastOffset = slideOffset;
            }
            // Only settling after a release is judged; dragging, expanded and hidden slides are
            // ignored here.
            if (curState != BottomSheetBehavior.STATE_SETTLING)
            {
                return;
            }
            float movement = lastOffset - slideOffset;
            // A settle that moves up, towards expanded, needs no decision.
            if (movement <= 0)
            {
                return;
            }
            // Released above the hide threshold: snap back to expanded instead of hiding
            if (lastOffset > HIDE_SHEET_THRESHOLD)
            {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                // For example, a release at -0.1 followed by settling down snaps back. A release
                // at -0.5 keeps canCancel true, so reaching hidden cancels the dialog.
                canCancel = false;
            }
            else
            {
                canCancel = true;
            }
        }
    }

    /**
     * Collects the dialog content into a StandardDialogFragmentStyle. Calls can be chained, and
     * build() returns the arguments Bundle.
     */
    public static class BundleBuilder
    {
        private static final int POSITIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_positive_blue;
        private static final int NEGATIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_negative_red;
        private static final int NEUTRAL_BUTTON_TEXT_COLOR = R.color.cab_dialog_neutral_grey;

        private final StandardDialogFragmentStyle style;

        public BundleBuilder()
        {
            style = new StandardDialogFragmentStyle();
        }

        @Nonnull
        public BundleBuilder addHeader(int header)
        {
            // The int overloads take a string resource id and wrap it with StringKey.fromId.
            return addHeader(StringKey.fromId(header));
        }

        @Nonnull
        public BundleBuilder addHeader(StringKey headerText)
        {
            style.headerText = headerText;
            return this;
        }

        @Nonnull
        public BundleBuilder addSubHeader(int subHeaderText)
        {
            return addSubHeader(StringKey.fromId(subHeaderText));
        }

        @Nonnull
        public BundleBuilder addSubHeader(StringKey subHeaderText)
        {
            style.subHeaderText = subHeaderText;
            return this;
        }

        @Nonnull
        public BundleBuilder setContentBackground(@DrawableRes int drawableResId)
        {
            style.contentBackgroundDrawable = drawableResId;
            return this;
        }

        @Nonnull
        public BundleBuilder addPrimaryButton(int primaryButtonText)
        {
            return addPrimaryButton(StringKey.fromId(primaryButtonText));
        }

        @Nonnull
        public BundleBuilder addPrimaryButton(@Nonnull StringKey primaryButtonText)
        {
            style.primaryButtonText = primaryButtonText;
            return this;
        }

        public BundleBuilder addSecondaryButton(int secondaryButtonText)
        {
            addSecondaryButton(StringKey.fromId(secondaryButtonText));
            return this;
        }

        public BundleBuilder addSecondaryButton(StringKey secondaryButtonText)
        {
            style.secondaryButtonText = secondaryButtonText;
            return this;
        }

        @Nonnull
        public BundleBuilder addPositiveButton(int text)
        {
            return addButton(text, POSITIVE_BUTTON_TEXT_COLOR);
        }

        @Nonnull
        public BundleBuilder addNegativeButton(int text)
        {
            return addButton(text, NEGATIVE_BUTTON_TEXT_COLOR);
        }

        @Nonnull
        public BundleBuilder addNeutralButton(int text)
        {
            return addButton(text, NEUTRAL_BUTTON_TEXT_COLOR);
        }

        @Nonnull
        public BundleBuilder addPositiveButton(int text, boolean enabled)
        {
            return addButton(text, POSITIVE_BUTTON_TEXT_COLOR, enabled);
        }

        @Nonnull
        public BundleBuilder addNegativeButton(int text, boolean enabled)
        {
            return addButton(text, NEGATIVE_BUTTON_TEXT_COLOR, enabled);
        }

        @Nonnull
        public BundleBuilder addNeutralButton(int text, boolean enabled)
        {
            return addButton(text, NEUTRAL_BUTTON_TEXT_COLOR, enabled);
        }


        @Nonnull
        public BundleBuilder addButton(int text, int textColor)
        {
            // List buttons keep the order they are added in, and that order gives the id passed to
            // onButtonClicked. This overload adds the button enabled.
            style.buttons.add(new StandardDialogFragmentStyle.DialogStyleButton(textColor, text));
            return this;
        }

        @Nonnull
        public BundleBuilder addButton(int text, int textColor, boolean enabled)
        {
            style.buttons.add(new StandardDialogFragmentStyle.DialogStyleButton(textColor, text, enabled));
            return this;
        }

        /**
         * Each call returns a new Bundle holding the style collected so far.
         */
        @Nonnull
        public Bundle build()
        {
            final Bundle args = new Bundle();
            args.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style);

            return args;
        }
    }

}
