/*
 * Drives the email sign-up screen. Once the field and password checks pass, it asks the API
 * whether the email already has an account. It then either updates that account, or creates one
 * and accepts the terms, and in both cases fetches the user with the entered credentials. A
 * successful fetch stores the user as logged in and then either opens phone verification or
 * finishes the screen; a failure shows a duplicate-email or generic error. The name, email,
 * password, phone and country fields come from the superclass, only one request runs at a time
 * through registerUserDisposable, and stop() cancels it.
 */
package com.landavik.login.registration;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.application.AppRepository;
import com.landavik.application.BasicCredentials;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.menu.profile.InputUserDataPresenter;
import com.landavik.menu.profile.RegisterUserView;
import com.landavik.network.ClientApi;
import com.landavik.user.RegisterDuplicateEmailException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.UserIDType;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class RegisterUserDetailsPresenter extends InputUserDataPresenter implements
    SocialTermsDialog.Delegate
{

  /**
   * Starts already disposed so the first call to sendRegisterUserRequest passes its in-flight
   * check; afterwards it holds the running request until that request ends or is cancelled.
   */
  protected Disposable registerUserDisposable = Disposables.disposed();

  private final AppRepository appRepository;

  private RegisterUserView view;

  @Inject
  RegisterUserDetailsPresenter(SupportedCountriesUseCase supportedCountriesUseCase,
      EmailValidator emailValidator, ClientApi clientApi, UserUseCase userUseCase,
      UserRepository userRepository, AppRepository appRepository)
  {
    super(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
    this.appRepository = appRepository;
  }

  public void init(RegisterUserView view)
  {
    this.view = view;
    // The email is copied from the view before the superclass init runs.
    this.email = view.getEmail();
    super.init(view);
  }

  private void sendRegisterUserRequest()
  {
    if (!registerUserDisposable.isDisposed()) {
      // A request is already running; don't start another one
      return;
    }

    // Splits the full name at its last space: "Ada Lovelace King" gives first name "Ada Lovelace"
    // and last name "King", while "Ada" stays whole as the first name with an empty last name.
    String firstName = StringUtils.substringBeforeLast(name, " ").trim();
    String lastName = StringUtils.substringAfterLast(name, " ").trim();

    view.showLoader();
    // Both branches end with getUser on the same email and password, so the success handler
    // receives the account as the server returns it after the update or creation.
    registerUserDisposable = clientApi.userExists(email, UserIDType.EMAIL)
        .flatMap(exists -> {
          if (exists) {
            UserEntity updatedUserEntity = createUpdatedUserEntity();
            return clientApi.updateUser(updatedUserEntity)
                .andThen(clientApi.getUser(email, password, null));
          } else {
            return clientApi.createUser(email, password, firstName, lastName, null)
                .andThen(clientApi.acceptTermsAndConditions(BasicCredentials.create(email, password)))
                .andThen(clientApi.getUser(email, password, null));
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(view::hideLoader)
        .subscribe(
            this::onUserRegisteredSuccess,
            this::onUpdateUserFailure
        );
  }

  public boolean shouldWaitForApiResponse()
  {
    // True while a registration request is running; an RxJava lambda subscriber reports itself
    // disposed once it has received success or error.
    return !registerUserDisposable.isDisposed();
  }

  private void onUserRegisteredSuccess(UserResponseModel userResponseModel)
  {
    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_SUCCESS, "email");
    // Rebuilds the user from the response, keeps the trimmed password and marks it authorized
    // before handing it to userUseCase as the logged-in user.
    this.user = UserEntity.fromUserResponseModel(userResponseModel);
    this.user.setPassword(trim(this.password));
    this.user.setIsAuthorized(true);
    this.userUseCase.setLoggedInUser(user);
    // Records under the user's id, as a string, that this user has accepted the terms.
    appRepository.addUserCacheHasAcceptedUserTerms(String.valueOf(this.user.getId()));

    // When the server asks for phone verification, the dialog opens with the entered number parsed
    // against the selected country code, and the screen stays open.
    if (userResponseModel.needsPhoneVerification) {
      view.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(this.phoneNumber, countryCode));
    }
    else {
      view.finishWithOk();
    }
  }

  private void onUpdateUserFailure(Throwable error)
  {
    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_FAIL, "email");
    // The sign-up failure is tracked for every error; only RegisterDuplicateEmailException gets
    // its own message, and all other errors show the generic network error.
    if (error instanceof RegisterDuplicateEmailException) {
      view.showDuplicateEmailRegistrationError();
    }
    else {
      view.showGenericNetworkError();
    }

  }

  /**
   * Checks the entered number against the selected country: an empty number shows the required
   * error, a non-empty invalid one shows the validation error, and only a valid one opens the
   * verification dialog.
   */
  void verifyPhoneNumber()
  {
    // Get phone number to validate
    Phonenumber.PhoneNumber phoneNumberObj = PhoneNumbersHelper.parsePhoneNumber(this.phoneNumber, countryCode);
    if (!PhoneNumbersHelper.isPhoneNumberValid(phoneNumberObj)) {
      if (PhoneNumbersHelper.isEmpty(phoneNumberObj)) {
        view.showPhoneNumberRequiredError();
      }
      else {
        view.showPhoneNumberValidationError();
      }
    }

   else {
    // Phone number is valid, show the verification dialog
      view.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(this.phoneNumber, countryCode));
    }
  }

  void onCreateButtonClicked()
  {
    // Validate fields
    validateSendUserRequest();
  }

  /**
   * Stops at the first failed check, user info and then password; the confirm event is tracked and
   * the request sent only when both pass.
   */
  private void validateSendUserRequest()
  {
    // Verify user info
    if (!userInfoIsValid())
      return;

    // Verify password
    if (!passwordValidator.textIsValid(password)) {
      view.showPasswordValidationError();
      return;
    }

    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_PROFILE_CONFIRM);
    // Send request to API
    sendRegisterUserRequest();
  }

  @Override
  protected void onButtonChangeEmailClicked()
  {
    // not used
  }

  @Override
  public UserEntity createUpdatedUserEntity()
  {
    // Three cases: a blank name gives two empty strings, a name with a space splits at the last
    // space with both sides trimmed ("Mary Ann Smith" gives "Mary Ann" and "Smith"), and a single
    // word becomes the first name with an empty last name.
    String firstName;
    String lastName;

    // Split names into separate strings
    if (StringUtils.isBlank(name)) {
      firstName = "";
      lastName = "";
    } else if (StringUtils.contains(name, " ")) {
      firstName = StringUtils.substringBeforeLast(name, " ").trim();
      lastName = StringUtils.substringAfterLast(name, " ").trim();
    } else {
      firstName = name;
      lastName = "";
    }

    UserEntity updatedUserEntity = new UserEntity();
    // The id and login token come from the current user field, so user must already be set when
    // this runs; the email and password are trimmed.
    updatedUserEntity.setId(user.getId());
    updatedUserEntity.setEmailAddress(trim(email));
    updatedUserEntity.setPassword(trim(password));
    updatedUserEntity.setLoginToken(user.getLoginToken());
    updatedUserEntity.setFirstName(firstName);
    updatedUserEntity.setLastName(lastName);

    return updatedUserEntity;
  }

  @Override
  public void stop()
  {
    // Cancels a running request, which also triggers the doFinally that hides the loader;
    // afterwards shouldWaitForApiResponse returns false.
    this.registerUserDisposable.dispose();
  }

  @Override
  public void didAcceptTermsAndConditions()
  {
    // Accepting the terms runs the same validation and send path as the create button.
    onCreateButtonClicked();
  }

  @Override
  public void onDialogDismissed()
  {
    // Not used
  }

  @Override
  public void startAddVoucherFlow()
  {
    // Not used
  }

  @Override
  public void onCreateAccountSuccess(String number)
  {
    // Not used
  }

}
