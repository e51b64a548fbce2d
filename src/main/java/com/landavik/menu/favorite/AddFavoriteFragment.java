/*
 * A search screen for adding a favorite address. Each change in the search field goes to the
 * presenter, which answers through the View interface with new results, a loader, an error
 * snackbar, a street-number dialog, a favorite-type dialog or a request to close. Tapping a row
 * hands that row's SearchResult back to the presenter. The presenter must be injected through
 * accept() before onCreateView uses it. The same injector is kept to inject child dialog
 * fragments, which are also given the presenter as their callback.
 */
package com.landavik.menu.favorite;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.tools.RecyclerItemClickListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AddFavoriteFragment extends Fragment implements InjectableFragment, AddFavoritePresenter.View {
    @BindView(R.id.add_favorite_search)
    EditText searchField;

    @BindView(R.id.add_favorite_list)
    RecyclerView searchResultsList;

    @Inject
    AddFavoritePresenter presenter; // Injected in accept()

    private Unbinder unbinder;

    private RecyclerItemClickListener itemClickListener;

    private AddFavoriteListAdapter adapter;
    private FragmentInjector fragmentInjector;

    public AddFavoriteFragment() {
        // The fragment starts with the no-op unbinder, so unbinder is never null, even before a
        // view exists.
        unbinder = Unbinder.EMPTY;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.favorites_add_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // The presenter receives this view only after ButterKnife has bound the fields it may
            // touch.
            presenter.onCreate(this);
            // The adapter must exist before setupSearchResultList hands it to the RecyclerView.
            adapter = new AddFavoriteListAdapter(inflater);
            // Runs once per view, so the watcher, decoration and touch listener are added once.
            searchField.addTextChangedListener(new SearchFieldCallback());
            setupSearchResultList();
            return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, so it holds when the user returns to this
        // screen.
        getActivity().setTitle(R.string.favorites_add_favorite);
        // This focuses the search field and asks for the keyboard each time the screen resumes.
        focusTextField();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    private void setupSearchResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The divider follows this layout manager's orientation, which is vertical by default, and
        // is drawn with the app's line drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(searchResultsList.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));
        searchResultsList.addItemDecoration(dividerItemDecoration);
        searchResultsList.setAdapter(adapter);
        // A second, separate layout manager is attached here; the first one only supplied the
        // divider's orientation.
        searchResultsList.setLayoutManager(new LinearLayoutManager(getContext()));

        itemClickListener = new RecyclerItemClickListener(getContext(), (view, position) -> {
            // The position is checked against the adapter's current list. With three results,
            // position 3 or -1 gives null and the tap is ignored.
            AddFavoritePresenter.SearchResult result = position >= 0 && position < adapter.models.size()
                    ? adapter.models.get(position) : null;
            if (result != null) {
                presenter.didClickSearchResultAt(result);
            }
        });

        searchResultsList.addOnItemTouchListener(itemClickListener);
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        // The injector is kept so that child fragments attached later are injected with it too.
        this.fragmentInjector = injector;
        injector.inject(this);
    }

    // Injects child fragments and registers the presenter as callback of the dialogs
    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Every child fragment is injected, and both attachCallbacks calls receive every child,
        // whatever its type.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        StreetNumberDialog.attachCallbacks(childFragment, presenter);
        EditFavoriteDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    public void onDestroyView() {
        // The bound views are cleared before the superclass tears the view down.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void focusTextField() {
        searchField.requestFocus();
        // SHOW_IMPLICIT makes this an implicit request for the keyboard, which the system may
        // decline.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showLoader() {
        // The loader is anchored to this fragment's root view, not to the whole window.
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void closeView() {
        // Closing goes through the activity's back handling, just as the system back button would.
        getActivity().onBackPressed();
    }

    @Override
    public void update(List<AddFavoritePresenter.SearchResult> latestResults) {
        // This replaces the adapter's list with the given one and rebinds every row.
        adapter.update(latestResults);
    }

    @Override
    public void presentNumberPicker(Address searchResult) {
        StreetNumberDialog streetNumberDialog = StreetNumberDialog.newInstance(searchResult);
        // The dialog is shown in the child fragment manager, so onAttachFragment injects it and
        // connects its callbacks to the presenter.
        streetNumberDialog.show(getChildFragmentManager(), StreetNumberDialog.DIALOG_TAG);
    }

    @Override
    public void presentFavoriteTypeSelection(Address searchResult) {
        EditFavoriteDialog editFavoriteDialog = EditFavoriteDialog.newInstance(searchResult);
        editFavoriteDialog.show(getChildFragmentManager(), EditFavoriteDialog.DIALOG_TAG);
    }

    @Override
    public void presentErrorWithId(int messageId) {
        // This needs a live fragment view. messageId is a string resource id, not literal text.
        Snackbar.make(getView(), messageId, Snackbar.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------------------------------------
    // Inner classes
    // ---------------------------------------------------------------------------------------------

    class SearchFieldCallback implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This fires on every edit, including each keystroke, and passes the whole current
            // text, not just the changed part.
            presenter.didChangeSearchStringTo(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {}
    }
}
