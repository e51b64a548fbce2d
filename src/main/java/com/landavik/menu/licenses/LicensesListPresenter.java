/*
 * Turns the licenses asset into a sorted list for the view. buildLicensesList reads the JSON
 * array, builds one LicenseModel per object, orders them by name ignoring case, and passes the
 * list to the view set earlier with setView.
 */
package com.landavik.menu.licenses;

import com.landavik.tools.AssetsProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LicensesListPresenter {

  private LicensesListView view;
  private AssetsProvider assetsProvider;

  @Inject
  public LicensesListPresenter(AssetsProvider assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  public void setView(LicensesListView view) {
    this.view = view;
  }

  public void buildLicensesList() {
    List<LicenseModel> licenseModels = new ArrayList<>();
    JsonArray licensesJsonArray = assetsProvider.getLicenses().getAsJsonArray();
    // One builder serves all entries without leaks, because all seven properties are set again on
    // every pass.
    LicenseModel.Builder builder = LicenseModel.builder();
    for (JsonElement licenseElement : licensesJsonArray) {
      JsonObject licenseJsonObject = licenseElement.getAsJsonObject();
      // An entry without name makes name() throw NullPointerException, which ends the whole build.
      licenseModels.add(builder
          .name(getAsString(licenseJsonObject.get("name")))
          .groupId(getAsString(licenseJsonObject.get("groupId")))
          .artifactId(getAsString(licenseJsonObject.get("artifactId")))
          .version(getAsString(licenseJsonObject.get("version")))
          .description(getAsString(licenseJsonObject.get("description")))
          .licenseName(getAsString(licenseJsonObject.get("licenseName")))
          .licenseUrl(getAsString(licenseJsonObject.get("licenseUrl")))
          .build()
      );
    }
    // Lowercasing first puts alpha before Zeta; a plain compareTo would put Zeta first, since
    // uppercase letters sort lower.
    Collections.sort(licenseModels, (lic1, lic2) -> {
      return lic1.name().toLowerCase().compareTo(lic2.name().toLowerCase());
    });
    view.updateLicensesList(licenseModels);
  }

  private String getAsString(JsonElement value) {
    // Absent keys become null, which the builder accepts for every property except name.
    return value == null ? null : value.getAsString();
  }
}
