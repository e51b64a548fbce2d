package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A promotion applied to a trip price; compared by value, as the trip calculations holding it are.
 */
public class Promotion {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null.
        if (!(o instanceof Promotion)) {
            return false;
        }
        Promotion that = (Promotion) o;
        // A null id or name equals only a null in the other object.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal promotions hash alike.
        return Objects.hash(id, name);
    }
}
