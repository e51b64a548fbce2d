/*
 * Immutable value implementation of FavoriteAddress holding fifteen properties, of which
 * streetNumber, streetLetter, subType and placeId may be null. Instances come only from the nested
 * Builder, whose build checks the eleven required properties before calling the private
 * constructor. equals, hashCode and toString all cover every property. toBuilder copies an
 * instance into a Builder, so a changed copy can be built without touching the original.
 */
package com.landavik.network;

import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class AutoValue_FavoriteAddress extends FavoriteAddress {

  private final String id;
  private final int addressId;
  private final String streetName;
  /**
   * A boxed Integer so that it can be null, unlike the primitive addressId.
   */
  private final Integer streetNumber;
  private final String streetLetter;
  private final String city;
  private final String zipCode;
  private final AddressType type;
  private final AddressSubType subType;
  private final String countryCode;
  private final Scope scope;
  private final boolean locked;
  private final String label;
  private final Coordinate location;
  private final String placeId;

  /**
   * Stores values with no checks of its own; the non-null guarantee for required fields rests on
   * Builder.build, its only caller.
   */
  private AutoValue_FavoriteAddress(
      String id,
      int addressId,
      String streetName,
      @Nullable Integer streetNumber,
      @Nullable String streetLetter,
      String city,
      String zipCode,
      AddressType type,
      @Nullable AddressSubType subType,
      String countryCode,
      Scope scope,
      boolean locked,
      String label,
      Coordinate location,
      @Nullable String placeId) {
    this.id = id;
    this.addressId = addressId;
    this.streetName = streetName;
    this.streetNumber = streetNumber;
    this.streetLetter = streetLetter;
    this.city = city;
    this.zipCode = zipCode;
    this.type = type;
    this.subType = subType;
    this.countryCode = countryCode;
    this.scope = scope;
    this.locked = locked;
    this.label = label;
    this.location = location;
    this.placeId = placeId;
  }

  /**
   * Accessors hand back the stored references, with nullability annotations that match the
   * constructor parameters.
   */
  @Nonnull
  @Override
  public String id() {
    return id;
  }

  @Override
  public int addressId() {
    return addressId;
  }

  @Nonnull
  @Override
  public String streetName() {
    return streetName;
  }

  @Nullable
  @Override
  public Integer streetNumber() {
    return streetNumber;
  }

  @Nullable
  @Override
  public String streetLetter() {
    return streetLetter;
  }

  @Nonnull
  @Override
  public String city() {
    return city;
  }

  @Nonnull
  @Override
  public String zipCode() {
    return zipCode;
  }

  @Nonnull
  @Override
  public AddressType type() {
    return type;
  }

  @Nullable
  @Override
  public AddressSubType subType() {
    return subType;
  }

  @Nonnull
  @Override
  public String countryCode() {
    return countryCode;
  }

  @Nonnull
  @Override
  public Scope scope() {
    return scope;
  }

  @Override
  public boolean locked() {
    return locked;
  }

  @Nonnull
  @Override
  public String label() {
    return label;
  }

  @Nonnull
  @Override
  public Coordinate location() {
    return location;
  }

  @Nullable
  @Override
  public String placeId() {
    return placeId;
  }

  /**
   * Lists all fields in declaration order; a null optional field prints as the text null.
   */
  @Override
  public String toString() {
    return "FavoriteAddress{"
        + "id=" + id + ", "
        + "addressId=" + addressId + ", "
        + "streetName=" + streetName + ", "
        + "streetNumber=" + streetNumber + ", "
        + "streetLetter=" + streetLetter + ", "
        + "city=" + city + ", "
        + "zipCode=" + zipCode + ", "
        + "type=" + type + ", "
        + "subType=" + subType + ", "
        + "countryCode=" + countryCode + ", "
        + "scope=" + scope + ", "
        + "locked=" + locked + ", "
        + "label=" + label + ", "
        + "location=" + location + ", "
        + "placeId=" + placeId
        + "}";
  }

  /**
   * Accepts any FavoriteAddress, not just this class, and reads the other side through its
   * accessors. Required fields are compared with equals directly, relying on build having rejected
   * nulls. The four nullable ones use a null-aware check, and addressId and locked compare by
   * value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoriteAddress) {
      FavoriteAddress that = (FavoriteAddress) o;
      return (this.id.equals(that.id()))
           && (this.addressId == that.addressId())
           && (this.streetName.equals(that.streetName()))
           && (this.streetNumber == null ? that.streetNumber() == null : this.streetNumber.equals(that.streetNumber()))
           && (this.streetLetter == null ? that.streetLetter() == null : this.streetLetter.equals(that.streetLetter()))
           && (this.city.equals(that.city()))
           && (this.zipCode.equals(that.zipCode()))
           && (this.type.equals(that.type()))
           && (this.subType == null ? that.subType() == null : this.subType.equals(that.subType()))
           && (this.countryCode.equals(that.countryCode()))
           && (this.scope.equals(that.scope()))
           && (this.locked == that.locked())
           && (this.label.equals(that.label()))
           && (this.location.equals(that.location()))
           && (this.placeId == null ? that.placeId() == null : this.placeId.equals(that.placeId()));
    }
    return false;
  }

  /**
   * Folds every field in a fixed order: multiply the running value by 1000003, then XOR in the
   * field's hash, letting int overflow wrap. A null optional field adds 0, and locked adds 1231 or
   * 1237, the values Boolean.hashCode uses. Because the same fields feed equals, two equal
   * instances of this class hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= addressId;
    h$ *= 1000003;
    h$ ^= streetName.hashCode();
    h$ *= 1000003;
    h$ ^= (streetNumber == null) ? 0 : streetNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (streetLetter == null) ? 0 : streetLetter.hashCode();
    h$ *= 1000003;
    h$ ^= city.hashCode();
    h$ *= 1000003;
    h$ ^= zipCode.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (subType == null) ? 0 : subType.hashCode();
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= scope.hashCode();
    h$ *= 1000003;
    h$ ^= locked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= label.hashCode();
    h$ *= 1000003;
    h$ ^= location.hashCode();
    h$ *= 1000003;
    h$ ^= (placeId == null) ? 0 : placeId.hashCode();
    return h$;
  }

  /**
   * Building the returned Builder without changes yields an instance equal to this one.
   */
  @Override
  public FavoriteAddress.Builder toBuilder() {
    return new AutoValue_FavoriteAddress.Builder(this);
  }

  /**
   * Mutable collector for the properties. addressId and locked are boxed here so that null can
   * mean not set yet, and build reports them missing until a setter or the copy constructor fills
   * them. Setters for required properties throw NullPointerException on null, so a bad value fails
   * at the setter rather than at build.
   */
  static final class Builder extends FavoriteAddress.Builder {
    private String id;
    private Integer addressId;
    private String streetName;
    private Integer streetNumber;
    private String streetLetter;
    private String city;
    private String zipCode;
    private AddressType type;
    private AddressSubType subType;
    private String countryCode;
    private Scope scope;
    private Boolean locked;
    private String label;
    private Coordinate location;
    private String placeId;
    /**
     * Starts with every property unset; build fails until all eleven required ones are given.
     */
    Builder() {
    }
    /**
     * Copies every property from any FavoriteAddress, boxing addressId and locked, so the copy
     * passes build whenever the source's required accessors return non-null values.
     */
    private Builder(FavoriteAddress source) {
      this.id = source.id();
      this.addressId = source.addressId();
      this.streetName = source.streetName();
      this.streetNumber = source.streetNumber();
      this.streetLetter = source.streetLetter();
      this.city = source.city();
      this.zipCode = source.zipCode();
      this.type = source.type();
      this.subType = source.subType();
      this.countryCode = source.countryCode();
      this.scope = source.scope();
      this.locked = source.locked();
      this.label = source.label();
      this.location = source.location();
      this.placeId = source.placeId();
    }
    @Override
    public FavoriteAddress.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setAddressId(int addressId) {
      this.addressId = addressId;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setStreetName(String streetName) {
      if (streetName == null) {
        throw new NullPointerException("Null streetName");
      }
      this.streetName = streetName;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setStreetNumber(@Nullable Integer streetNumber) {
      this.streetNumber = streetNumber;
      return this;
    }
    /**
     * Accepts null without a check, matching the nullable streetLetter field.
     */
    @Override
    public FavoriteAddress.Builder setStreetLetter(String streetLetter) {
      this.streetLetter = streetLetter;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setCity(String city) {
      if (city == null) {
        throw new NullPointerException("Null city");
      }
      this.city = city;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setZipCode(String zipCode) {
      if (zipCode == null) {
        throw new NullPointerException("Null zipCode");
      }
      this.zipCode = zipCode;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setType(AddressType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setSubType(@Nullable AddressSubType subType) {
      this.subType = subType;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setScope(Scope scope) {
      if (scope == null) {
        throw new NullPointerException("Null scope");
      }
      this.scope = scope;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setLocked(boolean locked) {
      this.locked = locked;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setLabel(String label) {
      if (label == null) {
        throw new NullPointerException("Null label");
      }
      this.label = label;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setLocation(Coordinate location) {
      if (location == null) {
        throw new NullPointerException("Null location");
      }
      this.location = location;
      return this;
    }
    @Override
    public FavoriteAddress.Builder setPlaceId(@Nullable String placeId) {
      this.placeId = placeId;
      return this;
    }
    /**
     * Collects the name of each unset required property, each with a leading space, and throws
     * once at the end, so a single failure lists every gap. Example: a Builder with only setId
     * called throws "Missing required properties: addressId streetName city zipCode type
     * countryCode scope locked label location". Optional properties are not checked and stay null.
     */
    @Override
    public FavoriteAddress build() {
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (addressId == null) {
        missing += " addressId";
      }
      if (streetName == null) {
        missing += " streetName";
      }
      if (city == null) {
        missing += " city";
      }
      if (zipCode == null) {
        missing += " zipCode";
      }
      if (type == null) {
        missing += " type";
      }
      if (countryCode == null) {
        missing += " countryCode";
      }
      if (scope == null) {
        missing += " scope";
      }
      if (locked == null) {
        missing += " locked";
      }
      if (label == null) {
        missing += " label";
      }
      if (location == null) {
        missing += " location";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing addressId and locked is safe here only because the checks above confirmed that
      // both are non-null.
      return new AutoValue_FavoriteAddress(
          this.id,
          this.addressId,
          this.streetName,
          this.streetNumber,
          this.streetLetter,
          this.city,
          this.zipCode,
          this.type,
          this.subType,
          this.countryCode,
          this.scope,
          this.locked,
          this.label,
          this.location,
          this.placeId);
    }
  }

}
