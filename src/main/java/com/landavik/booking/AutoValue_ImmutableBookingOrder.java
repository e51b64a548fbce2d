/*
 * Holds one booking order as a set of 23 final fields behind getters, and provides a nested
 * Builder that creates it. Callers set values on the Builder through chained setters. Then build()
 * checks that the twelve required properties were set and passes all values to the private
 * constructor. equals and hashCode cover every field in the same order, so equal orders hash
 * alike. toBuilder copies an existing order into a fresh Builder, so a changed copy can be made
 * without touching the original.
 */
package com.landavik.booking;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.Promotion;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Concrete order type whose constructor is private, so within this file new instances come only
 * from Builder.build(). Eleven of the fields may be null and twelve may not; the getter
 * annotations mirror that split.
 */
final class AutoValue_ImmutableBookingOrder extends ImmutableBookingOrder {

  /**
   * The three flags are primitives here even though the Builder holds them as Boolean; build()
   * refuses to run while any of them is still null, so the unboxing into these fields cannot fail.
   */
  private final boolean fixedPrice;
  private final boolean passengerOptionRequired;
  private final boolean preBooking;
  /**
   * Optional value; equals treats two nulls as equal and a null as unequal to any set value, and
   * hashCode counts a null as 0.
   */
  private final Integer passengerOption;
  private final String flightData;
  private final String messageToDriver;
  private final BookingLocation fromAddress;
  private final BookingLocation toAddress;
  private final BookingLocation viaAddress;
  private final BookingTime bookingTime;
  private final ContactInfo contactInfo;
  /**
   * Stored as the reference the Builder held, with no copy made here; equality uses List.equals,
   * so the same attributes in a different order make two orders unequal.
   */
  private final List<String> selectedOrderAttributes;
  private final SupportedAttribute selectedOrderAttributeV2;
  /**
   * Map.equals compares entries regardless of iteration order, so two maps with the same key/value
   * pairs compare equal here.
   */
  private final Map<Integer, String> requiredPaymentInfo;
  private final Payment selectedPayment;
  private final DateTime arrivalTime;
  private final DateTime pickupTime;
  private final BookingPrice bookingPrice;
  private final List<String> availableOrderAttributes;
  private final List<Promotion> promotions;
  private final String paymentVerificationNonce;
  private final Voucher selectedVoucher;
  /**
   * Required, and part of both equals and hashCode, so two orders with identical booking data but
   * different buildInstance values are not equal.
   */
  private final UUID buildInstance;

  /**
   * Performs no checks of its own; non-null guarantees for required fields come from the Builder
   * setters and from build().
   */
  private AutoValue_ImmutableBookingOrder(
      boolean fixedPrice,
      boolean passengerOptionRequired,
      boolean preBooking,
      @Nullable Integer passengerOption,
      @Nullable String flightData,
      @Nullable String messageToDriver,
      @Nullable BookingLocation fromAddress,
      @Nullable BookingLocation toAddress,
      @Nullable BookingLocation viaAddress,
      BookingTime bookingTime,
      ContactInfo contactInfo,
      List<String> selectedOrderAttributes,
      @Nullable SupportedAttribute selectedOrderAttributeV2,
      Map<Integer, String> requiredPaymentInfo,
      Payment selectedPayment,
      @Nullable DateTime arrivalTime,
      @Nullable DateTime pickupTime,
      BookingPrice bookingPrice,
      List<String> availableOrderAttributes,
      List<Promotion> promotions,
      @Nullable String paymentVerificationNonce,
      @Nullable Voucher selectedVoucher,
      UUID buildInstance) {
    // Each parameter maps one-to-one onto its field; adding a property means updating this
    // constructor, a getter, toString, equals, hashCode, the Builder field, its copy constructor,
    // a setter and, if required, the check in build().
    this.fixedPrice = fixedPrice;
    this.passengerOptionRequired = passengerOptionRequired;
    this.preBooking = preBooking;
    this.passengerOption = passengerOption;
    this.flightData = flightData;
    this.messageToDriver = messageToDriver;
    this.fromAddress = fromAddress;
    this.toAddress = toAddress;
    this.viaAddress = viaAddress;
    this.bookingTime = bookingTime;
    this.contactInfo = contactInfo;
    this.selectedOrderAttributes = selectedOrderAttributes;
    this.selectedOrderAttributeV2 = selectedOrderAttributeV2;
    this.requiredPaymentInfo = requiredPaymentInfo;
    this.selectedPayment = selectedPayment;
    this.arrivalTime = arrivalTime;
    this.pickupTime = pickupTime;
    this.bookingPrice = bookingPrice;
    this.availableOrderAttributes = availableOrderAttributes;
    this.promotions = promotions;
    this.paymentVerificationNonce = paymentVerificationNonce;
    this.selectedVoucher = selectedVoucher;
    this.buildInstance = buildInstance;
  }

  @Override
  public boolean isFixedPrice() {
    return fixedPrice;
  }

  @Override
  public boolean isPassengerOptionRequired() {
    return passengerOptionRequired;
  }

  @Override
  public boolean isPreBooking() {
    return preBooking;
  }

  /**
   * Nullable getters return whatever was set, including null when the property was never set on
   * the Builder.
   */
  @Nullable
  @Override
  public Integer getPassengerOption() {
    return passengerOption;
  }

  @Nullable
  @Override
  public String getFlightData() {
    return flightData;
  }

  @Nullable
  @Override
  public String getMessageToDriver() {
    return messageToDriver;
  }

  @Nullable
  @Override
  public BookingLocation getFromAddress() {
    return fromAddress;
  }

  @Nullable
  @Override
  public BookingLocation getToAddress() {
    return toAddress;
  }

  @Nullable
  @Override
  public BookingLocation getViaAddress() {
    return viaAddress;
  }

  /**
   * Non-null getters can rely on build() having rejected a null, so callers need no null check.
   */
  @Nonnull
  @Override
  public BookingTime getBookingTime() {
    return bookingTime;
  }

  @Nonnull
  @Override
  public ContactInfo getContactInfo() {
    return contactInfo;
  }

  /**
   * Returns the stored list reference itself, not a copy.
   */
  @Nonnull
  @Override
  public List<String> getSelectedOrderAttributes() {
    return selectedOrderAttributes;
  }

  @Nullable
  @Override
  public SupportedAttribute getSelectedOrderAttributeV2() {
    return selectedOrderAttributeV2;
  }

  @Nonnull
  @Override
  public Map<Integer, String> getRequiredPaymentInfo() {
    return requiredPaymentInfo;
  }

  @Nonnull
  @Override
  public Payment getSelectedPayment() {
    return selectedPayment;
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

  @Nonnull
  @Override
  public BookingPrice getBookingPrice() {
    return bookingPrice;
  }

  @Nonnull
  @Override
  public List<String> getAvailableOrderAttributes() {
    return availableOrderAttributes;
  }

  @Nonnull
  @Override
  public List<Promotion> getPromotions() {
    return promotions;
  }

  @Nullable
  @Override
  public String getPaymentVerificationNonce() {
    return paymentVerificationNonce;
  }

  @Nullable
  @Override
  public Voucher getSelectedVoucher() {
    return selectedVoucher;
  }

  @Nonnull
  @Override
  public UUID getBuildInstance() {
    return buildInstance;
  }

  /**
   * Prints every field as name=value in declaration order; null fields appear as the text "null"
   * through string concatenation, and nested objects use their own toString.
   */
  @Override
  public String toString() {
    return "ImmutableBookingOrder{"
        + "fixedPrice=" + fixedPrice + ", "
        + "passengerOptionRequired=" + passengerOptionRequired + ", "
        + "preBooking=" + preBooking + ", "
        + "passengerOption=" + passengerOption + ", "
        + "flightData=" + flightData + ", "
        + "messageToDriver=" + messageToDriver + ", "
        + "fromAddress=" + fromAddress + ", "
        + "toAddress=" + toAddress + ", "
        + "viaAddress=" + viaAddress + ", "
        + "bookingTime=" + bookingTime + ", "
        + "contactInfo=" + contactInfo + ", "
        + "selectedOrderAttributes=" + selectedOrderAttributes + ", "
        + "selectedOrderAttributeV2=" + selectedOrderAttributeV2 + ", "
        + "requiredPaymentInfo=" + requiredPaymentInfo + ", "
        + "selectedPayment=" + selectedPayment + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "pickupTime=" + pickupTime + ", "
        + "bookingPrice=" + bookingPrice + ", "
        + "availableOrderAttributes=" + availableOrderAttributes + ", "
        + "promotions=" + promotions + ", "
        + "paymentVerificationNonce=" + paymentVerificationNonce + ", "
        + "selectedVoucher=" + selectedVoucher + ", "
        + "buildInstance=" + buildInstance
        + "}";
  }

  /**
   * Accepts any ImmutableBookingOrder, not just this class, and reads the other object's values
   * through its getters.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the field-by-field comparison.
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to return false.
    if (o instanceof ImmutableBookingOrder) {
      ImmutableBookingOrder that = (ImmutableBookingOrder) o;
      // Flags compare with ==. Nullable fields use a null-guarded ternary. Required fields call
      // equals directly because build() guarantees they are non-null on this side. The && chain
      // stops at the first difference.
      return (this.fixedPrice == that.isFixedPrice())
           && (this.passengerOptionRequired == that.isPassengerOptionRequired())
           && (this.preBooking == that.isPreBooking())
           && (this.passengerOption == null ? that.getPassengerOption() == null : this.passengerOption.equals(that.getPassengerOption()))
           && (this.flightData == null ? that.getFlightData() == null : this.flightData.equals(that.getFlightData()))
           && (this.messageToDriver == null ? that.getMessageToDriver() == null : this.messageToDriver.equals(that.getMessageToDriver()))
           && (this.fromAddress == null ? that.getFromAddress() == null : this.fromAddress.equals(that.getFromAddress()))
           && (this.toAddress == null ? that.getToAddress() == null : this.toAddress.equals(that.getToAddress()))
           && (this.viaAddress == null ? that.getViaAddress() == null : this.viaAddress.equals(that.getViaAddress()))
           && this.bookingTime.equals(that.getBookingTime())
           && this.contactInfo.equals(that.getContactInfo())
           && this.selectedOrderAttributes.equals(that.getSelectedOrderAttributes())
           && (this.selectedOrderAttributeV2 == null ? that.getSelectedOrderAttributeV2() == null : this.selectedOrderAttributeV2.equals(that.getSelectedOrderAttributeV2()))
           && this.requiredPaymentInfo.equals(that.getRequiredPaymentInfo())
           && this.selectedPayment.equals(that.getSelectedPayment())
           && (this.arrivalTime == null ? that.getArrivalTime() == null : this.arrivalTime.equals(that.getArrivalTime()))
           && (this.pickupTime == null ? that.getPickupTime() == null : this.pickupTime.equals(that.getPickupTime()))
           && this.bookingPrice.equals(that.getBookingPrice())
           && this.availableOrderAttributes.equals(that.getAvailableOrderAttributes())
           && this.promotions.equals(that.getPromotions())
           && (this.paymentVerificationNonce == null ? that.getPaymentVerificationNonce() == null : this.paymentVerificationNonce.equals(that.getPaymentVerificationNonce()))
           && (this.selectedVoucher == null ? that.getSelectedVoucher() == null : this.selectedVoucher.equals(that.getSelectedVoucher()))
           && this.buildInstance.equals(that.getBuildInstance());
    }
    // Reached for null and for objects that are not ImmutableBookingOrder.
    return false;
  }

  /**
   * Folds each field into h$ by multiplying by 1000003 and then XOR-ing in the field's hash, in
   * the same field order as equals. Overflow wraps silently, as int arithmetic does.
   */
  @Override
  public int hashCode() {
    // Example for the first field: 1 * 1000003 = 1000003, then XOR 1231 gives 1001100 when
    // fixedPrice is true, while XOR 1237 gives 1001110 when it is false.
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode returns for true and false.
    h$ ^= fixedPrice ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= passengerOptionRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= preBooking ? 1231 : 1237;
    h$ *= 1000003;
    // A null optional field contributes 0 before the next multiplication, so it still shifts the
    // result for later fields.
    h$ ^= (passengerOption == null) ? 0 : passengerOption.hashCode();
    h$ *= 1000003;
    h$ ^= (flightData == null) ? 0 : flightData.hashCode();
    h$ *= 1000003;
    h$ ^= (messageToDriver == null) ? 0 : messageToDriver.hashCode();
    h$ *= 1000003;
    h$ ^= (fromAddress == null) ? 0 : fromAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (toAddress == null) ? 0 : toAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (viaAddress == null) ? 0 : viaAddress.hashCode();
    h$ *= 1000003;
    // Required fields are hashed without a null guard, relying on build() having rejected nulls.
    h$ ^= bookingTime.hashCode();
    h$ *= 1000003;
    h$ ^= contactInfo.hashCode();
    h$ *= 1000003;
    h$ ^= selectedOrderAttributes.hashCode();
    h$ *= 1000003;
    h$ ^= (selectedOrderAttributeV2 == null) ? 0 : selectedOrderAttributeV2.hashCode();
    h$ *= 1000003;
    h$ ^= requiredPaymentInfo.hashCode();
    h$ *= 1000003;
    h$ ^= selectedPayment.hashCode();
    h$ *= 1000003;
    h$ ^= (arrivalTime == null) ? 0 : arrivalTime.hashCode();
    h$ *= 1000003;
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= bookingPrice.hashCode();
    h$ *= 1000003;
    h$ ^= availableOrderAttributes.hashCode();
    h$ *= 1000003;
    h$ ^= promotions.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentVerificationNonce == null) ? 0 : paymentVerificationNonce.hashCode();
    h$ *= 1000003;
    h$ ^= (selectedVoucher == null) ? 0 : selectedVoucher.hashCode();
    h$ *= 1000003;
    // buildInstance is folded in last, so orders that differ only in it will usually hash
    // differently.
    h$ ^= buildInstance.hashCode();
    return h$;
  }

  /**
   * Returns a Builder pre-filled with every value of this order; calling build() on it unchanged
   * yields an order equal to this one, because buildInstance is copied too.
   */
  @Override
  public ImmutableBookingOrder.Builder toBuilder() {
    return new AutoValue_ImmutableBookingOrder.Builder(this);
  }

  /**
   * Mutable collector for one order; fields are boxed or reference types so that null means "not
   * set yet", which lets build() tell an unset flag apart from false.
   */
  static final class Builder extends ImmutableBookingOrder.Builder {
    private Boolean fixedPrice;
    private Boolean passengerOptionRequired;
    private Boolean preBooking;
    private Integer passengerOption;
    private String flightData;
    private String messageToDriver;
    private BookingLocation fromAddress;
    private BookingLocation toAddress;
    private BookingLocation viaAddress;
    private BookingTime bookingTime;
    private ContactInfo contactInfo;
    private List<String> selectedOrderAttributes;
    private SupportedAttribute selectedOrderAttributeV2;
    private Map<Integer, String> requiredPaymentInfo;
    private Payment selectedPayment;
    private DateTime arrivalTime;
    private DateTime pickupTime;
    private BookingPrice bookingPrice;
    private List<String> availableOrderAttributes;
    private List<Promotion> promotions;
    private String paymentVerificationNonce;
    private Voucher selectedVoucher;
    private UUID buildInstance;
    /**
     * Leaves every field null; each required property must then be set before build() succeeds.
     */
    Builder() {
    }
    /**
     * Copies all 23 values through the source's getters, so it works for any
     * ImmutableBookingOrder, not only this class.
     */
    private Builder(ImmutableBookingOrder source) {
      // Autoboxes the primitive flag into the Boolean field, making it non-null and therefore
      // counted as set.
      this.fixedPrice = source.isFixedPrice();
      this.passengerOptionRequired = source.isPassengerOptionRequired();
      this.preBooking = source.isPreBooking();
      this.passengerOption = source.getPassengerOption();
      this.flightData = source.getFlightData();
      this.messageToDriver = source.getMessageToDriver();
      this.fromAddress = source.getFromAddress();
      this.toAddress = source.getToAddress();
      this.viaAddress = source.getViaAddress();
      this.bookingTime = source.getBookingTime();
      this.contactInfo = source.getContactInfo();
      this.selectedOrderAttributes = source.getSelectedOrderAttributes();
      this.selectedOrderAttributeV2 = source.getSelectedOrderAttributeV2();
      this.requiredPaymentInfo = source.getRequiredPaymentInfo();
      this.selectedPayment = source.getSelectedPayment();
      this.arrivalTime = source.getArrivalTime();
      this.pickupTime = source.getPickupTime();
      this.bookingPrice = source.getBookingPrice();
      this.availableOrderAttributes = source.getAvailableOrderAttributes();
      this.promotions = source.getPromotions();
      this.paymentVerificationNonce = source.getPaymentVerificationNonce();
      this.selectedVoucher = source.getSelectedVoucher();
      this.buildInstance = source.getBuildInstance();
    }
    /**
     * Each setter overwrites the previous value and returns this Builder for chaining; when a
     * property is set twice, the last call wins.
     */
    @Override
    public ImmutableBookingOrder.Builder setFixedPrice(boolean fixedPrice) {
      this.fixedPrice = fixedPrice;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setPassengerOptionRequired(
        boolean passengerOptionRequired) {
      this.passengerOptionRequired = passengerOptionRequired;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setPreBooking(boolean preBooking) {
      this.preBooking = preBooking;
      return this;
    }
    /**
     * Optional setters accept null, which clears a value set earlier, for example one copied in by
     * toBuilder.
     */
    @Override
    public ImmutableBookingOrder.Builder setPassengerOption(@Nullable Integer passengerOption) {
      this.passengerOption = passengerOption;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setFlightData(@Nullable String flightData) {
      this.flightData = flightData;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setMessageToDriver(@Nullable String messageToDriver) {
      this.messageToDriver = messageToDriver;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setFromAddress(@Nullable BookingLocation fromAddress) {
      this.fromAddress = fromAddress;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setToAddress(@Nullable BookingLocation toAddress) {
      this.toAddress = toAddress;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setViaAddress(@Nullable BookingLocation viaAddress) {
      this.viaAddress = viaAddress;
      return this;
    }
    /**
     * Required setters reject null at once with a NullPointerException naming the property, so the
     * error surfaces at the faulty call rather than in build().
     */
    @Override
    public ImmutableBookingOrder.Builder setBookingTime(BookingTime bookingTime) {
      if (bookingTime == null) {
        throw new NullPointerException("Null bookingTime");
      }
      this.bookingTime = bookingTime;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setContactInfo(ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new NullPointerException("Null contactInfo");
      }
      this.contactInfo = contactInfo;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setSelectedOrderAttributes(
        List<String> selectedOrderAttributes) {
      if (selectedOrderAttributes == null) {
        throw new NullPointerException("Null selectedOrderAttributes");
      }
      this.selectedOrderAttributes = selectedOrderAttributes;
      return this;
    }
    /**
     * Performs no null check, so passing null here clears the optional V2 attribute.
     */
    @Override
    public ImmutableBookingOrder.Builder setSelectedOrderAttributeV2(
        SupportedAttribute selectedOrderAttributeV2) {
      this.selectedOrderAttributeV2 = selectedOrderAttributeV2;
      return this;
    }
    /**
     * The map reference is stored as given, and the built order holds that same reference.
     */
    @Override
    public ImmutableBookingOrder.Builder setRequiredPaymentInfo(
        Map<Integer, String> requiredPaymentInfo) {
      if (requiredPaymentInfo == null) {
        throw new NullPointerException("Null requiredPaymentInfo");
      }
      this.requiredPaymentInfo = requiredPaymentInfo;
      return this;
    }
    /**
     * Required property; build() reports "selectedPayment" as missing if this is never called.
     */
    @Override
    public ImmutableBookingOrder.Builder setSelectedPayment(Payment selectedPayment) {
      if (selectedPayment == null) {
        throw new NullPointerException("Null selectedPayment");
      }
      this.selectedPayment = selectedPayment;
      return this;
    }
    /**
     * Optional times; null means the order carries no arrival or pickup time.
     */
    @Override
    public ImmutableBookingOrder.Builder setArrivalTime(@Nullable DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setPickupTime(@Nullable DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }
    /**
     * Required property, rejected here when null, like the other non-null setters.
     */
    @Override
    public ImmutableBookingOrder.Builder setBookingPrice(BookingPrice bookingPrice) {
      if (bookingPrice == null) {
        throw new NullPointerException("Null bookingPrice");
      }
      this.bookingPrice = bookingPrice;
      return this;
    }
    /**
     * Both attribute lists and the promotions list are required, though an empty list passes every
     * check here.
     */
    @Override
    public ImmutableBookingOrder.Builder setAvailableOrderAttributes(
        List<String> availableOrderAttributes) {
      if (availableOrderAttributes == null) {
        throw new NullPointerException("Null availableOrderAttributes");
      }
      this.availableOrderAttributes = availableOrderAttributes;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setPromotions(List<Promotion> promotions) {
      if (promotions == null) {
        throw new NullPointerException("Null promotions");
      }
      this.promotions = promotions;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setPaymentVerificationNonce(
        @Nullable String paymentVerificationNonce) {
      this.paymentVerificationNonce = paymentVerificationNonce;
      return this;
    }
    @Override
    public ImmutableBookingOrder.Builder setSelectedVoucher(@Nullable Voucher selectedVoucher) {
      this.selectedVoucher = selectedVoucher;
      return this;
    }
    /**
     * Protected rather than public, unlike the other setters, yet still required: build() throws
     * if no UUID was ever supplied.
     */
    @Override
    protected ImmutableBookingOrder.Builder setBuildInstance(UUID buildInstance) {
      if (buildInstance == null) {
        throw new NullPointerException("Null buildInstance");
      }
      this.buildInstance = buildInstance;
      return this;
    }
    /**
     * Checks only the twelve required properties and ignores the eleven optional ones. The name of
     * each missing property is appended after a leading space, so the method reports every gap in
     * one exception rather than only the first.
     */
    @Override
    public ImmutableBookingOrder build() {
      // Example: if bookingTime and promotions were never set, this ends up as " bookingTime
      // promotions" and the message reads "Missing required properties: bookingTime promotions".
      String missing = "";
      if (this.fixedPrice == null) {
        missing += " fixedPrice";
      }
      if (this.passengerOptionRequired == null) {
        missing += " passengerOptionRequired";
      }
      if (this.preBooking == null) {
        missing += " preBooking";
      }
      if (this.bookingTime == null) {
        missing += " bookingTime";
      }
      if (this.contactInfo == null) {
        missing += " contactInfo";
      }
      if (this.selectedOrderAttributes == null) {
        missing += " selectedOrderAttributes";
      }
      if (this.requiredPaymentInfo == null) {
        missing += " requiredPaymentInfo";
      }
      if (this.selectedPayment == null) {
        missing += " selectedPayment";
      }
      if (this.bookingPrice == null) {
        missing += " bookingPrice";
      }
      if (this.availableOrderAttributes == null) {
        missing += " availableOrderAttributes";
      }
      if (this.promotions == null) {
        missing += " promotions";
      }
      if (this.buildInstance == null) {
        missing += " buildInstance";
      }
      // Throwing leaves the Builder unchanged, so a caller can set the missing values and call
      // build() again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The three Boolean fields unbox into the constructor's boolean parameters here; the checks
      // above ensure none is null at this point. Each call creates a new order, so one Builder can
      // produce several.
      return new AutoValue_ImmutableBookingOrder(
          this.fixedPrice,
          this.passengerOptionRequired,
          this.preBooking,
          this.passengerOption,
          this.flightData,
          this.messageToDriver,
          this.fromAddress,
          this.toAddress,
          this.viaAddress,
          this.bookingTime,
          this.contactInfo,
          this.selectedOrderAttributes,
          this.selectedOrderAttributeV2,
          this.requiredPaymentInfo,
          this.selectedPayment,
          this.arrivalTime,
          this.pickupTime,
          this.bookingPrice,
          this.availableOrderAttributes,
          this.promotions,
          this.paymentVerificationNonce,
          this.selectedVoucher,
          this.buildInstance);
    }
  }

}
