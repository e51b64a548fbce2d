/*
 * Runs an address search for a booking location inside a bottom sheet and acts as the view for an
 * injected SearchActivityPresenter, which makes the decisions and calls back here. onCreate reads
 * the intent extras, injects dependencies, hands the extras to the presenter and then builds the
 * loading timers, the list and the search field. User input goes to the presenter. The presenter
 * answers through the View methods: it switches the list between the search adapter and the
 * favorites-and-history adapter, shows loaders and dialogs, and closes the screen with a result or
 * a closing action. In sheet mode, MyBottomSheetCallback reaches back into the activity's bound
 * views to fade the header as the sheet is dragged. It finishes the activity when the sheet is
 * dragged down far enough to hide.
 */
package com.landavik.content.booking;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.deeplink.DeeplinkEventHandler;
import com.landavik.di.DependencyInjector;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.components.ActivityComponent;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.loader.LoaderViewManager;
import com.landavik.location.Coordinate;
import com.landavik.menu.favorite.FavoriteItemModel;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.LandavikBottomSheetBehavior;
import com.landavik.util.KeyboardUtil;
import com.landavik.util.Translate;
import com.landavik.util.WeakRef;
import com.landavik.vouchers.Voucher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

@PerActivity
public class SearchActivity extends AppCompatActivity implements SearchActivityPresenter.View {
  public static final String EXTRA_FULL_SCREEN = "com.landavik.extra.EXTRA_FULL_SCREEN";
  public static final String EXTRA_SEARCH_LOCATION_COORDINATE = "com.landavik.extra.EXTRA_SEARCH_LOCATION_COORDINATE";
  public static final String EXTRA_INITIAL_SEARCH_QUERY = "com.landavik.extra.EXTRA_INITIAL_SEARCH_QUERY";
  public static final String EXTRA_BOOKING_LOCATION_FROM = "com.landavik.extra.EXTRA_BOOKING_LOCATION_FROM";
  public static final String EXTRA_BOOKING_LOCATION_VIA = "com.landavik.extra.EXTRA_BOOKING_LOCATION_VIA";
  public static final String EXTRA_BOOKING_LOCATION_TO = "com.landavik.extra.EXTRA_BOOKING_LOCATION_TO";
  public static final String RESULT_SEARCH_ADDRESS = "com.landavik.extra.RESULT_SEARCH_ADDRESS";
  public static final String RESULT_CLOSING_TYPE = "com.landavik.extra.RESULT_CLOSING_TYPE";
  public static final int REQUEST_CODE = 3491;
  /**
   * Shared by onSlide and setDragLabelText. Below 0.7 the label switches to the release hint. A
   * downward settle that stops at or above 0.7 snaps the sheet back to expanded instead of hiding
   * it.
   */
  public static final float HIDE_SHEET_THRESHOLD = 0.7f;
  public static final int ANIMATE_DURATION = 800;
  /**
   * Milliseconds the drag label stays fully visible after a tap on the top layout, before it fades
   * over ANIMATE_DURATION.
   */
  public static final int DRAG_DELAY = 3000;
  public static final String EXTRA_FLOW_TYPE = "com.landavik.extra.EXTRA_FLOW_TYPE";
  private static final long IN_ANIMATION_TIME = 500;
  private static final float DEFAULT_BUTTON_OFFSET = 1.f;
  private static final float DEFAULT_SLIDE_OFFSET = 0.8f;
  /**
   * Equals DEFAULT_SLIDE_OFFSET times 255 (0.8 * 255 = 204), which is the background alpha onSlide
   * produces at slide offset 1.0. Sheet mode starts with the same look as a fully expanded sheet.
   */
  private static final int DEFAULT_SLIDE_OFFSET_255_INT = 204;

  /**
   * Reaches the activity only through WeakRef.with. Writes to the activity's header, button,
   * background and label as the sheet slides, and turns a hide into a cancel with the DRAG_DOWN
   * closing action.
   */
  public static class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public static final double SLIDE_OFFSET_DRAG_LABEL_HIDE_THRESHOLD = 0.99;
    private static final float COLLAPSED_OFFSET = 0.f;

    private final WeakRef<SearchActivity> outerRef;
    /**
     * Starts at -1, which matches no BottomSheetBehavior state, so onSlide only records and reacts
     * to offsets after the first state change.
     */
    int currentBottomSheetState = -1;
    /**
     * Cleared when onSlide forces the sheet back to expanded, so the next STATE_HIDDEN is
     * swallowed once instead of closing the screen.
     */
    boolean canCancel = true;
    /**
     * Last offset seen while the user was dragging. Settling offsets are compared against it to
     * tell whether the sheet is moving down.
     */
    float lastOffset = 0;

    MyBottomSheetCallback(@Nonnull SearchActivity outer) {
      outerRef = new WeakRef<>(outer);
    }

    public void onStateChanged(@Nonnull View bottomSheet, int newState) {
      currentBottomSheetState = newState;
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        if (canCancel) {
          outerRef.with(activity -> activity.finishWithCancel(SearchActivityPresenter.ClosingAction.DRAG_DOWN));
        } else {
          // Consumes the single suppressed hide and re-arms cancelling for the next one.
          canCancel = true;
        }
      }
    }

    // using this callback to change header alpha value
    public void onSlide(@Nonnull View bottomSheet, float slideOffset) {
      // Worked example: an offset of 0.5 gives a background alpha of (int)(255 * 0.4) = 102 and a
      // button alpha of 0.5. Negative offsets, which occur below the collapsed position, clamp
      // both to 0.
      int defaultAlphaInt = (int) (255f * Math.max(DEFAULT_SLIDE_OFFSET * slideOffset, 0f));
      float buttonAlpha = Math.max(DEFAULT_BUTTON_OFFSET * slideOffset, 0f);
      outerRef.with(activity -> {
        activity.header.setAlpha(buttonAlpha);
        activity.backButton.setAlpha(buttonAlpha);
        activity.topLayout.getBackground().setAlpha(defaultAlphaInt);
        // The drag label is hidden only when the sheet is almost fully expanded, above 0.99.
        if (slideOffset > SLIDE_OFFSET_DRAG_LABEL_HIDE_THRESHOLD) {
          activity.dragLabel.setVisibility(View.INVISIBLE);
        } else {
          activity.dragLabel.setVisibility(View.VISIBLE);
        }
        activity.setDragLabelText(slideOffset);
      });
      // Save slide offset value
      if (currentBottomSheetState == BottomSheetBehavior.STATE_DRAGGING) {
        lastOffset = slideOffset;
      }
      // Offsets from dragging are only recorded. Only settling offsets can trigger the snap-back.
      if (currentBottomSheetState != BottomSheetBehavior.STATE_SETTLING) {
        return;
      }
      // Only react while the sheet settles downwards; above the threshold it snaps back to expanded instead of hiding
      if ((lastOffset - slideOffset) <= COLLAPSED_OFFSET) {
        return;
      }
      // Worked example: a drag released at lastOffset 0.9 that settles through 0.8 gives a
      // difference of 0.1, which is greater than 0. Since 0.8 >= 0.7, the sheet is re-expanded and
      // the coming hide is suppressed. A settle through 0.6 leaves canCancel true, so hiding
      // closes the screen.
      if (slideOffset >= HIDE_SHEET_THRESHOLD) {
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        canCancel = false;
      } else {
        canCancel = true;
      }
    }
  }

  /**
   * The fast phase moves progress from 0 to 200 over 500 ms, then starts slowLoadingTimer.
   * slowLoadingTimer moves progress from 200 to 400 over 10 s. The completion animation then runs
   * progress up to 1000.
   */
  private CountDownTimer loadingTimer;
  private CountDownTimer slowLoadingTimer;

  @BindView(R.id.bottomSheetContainer) CoordinatorLayout container;
  @BindView(R.id.header) TextView header;
  @BindView(R.id.backButton) ImageButton backButton;
  @BindView(R.id.search_top_layout) LinearLayout topLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.search_field) EditText searchField;
  @BindView(R.id.search_button_left) ImageView searchButtonLeft;
  @BindView(R.id.booking_loader) ProgressBar bookingLoaderView;
  @BindView(R.id.drag_down_label) TextView dragLabel;
  @BindView(R.id.search_button_right) ImageView searchButtonRight;
  @BindView(R.id.search_animation_space) Space animationSpace;
  @BindView(R.id.bottomSheet) View bottomSheetView;

  @Inject
  SearchActivityPresenter presenter;

  /**
   * Both adapters are created in onCreate after injection because they take the injected presenter
   * and translate. The list swaps between them by reference.
   */
  SearchAdapter searchAdapter;
  FavoritesAndHistoryAdapter favoritesAndHistoryAdapter;
  @Inject
  Translate translate;

  /**
   * Used by onAttachFragment to inject fragments, and set to null in onDestroy.
   */
  @Nullable
  private ActivityComponent activityComponent;

  /**
   * Read from EXTRA_FLOW_TYPE. Chooses the search hint and the header text, and is handed back to
   * the presenter through getBookingLocationType.
   */
  private BookingLocation.Type bookingLocationType = BookingLocation.Type.NO_TYPE;

  /**
   * One animator is reused for every completion. showLoadingBar gives it new start and end values
   * each time.
   */
  private ObjectAnimator loadingCompletionAnimation = new ObjectAnimator();
  /**
   * While false, showLoadingBar returns at once and the progress bar is never driven.
   */
  private boolean shouldShowProgressBarFeatureFlag = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    // Views must be bound before anything below touches them. Binding also attaches the click,
    // focus and text listeners declared with annotations.
    ButterKnife.bind(this);

    // Tell the contain to extend behind the status bar
    int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    // The alpha byte is zero, so the status bar is fully transparent over the extended layout.
    getWindow().setStatusBarColor(0x00FFFFFF);

    // presenter and translate are null until inject runs, so the adapters and presenter.setup have
    // to come after this.
    activityComponent = DependencyInjector.createActivityComponent(this);
    activityComponent.inject(this);

    Intent intent = getIntent();
    Coordinate coordinate = (Coordinate) intent.getSerializableExtra(EXTRA_SEARCH_LOCATION_COORDINATE);
    boolean fullScreen = intent.getBooleanExtra(EXTRA_FULL_SCREEN, false);
    bookingLocationType = (BookingLocation.Type) intent.getSerializableExtra(EXTRA_FLOW_TYPE);
    favoritesAndHistoryAdapter = new FavoritesAndHistoryAdapter(translate, presenter);
    searchAdapter = new SearchAdapter(presenter, translate);

    BookingLocation fromBookingLocation = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_FROM);
    BookingLocation viaBookingLocation = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_VIA);
    BookingLocation toBookingLocation = (BookingLocation) intent.getSerializableExtra(EXTRA_BOOKING_LOCATION_TO);
    // The presenter gets the view and all extras before the search field is set up, because
    // setupSearchField may immediately forward an initial query to it.
    presenter.setup(this, coordinate, fromBookingLocation, viaBookingLocation, toBookingLocation, fullScreen, fullScreen);

    setupLoadingTimers();
    setupRecyclerView();
    setupSearchField();
    configureForFullScreen(fullScreen, bookingLocationType);
    // The default result is a plain cancel, so leaving without an explicit result reports
    // RESULT_CANCELED with no data.
    setResult(RESULT_CANCELED);
    // Disables the window entry animation. The entrance is the top layout fade in
    // configureForFullScreen.
    overridePendingTransition(0, 0);

    // Re-attach callbacks to restored fragments and remove them
    if (savedInstanceState != null) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        BaseDialogFragment.attachCallbacks(fragment, presenter);
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The voucher deeplink is checked against the current intent on every resume.
    handleDeeplinkForVoucher();
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    // Injection runs before super.onAttachFragment. Afterward, both dialog types get the presenter
    // as callbacks for every attached fragment.
    FragmentInjectionHelper.inject(fragment, activityComponent);
    super.onAttachFragment(fragment);
    StreetNumberDialog.attachCallbacks(fragment, presenter);
    EditFavoriteDialog.attachCallbacks(fragment, presenter);
  }

  @Override
  protected void onDestroy() {
    activityComponent = null;
    presenter.unsubscribe();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called, so the presenter alone decides whether back closes the
    // screen.
    presenter.didClickBackButton();
  }

  @Override
  public void finish() {
    // Every close path, including finishWithCancel and finishWithResult, goes through here. The
    // container slides down by the top layout's height and the top layout fades out. super.finish
    // runs only at the end of the slide, so results must be set before calling finish.
    container
      .animate()
      .translationYBy(topLayout.getHeight())
      .withEndAction(() -> {
        super.finish();
        // Suppresses the system exit animation, because the slide above already plays.
        overridePendingTransition(0, 0);
      })
      .start();
    topLayout.animate().alpha(0).start();
  }

  @Override
  public void finishWithCancel(SearchActivityPresenter.ClosingAction closingAction) {
    Intent intent = new Intent();
    // The result code stays RESULT_CANCELED. The caller tells how the screen was closed from the
    // closing action in RESULT_CLOSING_TYPE.
    intent.putExtra(RESULT_CLOSING_TYPE, closingAction);
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  @Override
  public void finishWithResult(Address address) {
    Intent data = new Intent();
    data.putExtra(RESULT_SEARCH_ADDRESS, address);
    setResult(RESULT_OK, data);
    finish();
  }

  void setupSearchField() {
    searchField.setClickable(false);

    // Only FROM, TO and VIA choose a hint resource.
    int hintId = 0;
    switch (bookingLocationType) {
      case FROM:
        hintId = R.string.search_placeholder_pickup_address;
        break;
      case TO:
        hintId = R.string.search_placeholder_destination_address;
        break;
      case VIA:
        hintId = R.string.search_placeholder_via_address;
        break;
    }
    searchField.setHint(hintId);

    // An initial query fills the field with the caret at the end, switches to search results and
    // is passed to searchQueryChanged like typed text. The clear button and the presenter then
    // reflect it.
    String searchQuery = getIntent().getStringExtra(EXTRA_INITIAL_SEARCH_QUERY);
    if (searchQuery != null) {
      searchField.setText(searchQuery);
      searchField.setSelection(searchQuery.length());
      showSearchResults();
      searchQueryChanged(new Editable.Factory().newEditable(searchQuery));
    }
  }

  @OnClick(R.id.backButton)
  void onBackButtonClicked() {
    presenter.didClickBackButton();
  }

  @OnClick(R.id.search_field)
  void didClickSearchField() {
    presenter.didClickSearchField();
  }

  @OnClick(R.id.search_button_left)
  void didClickSearchFieldLeftButton() {
    presenter.didClickSearchFieldLeftButton();
  }

  @OnClick(R.id.search_button_right)
  void didClickSearchFieldClearButton() {
    // Clearing the text also fires the bound text watcher, which hides the clear button because
    // the text is now empty.
    searchField.setText("");
    presenter.onSearchTextChanged("");
  }

  @OnTextChanged(value = R.id.search_field, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void searchQueryChanged(Editable editable) {
    // The clear button is shown only while the field has text.
    searchButtonRight.setVisibility(editable.toString().isEmpty() ? View.GONE : View.VISIBLE);
    // The presenter receives the subject before the changed text, on every edit.
    presenter.setSearchToSubject(editable.toString());
    presenter.onSearchTextChanged(editable.toString());
  }

  @OnFocusChange(R.id.search_field)
  void onSearchFieldFocusChange(boolean hasFocus) {
    // Gaining focus counts as a click on the field. Losing focus is ignored.
    if (hasFocus) {
      presenter.didClickSearchField();
    }
  }

  private void setupLoadingTimers() {
    // The animator drives ProgressBar.setProgress through the "progress" property for 200 ms,
    // decelerating. Auto-cancel stops any other running animator on the same target and property.
    loadingCompletionAnimation.setTarget(bookingLoaderView);
    loadingCompletionAnimation.setPropertyName("progress");
    loadingCompletionAnimation.setDuration(200);
    loadingCompletionAnimation.setInterpolator(new DecelerateInterpolator());
    loadingCompletionAnimation.setAutoCancel(true);
    loadingCompletionAnimation.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The fast timer is stopped when completion starts, so its ticks cannot pull the progress
        // back down mid-animation.
        loadingTimer.cancel();
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The bar stays VISIBLE but is reset to progress 0 and made transparent, ready for the
        // next showLoadingBar(true).
        bookingLoaderView.setProgress(0);
        bookingLoaderView.setAlpha(0.f);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    loadingTimer = new CountDownTimer(500, 10) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Ticks every 10 ms. Worked example: 250 ms left gives an elapsed value of 1000 - 500 =
        // 500 and a progress of 100.
        long timeElapsed = 1000 - (millisUntilFinished * 2);
        bookingLoaderView.setProgress((int) (0.2 * timeElapsed));
      }

      @Override
      public void onFinish() {
        // Chains the slow phase once the fast phase runs out.
        slowLoadingTimer.start();
      }
    };

    slowLoadingTimer = new CountDownTimer(10000, 10) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Worked example: 5000 ms left gives an elapsed value of 1000 - 500 = 500 and a progress
        // of 200 + 100 = 300.
        long timeElapsed = 1000 - (millisUntilFinished / 10);
        bookingLoaderView.setProgress((int) (200.0 + (0.2 * timeElapsed)));
      }

      @Override
      public void onFinish() {

      }
    };
  }

  void showSearchResults() {
    // Setting the adapter that is already attached would rebind the whole list. The reference
    // check skips that.
    if (!searchAdapter.equals(recyclerView.getAdapter())) {
      recyclerView.setAdapter(searchAdapter);
    }
  }

  void showFavoritesAndHistory() {
    if (!favoritesAndHistoryAdapter.equals(recyclerView.getAdapter())) {
      recyclerView.setAdapter(favoritesAndHistoryAdapter);
    }
  }

  private void setupRecyclerView() {
    recyclerView.setEnabled(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(favoritesAndHistoryAdapter);
    // Any touch on the list first hides the keyboard of the focused view. Returning the superclass
    // result leaves taps and scrolling to the list as usual.
    recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View focusableCurrent = SearchActivity.this.getCurrentFocus();
        if (focusableCurrent != null) {
          KeyboardUtil.hideKeyboard(focusableCurrent);
        }
        return super.onInterceptTouchEvent(rv, e);
      }
    });
  }

  private void configureForFullScreen(boolean fullScreen, BookingLocation.Type flowType) {
    // Only TO and VIA replace the header text. Other types keep the text from the layout.
    switch (flowType) {
      case TO:
        header.setText(R.string.booking_to_search_field_placeholder);
        break;
      case VIA:
        header.setText(R.string.booking_via_search_field_placeholder);
    }

    setFullscreen(fullScreen);
    topLayout.setAlpha(0);
    topLayout.animate().alpha(1).setDuration(IN_ANIMATION_TIME).start();
    // Posting delays hiding the spacer until after the current layout pass.
    container.post(() -> animationSpace.setVisibility(View.GONE));
  }

  private void setExpandedLockedBottomSheet() {
    // The cast requires the sheet's layout behavior to be LandavikBottomSheetBehavior, otherwise
    // it throws ClassCastException.
    LandavikBottomSheetBehavior<View> behavior = (LandavikBottomSheetBehavior<View>) BottomSheetBehavior.from(bottomSheetView);
    // Without a callback, hiding cannot finish the screen. With hideable set to false, the sheet
    // stays expanded, and with nested scrolling off, list scrolls no longer reach the behavior.
    behavior.setBottomSheetCallback(null);
    behavior.lock();
    searchButtonLeft.setImageResource(R.drawable.search_field_back_icon);
    behavior.setSkipCollapsed(true);
    behavior.setHideable(false);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // The peek height becomes the container's current height, so collapsing shows the whole
    // container.
    behavior.setPeekHeight(container.getHeight());
    recyclerView.setNestedScrollingEnabled(false);
    bottomSheetView.requestLayout();
  }

  private void setCollapsedUnlockedBottomSheet() {
    LandavikBottomSheetBehavior<View> behavior = (LandavikBottomSheetBehavior<View>) BottomSheetBehavior.from(bottomSheetView);
    if (getIntent() != null) {
      // Installs the callback that fades the header while sliding and finishes with DRAG_DOWN on
      // hide.
      behavior.setBottomSheetCallback(new MyBottomSheetCallback(this));
    } else {
      behavior.setBottomSheetCallback(null);
    }
    behavior.lock();

    searchButtonLeft.setImageResource(R.drawable.search_field_search_icon);
    behavior.setSkipCollapsed(true);
    behavior.setHideable(true);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO, so the behavior computes the peek height itself.
    behavior.setPeekHeight(-1);
    recyclerView.setNestedScrollingEnabled(true);
    bottomSheetView.requestLayout();
  }
  
  @Override
  public void setFullscreen(boolean fullscreen) {
    if (fullscreen) {
      // One-shot listener: after the next layout transition of the top layout, it focuses the
      // field and opens the keyboard. It then removes itself so later transitions do not reopen
      // the keyboard.
      LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {
        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

        }

        // Show the keyboard once the first layout transition has finished
        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
          searchField.requestFocus();
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
          transition.removeTransitionListener(this);
        }
      };
      topLayout.getLayoutTransition().addTransitionListener(transitionListener);
      setExpandedLockedBottomSheet();
    } else {
      // Moving focus to the list takes it off the search field. The keyboard is hidden only when
      // the input method is active.
      recyclerView.requestFocus();
      setCollapsedUnlockedBottomSheet();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
      header.setAlpha(1);
      backButton.setAlpha(1);
      // Matches the background alpha onSlide produces at full expansion, so the first slide does
      // not jump.
      topLayout.getBackground().setAlpha(DEFAULT_SLIDE_OFFSET_255_INT);
      // A tap on the top layout shows the drag label, waits DRAG_DELAY, then fades it over
      // ANIMATE_DURATION. At the end it restores both alphas to 1 and hides the label and the
      // loader, so the next tap starts from a visible label.
      topLayout.setOnClickListener(view -> {
        dragLabel.setVisibility(View.VISIBLE);
        dragLabel
          .animate()
          .alpha(0)
          .setStartDelay(DRAG_DELAY)
          .setDuration(ANIMATE_DURATION)
          .withEndAction(() -> {
            bookingLoaderView.setVisibility(View.INVISIBLE);
            bookingLoaderView.setAlpha(1);
            dragLabel.setAlpha(1);
            dragLabel.setVisibility(View.INVISIBLE);
          })
          .start();
      });
    }
    dragLabel.setText("\u2193" + translate.fromId(R.string.search_drag_hint));
    header.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    backButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    // In sheet mode the label is INVISIBLE, keeping its space until a tap or a slide shows it. In
    // fullscreen it is GONE.
    dragLabel.setVisibility(fullscreen ? View.GONE : View.INVISIBLE);
  }

  @Override
  public void editFavorite(FavoriteAddress address) {
    // Favorite and plain addresses open the same dialog under the same tag. A favorite is wrapped
    // in FavoriteItemModel first.
    EditFavoriteDialog.newInstance(new FavoriteItemModel(address)).show(getSupportFragmentManager(), EditFavoriteDialog.DIALOG_TAG);
  }

  @Override
  public void editAddress(Address address) {
    EditFavoriteDialog.newInstance(address).show(getSupportFragmentManager(), EditFavoriteDialog.DIALOG_TAG);
  }

  @Override
  public void setFavoriteIsUpdating(Address address) {
    favoritesAndHistoryAdapter.showLoaderForAddressItem(address);
  }

  @Override
  public void setFavoriteIsNotUpdating(Address address) {
    favoritesAndHistoryAdapter.hideLoaderForAddressItem(address);
  }

  @Override
  public void setShowAllFavorites(boolean showFullList) {
    favoritesAndHistoryAdapter.showAllFavorites(showFullList);
  }

  @Override
  public void presentGeneralError(Throwable e) {
    // The throwable is not inspected, so every error shows the same short message.
    Snackbar.make(topLayout, R.string.error_api_other, Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void showNetworkLoader() {
    // The loader covers the window's content view rather than the sheet.
    LoaderViewManager.show(findViewById(android.R.id.content));
  }

  @Override
  public void hideNetworkLoader() {
    LoaderViewManager.hide();
  }

  @Override
  public void showLoadingBar(boolean show) {
    if (!shouldShowProgressBarFeatureFlag) {
      return;
    }
    // animate progression of loading bar
    if (show) {
      bookingLoaderView.setVisibility(View.VISIBLE);
      bookingLoaderView.setAlpha(1.f);
      // Restarting cancels any running completion and slow phase. Progress restarts from 0 on the
      // fast timer's first tick.
      loadingCompletionAnimation.cancel();
      slowLoadingTimer.cancel();
      loadingTimer.start();
    } else {
      // immediately fade to out to indicate completion
      loadingTimer.cancel();
      slowLoadingTimer.cancel();
      // Worked example: hiding at progress 300 animates from 300 to 1000 in 200 ms. The end
      // listener then resets the bar to 0 and makes it transparent.
      loadingCompletionAnimation.setIntValues(bookingLoaderView.getProgress(), 1000);
      loadingCompletionAnimation.start();
    }
  }

  @Override
  public void setFavoritesData(List<FavoriteAddress> favoritesData) {
    favoritesAndHistoryAdapter.updateFavorites(favoritesData);
  }

  @Override
  public void setHistoryData(List<Address> addresses) {
    favoritesAndHistoryAdapter.updateHistory(addresses);
  }

  @Override
  public void showSearch(boolean shouldShowSearchResults) {
    if (shouldShowSearchResults) {
      showSearchResults();
    } else {
      showFavoritesAndHistory();
    }
  }

  @Override
  public void setSearchResults(List<FavoriteAddress> searchFavorites, List<Address> searchHistory) {
    // Both lists go to the search adapter together. The list shows them only while
    // showSearch(true) has attached that adapter.
    searchAdapter.updateAddresses(searchFavorites, searchHistory);
  }

  @Override
  public void showStreetNumberDialog(Address address) {
    StreetNumberDialog.newInstance(address).show(getSupportFragmentManager(), StreetNumberDialog.DIALOG_TAG);
  }

  public void setDragLabelText(float slideOffset) {
    // Worked example: an offset of 0.5 shows the release hint, and 0.8 shows the drag hint. The
    // switch happens at the same 0.7 threshold that onSlide uses to hide the sheet.
    if (slideOffset < HIDE_SHEET_THRESHOLD) {
      dragLabel.setText(translate.fromId(R.string.search_release_hint));
    } else {
      dragLabel.setText("\u2193 " + translate.fromId(R.string.search_drag_hint));
    }
  }

  @Override
  public BookingLocation.Type getBookingLocationType() {
    return bookingLocationType;
  }

  private void handleDeeplinkForVoucher() {
      // Any voucher code passed to the callback goes straight to the presenter.
      DeeplinkEventHandler.handleVoucherIntent(getIntent(), voucherCode -> presenter.handleVoucherCode(voucherCode));
  }

  @Override
  public void onVoucherAddedSuccess(Voucher voucher) {
    ViewGroup voucherScreen = findViewById(R.id.voucher_added_success_screen);
    AddVoucherSuccessScreen successHandler = new AddVoucherSuccessScreen(voucherScreen);
    // The top layout is hidden while the success screen plays. It is made visible again only by
    // the callback given to animate.
    topLayout.setVisibility(View.GONE);
    successHandler.animate(view -> topLayout.setVisibility(View.VISIBLE));
  }
}
