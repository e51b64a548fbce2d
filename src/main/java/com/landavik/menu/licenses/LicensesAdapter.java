/*
 * Feeds a RecyclerView with license rows. Each row view is inflated from item_license, and binding
 * copies one LicenseModel's properties onto the holder's labels, hiding the optional ones that are
 * null. setLicenses swaps the whole list without notifying the RecyclerView, so the caller must do
 * that.
 */
package com.landavik.menu.licenses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;

import java.util.ArrayList;
import java.util.List;

class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.LicenseViewHolder> {

  /**
   * Starts empty, so getItemCount is 0 before any list arrives.
   */
  private List<LicenseModel> licenses = new ArrayList<>();

  public LicensesAdapter() {
  }

  @Override
  public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false lets the row take its layout params from the
    // RecyclerView while leaving attachment to it.
    final View row = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_license, parent, false);
    return new LicenseViewHolder(row);
  }

  @Override
  public void onBindViewHolder(LicenseViewHolder holder, int position) {
    LicenseModel license = licenses.get(position);
    holder.setName(license.name());
    holder.setVersion(license.version());
    holder.setPackage(license.groupId(), license.artifactId());
    holder.setDescription(license.description());
    holder.setLicenseName(license.licenseName());
    holder.setLicenseUrl(license.licenseUrl());
  }

  @Override
  public int getItemCount() {
    return licenses.size();
  }

  public void setLicenses(List<LicenseModel> licenses) {
    // Keeps the caller's list itself rather than a copy, so later changes to that list show up on
    // the next bind.
    this.licenses = licenses;
  }

  public static class LicenseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.labelName) TextView labelName;
    @BindView(R.id.labelVersion) TextView labelVersion;
    @BindView(R.id.labelPackage) TextView labelPackage;
    @BindView(R.id.labelDescription) TextView labelDescription;
    @BindView(R.id.labelLicenseName) TextView labelLicenseName;
    @BindView(R.id.labelLicenseUrl) TextView labelLicenseUrl;

    public LicenseViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void setName(String name) {
      labelName.setText(name);
    }

    public void setVersion(String version) {
      labelVersion.setText(version);
    }

    public void setPackage(String groupId, String artifactId) {
      // A null part prints as null: groupId org.sample with no artifactId shows org.sample.null.
      labelPackage.setText(String.format("%s.%s", groupId, artifactId));
    }

    public void setDescription(String description) {
      labelDescription.setText(description);
      // Both branches set visibility because holders are reused across positions; without VISIBLE,
      // a row bound after one with no description would stay hidden.
      labelDescription.setVisibility(description == null ? View.GONE : View.VISIBLE);
    }

    public void setLicenseName(String licenseName) {
      labelLicenseName.setText(licenseName);
      labelLicenseName.setVisibility(licenseName == null ? View.GONE : View.VISIBLE);
    }

    public void setLicenseUrl(String licenseUrl) {
      labelLicenseUrl.setText(licenseUrl);
      labelLicenseUrl.setVisibility(licenseUrl == null ? View.GONE : View.VISIBLE);
    }
  }
}
