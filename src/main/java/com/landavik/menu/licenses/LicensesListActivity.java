/*
 * Shows the license list. onCreate inflates the layout, binds the RecyclerView and attaches an
 * empty adapter. It then hands itself to the injected presenter and asks it to build the list,
 * which comes back through updateLicensesList. The order matters because the presenter can call
 * back at once, so the adapter must already exist.
 */
package com.landavik.menu.licenses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landavik.R;
import com.landavik.application.BaseSupportActivity;
import com.landavik.di.components.ActivityInjector;

import java.util.List;

import javax.inject.Inject;

public class LicensesListActivity extends BaseSupportActivity implements LicensesListView {

  @Inject LicensesListPresenter presenter;

  @BindView(R.id.recyclerLicenses) RecyclerView recyclerLicenses;

  private Unbinder unbinder;
  private LicensesAdapter licensesAdapter;

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, LicensesListActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.about_license);
    setContentView(R.layout.activity_licenses_list);
    // Must follow setContentView so recyclerLicenses can be found, and must come before
    // initRecycler, which uses it.
    unbinder = ButterKnife.bind(this);
    initRecycler();

    presenter.setView(this);
    presenter.buildLicensesList();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onInject(ActivityInjector injector) {
    injector.inject(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears recyclerLicenses; the unbinder is single-use and throws if unbound twice.
    unbinder.unbind();
  }

  private void initRecycler() {
    licensesAdapter = new LicensesAdapter();
    recyclerLicenses.setAdapter(licensesAdapter);
    recyclerLicenses.setLayoutManager(new LinearLayoutManager(this));
    recyclerLicenses.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
  }

  @Override
  public void updateLicensesList(List<LicenseModel> licenses) {
    licensesAdapter.setLicenses(licenses);
    // Needed because setLicenses only swaps the list; without it the RecyclerView keeps showing
    // the old rows.
    licensesAdapter.notifyDataSetChanged();
  }
}
