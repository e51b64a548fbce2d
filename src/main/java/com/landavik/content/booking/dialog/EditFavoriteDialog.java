/*
 * Lets the user reassign a saved address as home, work or favourite, or delete it. Each action is
 * reported to the Delegate attached as callback, and the dialog is then cancelled. The model lives
 * only in a field set by newInstance, so an instance built any other way, including through the
 * no-argument constructor, dismisses itself in onStart. Views are bound in onStart and released in
 * onDismiss.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.menu.favorite.FavoriteItemModel;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class EditFavoriteDialog extends StandardDialogFragment implements InjectableFragment {
    public static final String DIALOG_TAG = EditFavoriteDialog.class.getName();

    private FavoriteItemModel model;
    private Delegate delegate;
    /**
     * Starting as EMPTY lets onDismiss unbind safely when binding never happened. Resetting to
     * EMPTY after unbinding keeps a later dismiss from unbinding twice.
     */
    private Unbinder unbinder = Unbinder.EMPTY;

    @Inject
    Translate translate;

    @BindView(R.id.edit_favorites_header_icon)
    ImageView headerIcon;
    @BindView(R.id.edit_favorites_header_title)
    TextView headerTitle;
    @BindView(R.id.edit_favorites_header_description)
    TextView headerDescription;

    public EditFavoriteDialog() {
    }

    /**
     * This variant sets arguments that add a delete button to the base dialog.
     */
    public static EditFavoriteDialog newInstance(@Nonnull FavoriteItemModel model) {
        Bundle bundle = new StandardDialogFragment.BundleBuilder()
                .addNegativeButton(R.string.delete).build();
        EditFavoriteDialog dialog = new EditFavoriteDialog();
        dialog.setArguments(bundle);
        dialog.model = model;
        return dialog;
    }

    /**
     * No arguments are set here, so no delete button is configured by this variant.
     */
    public static EditFavoriteDialog newInstance(@Nonnull Address address) {
        EditFavoriteDialog dialog = new EditFavoriteDialog();
        dialog.model = new FavoriteItemModel(address);
        return dialog;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view is not attached to parent; parent only supplies layout params.
        return inflater.inflate(R.layout.dialog_edit_favorite, parent, false);
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        if (callback instanceof Delegate) {
            this.delegate = (Delegate) callback;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCancel() {

    }

    /**
     * which is not checked, so any button click here deletes. The analytics event is recorded
     * before the delegate is called.
     */
    @Override
    protected void onButtonClicked(View dialogView, int which) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_DELETE);
        delegate.didClickRemoveFavorite(model);
        cancel();
    }

    @Override
    protected void onDismiss() {
        unbinder.unbind();
        unbinder = Unbinder.EMPTY;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing model ends the dialog before any binding, so updateView never reads a null
        // model.
        if (model == null) {
            dismiss();
            return;
        }

        // Binding runs on every onStart, so a restarted dialog rebinds and refreshes its header.
        unbinder = ButterKnife.bind(this, getView());
        updateView();
    }

    private void updateView() {
        // translate must already be injected, because the title and description are resolved
        // through it.
        headerTitle.setText(model.title.toString(translate));
        headerDescription.setText(model.description.toString(translate));
        headerIcon.setImageResource(model.imageResource);
    }

    @OnClick(R.id.edit_favorites_action_home)
    void didClickMakeHome() {
        makeFavorite(FavoriteAddress.Scope.HOME);
    }

    @OnClick(R.id.edit_favorites_action_work)
    void didClickMakeWork() {
        makeFavorite(FavoriteAddress.Scope.WORK);
    }

    @OnClick(R.id.edit_favorites_action_favorites)
    void didClickMakeFavorite() {
        makeFavorite(FavoriteAddress.Scope.FAVORITE);
    }

    private void makeFavorite(FavoriteAddress.Scope scope) {
        // The delegate is told first, and the dialog is cancelled afterward.
        delegate.didClickUpdateFavorite(model, scope);
        cancel();
    }

    public interface Delegate {
        void didClickRemoveFavorite(FavoriteItemModel model);

        void didClickUpdateFavorite(FavoriteItemModel model, FavoriteAddress.Scope scope);
    }
}
