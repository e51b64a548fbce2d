/*
 * Renders the saved favorites list and acts as the view for FavoritesPresenter. Row taps and the
 * add button go to the presenter, and the presenter calls back to fill the list, toggle the empty
 * state, show per-row loaders, open the edit dialog or start AddFavoriteActivity. Injection
 * through accept must happen before onCreateView, which binds the views and builds the adapter
 * before presenter.init receives the fragment. The stored injector also injects child fragments
 * such as the edit dialog, whose callbacks go to the same presenter.
 */
package com.landavik.menu.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landavik.R;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.Translate;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class FavoritesFragment extends Fragment implements InjectableFragment, FavoritesPresenter.View {

    @Inject
    FavoritesPresenter presenter;

    @Inject
    Translate translate;

    @BindView(R.id.favorites_list)
    RecyclerView favoritesListView;

    @BindView(R.id.favorites_empty_state)
    View emptyStateView;

    @BindView(R.id.button_add_new_favorite)
    View buttonAddNewFavorite;

    private FavoritesListAdapter adapter;

    private Unbinder unbinder;
    /**
     * FavoritesActivity uses this tag to find an instance that was already restored.
     */
    public static final String FRAGMENT_TAG = FavoritesFragment.class.getName();
    private FragmentInjector fragmentInjector;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_fragment, container, false);
        // Views are bound and the adapter built before init, so any view calls the presenter makes
        // from init find the list ready.
        unbinder = ButterKnife.bind(this, view);

        setupListView(inflater);
        presenter.init(this);

        return view;
    }

    private void setupListView(LayoutInflater layoutInflater) {
        adapter = new FavoritesListAdapter(layoutInflater, favoritesListView, translate);
        // Row taps are passed on unchanged, and the presenter decides what the item leads to.
        adapter.setOnFavoritesItemClickedListener(item -> this.presenter.didClickItem(item));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(favoritesListView.getContext(), linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));
        favoritesListView.addItemDecoration(dividerItemDecoration);
        favoritesListView.setAdapter(adapter);
        favoritesListView.setLayoutManager(new LinearLayoutManager(getContext()));
        favoritesListView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.menu_favorites);
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        // Kept for onAttachFragment, which injects child fragments attached later.
        this.fragmentInjector = injector;
        injector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected before the superclass hook runs, and only afterwards does
        // EditFavoriteDialog receive the presenter as its delegate.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        EditFavoriteDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped before the bound views are released.
        presenter.stop();
        unbinder.unbind();
    }

    @OnClick(R.id.button_add_new_favorite)
    void addFavoriteClicked() {
        presenter.didClickAddFavorite();
    }

    @Override
    public void setFavorites(List<FavoriteItemModel> favoriteViewModels) {
        adapter.update(favoriteViewModels);
    }

    @Override
    public void setEmptyState(Boolean isEmpty) {
        emptyStateView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void presentEditFavoriteDialog(FavoriteItemModel viewModel) {
        EditFavoriteDialog.newInstance(viewModel).show(getChildFragmentManager(), EditFavoriteDialog.DIALOG_TAG);
    }

    @Override
    public void presentAddFavoriteView() {
        Intent intent = new Intent(getActivity(), AddFavoriteActivity.class);
        // The new screen scales up from a rectangle placed relative to this fragment's root view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(getView(), 0, getView().getHeight(), getView().getWidth(), getView().getHeight());
        startActivity(intent, options.toBundle());
    }

    @Override
    public void setAddFavoritesButtonEnabled(boolean enabled) {
        buttonAddNewFavorite.setEnabled(enabled);
    }

    @Override
    public void setFavoriteIsUpdating(String id) {
        // No loader is shown if the id is not in the list or its row has no holder at the moment.
        FavoritesListAdapter.ItemHolder itemHolder = getViewHolderItemLoader(id);
        if (itemHolder != null) {
            itemHolder.loaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideItemLoader(String id) {
        FavoritesListAdapter.ItemHolder itemHolder = getViewHolderItemLoader(id);
        if (itemHolder != null) {
            itemHolder.loaderView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void presentGeneralError() {
        Snackbar.make(getView(), R.string.error_api_other, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Searches the adapter models in order for the first one with this id and returns the holder
     * at that layout position. It returns null when no model matches or no holder is laid out
     * there.
     */
    public FavoritesListAdapter.ItemHolder getViewHolderItemLoader(String id) {
        for (int i = 0; i < adapter.models.size(); i++) {

            if (adapter.models.get(i).id.equals(id)) {
                return (FavoritesListAdapter.ItemHolder) favoritesListView.findViewHolderForLayoutPosition(i);
            }
        }
        return null;
    }

}
