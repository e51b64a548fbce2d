/*
 * Holds the display data for one row of the favorites list, built either from a saved
 * FavoriteAddress or from a plain Address. Title, description and icon all follow from the scope.
 * Home and work rows show a fixed label with the address underneath, while ordinary favorites show
 * the address with its city. Equality covers only id, icon, title and description.
 */
package com.landavik.menu.favorite;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.network.FavoriteAddress;
import com.landavik.resource.StringKey;

import javax.annotation.Nullable;

public class FavoriteItemModel {

    /**
     * A String in both cases, so the ids of saved favorites and of plain addresses (converted with
     * toString) are compared the same way.
     */
    public final String id;

    @Nullable
    public final Address address;

    @Nullable
    public final FavoriteAddress favoriteAddress;

    public final StringKey title;

    public final StringKey description;

    public final FavoriteAddress.Scope scope;

    public final int imageResource;

    public FavoriteItemModel(FavoriteAddress favoriteAddress) {
        this.id = favoriteAddress.id();
        this.address = favoriteAddress.toAddress();
        this.favoriteAddress = favoriteAddress;
        this.title = titleFor(favoriteAddress);
        this.description = descriptionFor(favoriteAddress);
        this.scope = favoriteAddress.scope();
        this.imageResource = imageResourceFor(scope);
    }

    /**
     * Used for addresses that are not yet stored: no FavoriteAddress is kept, and the scope
     * defaults to FAVORITE, which selects the star icon.
     */
    public FavoriteItemModel(Address address) {
        this.id = address.getId().toString();
        this.address = address;
        this.favoriteAddress = null;
        this.title = StringKey.fromValue(address.getDescription(true, false));
        this.description = StringKey.fromValue(address.getCity());
        this.scope = FavoriteAddress.Scope.FAVORITE;
        this.imageResource = imageResourceFor(scope);
    }

    private Integer imageResourceFor(FavoriteAddress.Scope scope) {
        switch (scope) {
            case HOME: return R.drawable.favorite_home;
            case WORK: return R.drawable.favorite_work;
            case FAVORITE: return R.drawable.favorite_star_active;
        }
        // Reached only for a scope not listed above, and then falls back to the star icon.
        return R.drawable.favorite_star_active;
    }

    private StringKey titleFor(FavoriteAddress favoriteAddress) {
        switch (favoriteAddress.scope()) {
            // Home and work rows take a string resource as their title; only FAVORITE rows use the
            // address description.
            case HOME: return StringKey.fromId(R.string.favorites_home);
            case WORK: return StringKey.fromId(R.string.favorites_work);
            case FAVORITE: return StringKey.fromValue(favoriteAddress.toAddress().getDescription(true, false));
        }
        return StringKey.fromValue("");
    }

    private StringKey descriptionFor(FavoriteAddress favoriteAddress) {
        Address address = favoriteAddress.toAddress();
        switch (favoriteAddress.scope()) {
            case HOME:
            case WORK:
                return StringKey.fromValue(address.getDescription(true, false));
            case FAVORITE: return StringKey.fromValue(address.getCity());
        }
        return StringKey.fromValue("");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteItemModel)) return false;

        FavoriteItemModel that = (FavoriteItemModel) o;

        // scope, address and favoriteAddress are not compared, although a change of scope still
        // shows here through the icon it selects.
        if (imageResource != that.imageResource) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal models always hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + imageResource;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
