/*
 * Holds one trip calculation as final fields set once by the private constructor, with equals and
 * hashCode over all nine fields, so two calculations with equal price, addresses, times, campaign
 * area, promotions and attributes count as the same. The Builder gathers values and build passes
 * them to the constructor; toBuilder goes the other way, seeding a new Builder from an existing
 * instance so a copy with one field changed can be made without touching the original.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Immutable trip calculation. Instances come only from the Builder, which enforces the required
 * fields.
 */
final class AutoValue_ImmutableTripCalculation extends ImmutableTripCalculation {

  private final BookingPrice bookingPrice;
  private final Address fromAddress;
  private final Address viaAddress;
  private final Address toAddress;
  private final DateTime arrivalTime;
  private final DateTime pickupTime;
  private final CampaignRegionTripModel campaignRegionArea;
  private final List<Promotion> promotions;
  /**
   * Promotions and attributes are required but may be empty; both lists are stored as passed,
   * without a copy.
   */
  private final List<String> orderAttributes;

  /**
   * Does no null checks itself; it is private and reached only from build, which has already
   * rejected missing required fields, so just the nullable-annotated parameters may be null here.
   */
  private AutoValue_ImmutableTripCalculation(
      BookingPrice bookingPrice,
      Address fromAddress,
      @Nullable Address viaAddress,
      Address toAddress,
      @Nullable DateTime arrivalTime,
      @Nullable DateTime pickupTime,
      @Nullable CampaignRegionTripModel campaignRegionArea,
      List<Promotion> promotions,
      List<String> orderAttributes) {
    this.bookingPrice = bookingPrice;
    this.fromAddress = fromAddress;
    this.viaAddress = viaAddress;
    this.toAddress = toAddress;
    this.arrivalTime = arrivalTime;
    this.pickupTime = pickupTime;
    this.campaignRegionArea = campaignRegionArea;
    this.promotions = promotions;
    this.orderAttributes = orderAttributes;
  }

  @Nonnull
  @Override
  public BookingPrice getBookingPrice() {
    return bookingPrice;
  }

  @Nonnull
  @Override
  public Address getFromAddress() {
    return fromAddress;
  }

  @Nullable
  @Override
  public Address getViaAddress() {
    return viaAddress;
  }

  @Nonnull
  @Override
  public Address getToAddress() {
    return toAddress;
  }

  @Nullable
  @Override
  public DateTime getArrivalTime() {
    return arrivalTime;
  }

  @Nullable
  @Override
  public DateTime getPickupTime() {
    return pickupTime;
  }

  @Nullable
  @Override
  public CampaignRegionTripModel getCampaignRegionArea() {
    return campaignRegionArea;
  }

  @Nonnull
  @Override
  public List<Promotion> getPromotions() {
    return promotions;
  }

  @Nonnull
  @Override
  public List<String> getOrderAttributes() {
    return orderAttributes;
  }

  /**
   * Lists all nine fields in declaration order, printing null for unset optional ones.
   */
  @Override
  public String toString() {
    return "ImmutableTripCalculation{"
        + "bookingPrice=" + bookingPrice + ", "
        + "fromAddress=" + fromAddress + ", "
        + "viaAddress=" + viaAddress + ", "
        + "toAddress=" + toAddress + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "pickupTime=" + pickupTime + ", "
        + "campaignRegionArea=" + campaignRegionArea + ", "
        + "promotions=" + promotions + ", "
        + "orderAttributes=" + orderAttributes
        + "}";
  }

  /**
   * Accepts any ImmutableTripCalculation, not just this class, and reads the other side through
   * its getters. Required fields are compared directly because they are never null here; the four
   * optional ones use a null-aware check, so two nulls match and null against a value does not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableTripCalculation) {
      ImmutableTripCalculation that = (ImmutableTripCalculation) o;
      return (this.bookingPrice.equals(that.getBookingPrice()))
           && (this.fromAddress.equals(that.getFromAddress()))
           && ((this.viaAddress == null) ? (that.getViaAddress() == null) : this.viaAddress.equals(that.getViaAddress()))
           && (this.toAddress.equals(that.getToAddress()))
           && ((this.arrivalTime == null) ? (that.getArrivalTime() == null) : this.arrivalTime.equals(that.getArrivalTime()))
           && ((this.pickupTime == null) ? (that.getPickupTime() == null) : this.pickupTime.equals(that.getPickupTime()))
           && ((this.campaignRegionArea == null) ? (that.getCampaignRegionArea() == null) : this.campaignRegionArea.equals(that.getCampaignRegionArea()))
           && (this.promotions.equals(that.getPromotions()))
           && (this.orderAttributes.equals(that.getOrderAttributes()));
    }
    return false;
  }

  /**
   * Starts at 1 and for each field multiplies by 1000003 and XORs in that field's hash, a null
   * optional field counting as 0; int overflow just wraps. Example: after the first step h is
   * 1000003, and a bookingPrice hash of 5 gives 1000003 ^ 5 = 1000006 before the next multiply.
   * Equal objects run the same steps on equal hashes, so the result agrees with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.bookingPrice.hashCode();
    h *= 1000003;
    h ^= this.fromAddress.hashCode();
    h *= 1000003;
    h ^= (viaAddress == null) ? 0 : this.viaAddress.hashCode();
    h *= 1000003;
    h ^= this.toAddress.hashCode();
    h *= 1000003;
    h ^= (arrivalTime == null) ? 0 : this.arrivalTime.hashCode();
    h *= 1000003;
    h ^= (pickupTime == null) ? 0 : this.pickupTime.hashCode();
    h *= 1000003;
    h ^= (campaignRegionArea == null) ? 0 : this.campaignRegionArea.hashCode();
    h *= 1000003;
    h ^= this.promotions.hashCode();
    h *= 1000003;
    h ^= this.orderAttributes.hashCode();
    return h;
  }

  /**
   * The new Builder starts with every field of this instance, so building it unchanged yields an
   * equal object; changing the Builder leaves this instance as it is.
   */
  @Override
  public ImmutableTripCalculation.Builder toBuilder() {
    return new AutoValue_ImmutableTripCalculation.Builder(this);
  }

  /**
   * Fields stay null until set; required ones are checked only in build, so an unfinished Builder
   * is allowed.
   */
  static final class Builder extends ImmutableTripCalculation.Builder {
    private BookingPrice bookingPrice;
    private Address fromAddress;
    private Address viaAddress;
    private Address toAddress;
    private DateTime arrivalTime;
    private DateTime pickupTime;
    private CampaignRegionTripModel campaignRegionArea;
    private List<Promotion> promotions;
    private List<String> orderAttributes;

    Builder() {
    }

    /**
     * Copies references only; the promotion and attribute lists are the same list objects as in
     * the source.
     */
    private Builder(ImmutableTripCalculation source) {
      this.bookingPrice = source.getBookingPrice();
      this.fromAddress = source.getFromAddress();
      this.viaAddress = source.getViaAddress();
      this.toAddress = source.getToAddress();
      this.arrivalTime = source.getArrivalTime();
      this.pickupTime = source.getPickupTime();
      this.campaignRegionArea = source.getCampaignRegionArea();
      this.promotions = source.getPromotions();
      this.orderAttributes = source.getOrderAttributes();
    }

    /**
     * Required setters reject null at once, so a bad value fails at the call site instead of later
     * in build.
     */
    @Override
    public ImmutableTripCalculation.Builder setBookingPrice(BookingPrice bookingPrice) {
      if (bookingPrice == null) {
        throw new NullPointerException("Null bookingPrice");
      }
      this.bookingPrice = bookingPrice;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setFromAddress(Address fromAddress) {
      if (fromAddress == null) {
        throw new NullPointerException("Null fromAddress");
      }
      this.fromAddress = fromAddress;
      return this;
    }

    /**
     * Optional: null is accepted and clears a value copied in by toBuilder; the time and campaign
     * setters below act the same.
     */
    @Override
    public ImmutableTripCalculation.Builder setViaAddress(Address viaAddress) {
      this.viaAddress = viaAddress;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setToAddress(Address toAddress) {
      if (toAddress == null) {
        throw new NullPointerException("Null toAddress");
      }
      this.toAddress = toAddress;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setArrivalTime(DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setPickupTime(DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setCampaignRegionArea(CampaignRegionTripModel campaignRegionArea) {
      this.campaignRegionArea = campaignRegionArea;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setPromotions(List<Promotion> promotions) {
      if (promotions == null) {
        throw new NullPointerException("Null promotions");
      }
      this.promotions = promotions;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setOrderAttributes(List<String> orderAttributes) {
      if (orderAttributes == null) {
        throw new NullPointerException("Null orderAttributes");
      }
      this.orderAttributes = orderAttributes;
      return this;
    }

    /**
     * Checks the five required fields and names every one still unset in a single message before
     * any object is made. Example: with only fromAddress and promotions unset it throws
     * IllegalStateException with Missing required properties: fromAddress promotions.
     */
    @Override
    public ImmutableTripCalculation build() {
      String missing = "";
      if (this.bookingPrice == null) {
        missing += " bookingPrice";
      }
      if (this.fromAddress == null) {
        missing += " fromAddress";
      }
      if (this.toAddress == null) {
        missing += " toAddress";
      }
      if (this.promotions == null) {
        missing += " promotions";
      }
      if (this.orderAttributes == null) {
        missing += " orderAttributes";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImmutableTripCalculation(
          this.bookingPrice,
          this.fromAddress,
          this.viaAddress,
          this.toAddress,
          this.arrivalTime,
          this.pickupTime,
          this.campaignRegionArea,
          this.promotions,
          this.orderAttributes);
    }
  }

}
