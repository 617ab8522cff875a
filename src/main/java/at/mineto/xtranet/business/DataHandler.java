/*
 * Central data service that connects the REST client, the local DataStorage database and the
 * AppSettings preferences for login, profile, configuration, navigation, employee cards and push
 * registration. Calls that fetch shared data first make sure a client token exists while holding
 * mClientTokenLock, then fetch from RestClient and replace the stored rows. Login and logout run
 * under mLoginLock and keep tokens in the preferences, where the two credential objects read them
 * on every call. Changes are announced through the relays for login, profile and config
 * availability. The two game repositories are set after construction and must be present before
 * logout runs.
 */
package at.mineto.xtranet.business;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.mineto.xtranet.R;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.business.util.TermsAndPrivacyObject;
import at.mineto.xtranet.data.database.DataStorage;
import at.mineto.xtranet.data.database.entities.CardData;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.EmployeeIdCard;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.NavigationItemType;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;
import at.mineto.xtranet.data.models.EmployeeCard;
import at.mineto.xtranet.data.models.EmployeeCardKt;
import at.mineto.xtranet.data.models.GameStatus;
import at.mineto.xtranet.data.models.GameStatusKt;
import at.mineto.xtranet.data.models.MessageException;
import at.mineto.xtranet.data.rest.RestClient;
import at.mineto.xtranet.data.rest.dto.RestEmployeeIdCard;
import at.mineto.xtranet.data.rest.dto.TranslationText;
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault;
import at.mineto.xtranet.data.rest.oauth2.credentials.IBearerCredentials;
import at.mineto.xtranet.data.rest.oauth2.dto.BearerLoginResult;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.screens.MainActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.rxrelay2.PublishRelay;
import com.microsoft.appcenter.AppCenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

/**
 * Implements the credential vault that supplies bearer tokens together with the user and menu
 * services, so one instance holds both token state and data access.
 */
public class DataHandler implements CredentialVault, UserService, MenuElementService {
    private final Context mContext;
    private final AppSettings mPreferences;
    private final DataStorage dataStorage;
    private final RestClient mRestClient;
    /**
     * Injected through the setters rather than the constructor; logout calls cleanUpGame on both
     * repositories without a null check.
     */
    private EasterGameRepository easterGameRepository;
    private XmasGameRepository xmasGameRepository;
    @NonNull
    private final IBearerCredentials mEmployeeCredentials = new IBearerCredentials() {
        @Nullable
        @Override
        public String getAccessToken() {
            return mPreferences.getAccessToken();
        }
    };
    @NonNull
    private final IBearerCredentials mClientCredentials = new IBearerCredentials() {
        @Nullable
        @Override
        public String getAccessToken() {
            return mPreferences.getClientToken();
        }
    };
    /**
     * Held while checking for a missing client token, logging the client in and fetching with it,
     * so concurrent syncs do not each log the client in.
     */
    private final Object mClientTokenLock = new Object();
    /**
     * Serialises login, logout and the profile and card reads that take it; Java monitors are
     * reentrant, so nested calls that already hold it do not deadlock.
     */
    private final Object mLoginLock = new Object();
    /**
     * Emitted by syncConfig when both the config and settings tables hold data; as a PublishRelay
     * it reaches only current subscribers and replays nothing to later ones.
     */
    private final PublishRelay<Unit> configAvailableAfterSync = PublishRelay.create();
    private final PublishRelay<Unit> profileChanged = PublishRelay.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept in memory only; it is neither persisted nor cleared by logout.
     */
    private String notificationUrlAfterLogin = null;

    public DataHandler(@NonNull Application context, @NonNull AppSettings prefs,
                       @NonNull DataStorage dataStorage, @NonNull RestClient rest) {
        mContext = context;
        mPreferences = prefs;
        this.dataStorage = dataStorage;
        this.mRestClient = rest;
    }

    public void setEasterGameRepository(EasterGameRepository easterGameRepository) {
        this.easterGameRepository = easterGameRepository;
    }

    public void setXmasGameRepository(XmasGameRepository xmasGameRepository) {
        this.xmasGameRepository = xmasGameRepository;
    }

    /**
     * One-off data migration. When the resource flag says activation is not required, a stored
     * card that is not yet activated is marked activated and the card-terms flag is refreshed from
     * the server. The card is saved before the server check, so a failing check leaves the card
     * activated with the old terms flag; every exception is only logged.
     */
    @Override
    public void upgradeTo2_1_0() {
        EmployeeData employeeData = getProfile();
        if (employeeData != null) {
            try {
                CardData employeeCard = getEmployeeCard(employeeData.getEmployeeId());
                if (!mContext.getResources().getBoolean(R.bool.employee_card_activation_required)
                        && employeeCard != null && !employeeCard.isActivated()) {
                    employeeCard.setActivated(true);
                    dataStorage.setEmployeeCard(employeeCard);

                    employeeData.setCardTermsAccepted(checkEmployeeCard(employeeData.getEmployeeId()));
                    dataStorage.setUserProfile(employeeData);
                }
            } catch (Exception e) {
                Timber.e(e, "Could not update card data in local database.");
            }
        }
    }

    @NonNull
    @Override
    public IBearerCredentials getCredentials() {
        return mEmployeeCredentials;
    }

    @Override
    @NonNull
    public IBearerCredentials getClientCredentials() {
        return mClientCredentials;
    }

    @Override
    @NonNull
    public String getUrlWithToken(@NonNull String url) {
        IBearerCredentials credentials = getCredentials();
        if (credentials == null) {
            return url;
        }
        String token = credentials.getAccessToken();
        if (token == null) {
            return url;
        }

        if (url.contains("emp_token")) {
            // Only the first occurrence is replaced, and the pattern consumes only letters, digits
            // and underscores of the old value.
            return url.replaceFirst("emp_token=[\\w\\d]*", "emp_token=" + token);
        } else {
            url += url.contains("?") ? "&" : "?";
            return url + "emp_token=" + token;
        }
    }

    /**
     * Obtains a fresh client token and stores it, overwriting any earlier one; if the request
     * throws, nothing is stored.
     */
    private void loginClient() throws IOException {
        BearerLoginResult res = mRestClient.loginClient("CLIENT_ID_PLACEHOLDER",
                "CLIENT_SECRET_PLACEHOLDER");
        mPreferences.setClientToken(res.getAccessToken());
    }

    /**
     * Only presence is checked, so a stored client token is reused until logout clears it or
     * loginClient overwrites it.
     */
    private boolean needClientToken() {
        return mPreferences.getClientToken() == null;
    }

    @Override
    public void syncUrlList() throws IOException {
        List<InternalUrl> internalUrls;
        synchronized (mClientTokenLock) {
            if (needClientToken()) {
                loginClient();
            }
            internalUrls = mRestClient.getUrlList();
        }
        if (internalUrls != null && !internalUrls.isEmpty()) {
            try {
                // Remove and add are separate calls, so a failure in addInternalUrls can leave the
                // table empty.
                dataStorage.removeInternalUrls();
                dataStorage.addInternalUrls(internalUrls);
            } catch (SQLException e) {
                Timber.e(e, "Could not add internal urls to database.");
            }
        }
    }

    @NonNull
    @Override
    public List<InternalUrl> getInternalUrls() {
        List<InternalUrl> internalUrls;
        try {
            internalUrls = dataStorage.getInternalUrls();
        } catch (SQLException e) {
            Timber.d(e, "Could not load internal urls from database.");
            internalUrls = new ArrayList<>();
        }
        return internalUrls;
    }

    @Override
    public void syncConfig() throws IOException {
        List<Config> configs;
        List<Setting> settings;
        synchronized (mClientTokenLock) {
            if (needClientToken()) {
                loginClient();
            }
            configs = mRestClient.getConfig();
            settings = mRestClient.getSettings();
        }
        if (configs != null && !configs.isEmpty()) {
            try {
                dataStorage.replaceConfigs(configs);
            } catch (SQLException e) {
                Timber.d(e, "Could not add config to database.");
            }
        }
        if (settings != null && !settings.isEmpty()) {
            try {
                dataStorage.replaceSettings(settings);
            } catch (SQLException e) {
                Timber.d(e, "Could not add settings to database.");
            }
        }
        try {
            if (dataStorage.isConfigAvailable() && dataStorage.isSettingsAvailable()) {
                configAvailableAfterSync.accept(Unit.INSTANCE);
            }
        } catch (SQLException e) {
            Timber.d(e, "Could not add config or settings to database.");
        }
    }

    @Nullable
    @Override
    public Config getConfig(@NonNull String name) {
        Config config = null;
        try {
            config = dataStorage.getConfig(name);
        } catch (SQLException e) {
            Timber.d(e, "Could not find config " + name + " in database.");
        }
        return config;
    }

    @Override
    public boolean isAppUpdateEnabled() {
        Config updateVersionConfig = getConfig("UpdateVersionAndroid");
        Config updateLinkConfig = getConfig("UpdateLinkAndroid");
        Config minVersionConfig = getConfig("MinVersionAndroid");
        return updateVersionConfig != null && updateLinkConfig != null && minVersionConfig != null;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean isAppUpdateRequired() {
        Config updateVersionConfig = getConfig("UpdateVersionAndroid");
        Config minVersionConfig = getConfig("MinVersionAndroid");

        if (updateVersionConfig != null && updateVersionConfig.getValue() != null
                && minVersionConfig != null && minVersionConfig.getValue() != null) {
            try {
                int androidSdkVersion = Build.VERSION.SDK_INT;
                int minVersion = Integer.parseInt(minVersionConfig.getValue());
                int appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                int updateVersion = Integer.parseInt(updateVersionConfig.getValue());
                return androidSdkVersion >= minVersion && updateVersion > appVersion;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NumberFormatException e) {
                Timber.e(e, "Config contains invalid number format, we cannot proceed with update and assume there is no current version");
            }
        }

        return false;
    }

    @Nullable
    @Override
    public Setting getSetting(@NonNull String name) {
        Setting setting = null;
        try {
            setting = dataStorage.getSetting(name);
        } catch (SQLException e) {
            Timber.d(e, "Could not find setting " + name + " in database.");
        }
        return setting;
    }

    @Override
    public void setupAppShortcuts() {
        boolean showEmployeeCard = mContext.getResources().getBoolean(R.bool.show_employee_card_image)
                || mContext.getResources().getBoolean(R.bool.show_employee_card_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && showEmployeeCard) {
            ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                if (shortcutManager.getDynamicShortcuts().size() != 1) {
                    Intent openEmployeeCard = MainActivity.Companion.createIntent(mContext, "teampennyhun://openCard")
                            .setAction(Intent.ACTION_VIEW);

                    ShortcutInfo.Builder shortcutInfoBuilder = ApiModelHelper.createShortcutBuilder(
                            mContext, "openCard");

                    ShortcutInfo shortcut = shortcutInfoBuilder.setShortLabel(mContext.getString(R.string.card_detail_title))
                            .setIcon(Icon.createWithResource(mContext, R.drawable.ic_shortcut_mitarbeiterkarte))
                            .setIntent(openEmployeeCard)
                            .build();
                    shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcut));
                }
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        synchronized (mLoginLock) {
            EmployeeData employeeData = dataStorage.getUserProfile();
            return employeeData != null
                    && employeeData.isTermsAccepted()
                    && employeeData.isPrivacyAccepted();
        }
    }

    @Override
    public void checkTermsAccepted() throws IOException {
        synchronized (mLoginLock) {
            EmployeeData employeeData = dataStorage.getUserProfile();
            if (employeeData != null
                    && (!employeeData.isTermsAccepted() || !employeeData.isPrivacyAccepted())) {
                logout(false);
            }
        }
    }


    @Override
    @Nullable
    public TermsAndPrivacyObject login(String emp, String pw) throws SQLException, IOException {
        synchronized (mLoginLock) {
            loginClient();
            BearerLoginResult loginResult = mRestClient.loginPassword(emp, pw);
            return onLoginResult(loginResult.getAccessToken(), loginResult.getEmployeeId());
        }
    }

    @Override
    @Nullable
    public TermsAndPrivacyObject login(String employeeToken) throws SQLException, IOException {
        synchronized (mLoginLock) {
            String employeeId;

            loginClient();
            EmployeeData profile = getProfile();
            if (employeeToken == null) {
                logout(true);
                return null;
            } else {

                // Revoke previous oauth tokens
                mRestClient.revokeEmployeeToken(mPreferences.getAccessToken());

                // With a stored profile its employee id is reused; only without one is the token
                // sent to the server to resolve the id.
                if (profile == null) {
                    employeeId = mRestClient.checkEmployeeToken(employeeToken);
                } else {
                    employeeId = profile.getEmployeeId();
                }

                return onLoginResult(employeeToken, employeeId);
            }
        }
    }

    @Nullable
    private TermsAndPrivacyObject onLoginResult(String token, String employeeId) throws SQLException, IOException {
        AppCenter.setUserId(employeeId);

        mPreferences.setAccessToken(token);
        mPreferences.setEmployeeId(employeeId);

        sendPushToken();

        EmployeeData employeeData;
        try {
            employeeData = loadUserData(employeeId);
            dataStorage.setUserProfile(employeeData);
        } catch (Exception e) {
            logout(false);
            throw e;
        }

        // Both calls catch their own errors, so a failing card or push-agreement load does not
        // stop the login.
        loadEmployeeCard(employeeId, false);
        getGlobalPushAgreement(employeeId);

        List<NavigationElement> dynamicNavigationElements = getDynamicNavigationElements();
        String termsLink = null;
        String privacyLink = null;

        NavigationElement termsNavElem = CollectionsKt.firstOrNull(dynamicNavigationElements, navigationElement -> navigationElement.getNavItemTypeId() == NavigationItemType.TERMS);

        if (termsNavElem != null) {
            termsLink = termsNavElem.getUrl();
        }

        NavigationElement privacyNavElem = CollectionsKt.firstOrNull(dynamicNavigationElements, navigationElement -> navigationElement.getNavItemTypeId() == NavigationItemType.PRIVACY);

        if (privacyNavElem != null) {
            privacyLink = privacyNavElem.getUrl();
        }

        return new TermsAndPrivacyObject(employeeData.isTermsAccepted(), termsLink, employeeData.isPrivacyAccepted(), privacyLink);
    }

    /**
     * In this class only logout emits on this relay; a successful login does not.
     */
    private final PublishRelay<Unit> loginChanged = PublishRelay.create();

    @Override
    public PublishRelay<Unit> loginChanged() {
        return loginChanged;
    }

    @Nullable
    @Override
    public String getNotificationUrlAfterLogin() {
        return notificationUrlAfterLogin;
    }

    @Override
    public void setNotificationUrlAfterLogin(@Nullable String notificationUrlAfterLogin) {
        this.notificationUrlAfterLogin = notificationUrlAfterLogin;
    }

    @Override
    public String getAndResetEmployeeId() {
        String employeeId = mPreferences.getEmployeeId();
        mPreferences.setEmployeeId(null);

        return employeeId;
    }

    @Override
    public void logout(boolean revokeToken) throws IOException {
        logout(revokeToken, true);
    }

    /**
     * On error 10004 the client logs in again and the logout is tried once more; a second 10004 is
     * rethrown.
     */
    private void logout(boolean revokeToken, boolean retryOnClientError) throws IOException {
        // Taken again by the nested retry and by callers that already hold it, such as login and
        // checkTermsAccepted; reentrancy makes this safe from deadlock.
        synchronized (mLoginLock) {
            try {
                // Revocation runs before any local state is cleared, so a failing revoke leaves
                // the session intact unless the retry path succeeds.
                if (revokeToken) {
                    mRestClient.revokeEmployeeToken(mPreferences.getAccessToken());
                    mPreferences.setGcmEnabled(false);
                }
                mPreferences.setAccessToken(null);
                // The client token is dropped as well, so the next sync or login obtains a fresh
                // one.
                mPreferences.setClientToken(null);
                // Resetting the last navigation refresh time to 0 marks dynamic navigation as
                // never refreshed.
                mPreferences.setLastNavigationRefresh(0);

                // Both repositories must have been set through their setters by this point.
                easterGameRepository.cleanUpGame();
                xmasGameRepository.cleanUpGame();

                try {
                    dataStorage.removeUserProfile();
                    dataStorage.removeEmployeeIdCards();
                    dataStorage.removeNavigationElements();
                } catch (SQLException e) {
                    // Wrapped as unchecked, this database error reaches the outer catch and, since
                    // it is not a MessageException, is rethrown.
                    throw new RuntimeException(e);
                }

                AppCenter.setUserId(null);
                loginChanged.accept(Unit.INSTANCE);
            } catch (Exception e) {
                // Only a MessageException with error code 10004 on the first attempt triggers the
                // retry. The nested call passes false, so a second failure of any kind propagates,
                // and the retry runs even if loginClient itself fails.
                if (retryOnClientError && e instanceof MessageException && ((MessageException) e).getErrorDto().getErrorCode() == 10004) {
                    try {
                        loginClient();
                    } catch (Exception ex) {
                        Timber.e(ex, "failed to call loginClient");
                    }

                    logout(revokeToken, false);
                } else {
                    throw e;
                }
            }
        }
    }


    @Override
    public void setAgbAccepted(String employeeId, boolean isAccepted) throws SQLException, IOException {
        mRestClient.setAgbAccepted(employeeId, isAccepted);
        EmployeeData data = getProfile();
        if (data != null) {
            data.setTermsAccepted(isAccepted);
            dataStorage.setUserProfile(data);
        }
    }

    @Override
    public void setPrivacyAccepted(String employeeId, boolean isAccepted) throws SQLException, IOException {
        mRestClient.setPrivacyAccepted(employeeId, isAccepted);
        EmployeeData data = getProfile();
        if (data != null) {
            data.setPrivacyAccepted(isAccepted);
            dataStorage.setUserProfile(data);
        }
    }

    @Override
    public void setEmployeeCardAccepted(String employeeId, boolean accepted) throws SQLException, IOException {
        mRestClient.setEmployeeCardAccepted(employeeId, accepted);
        EmployeeData data = getProfile();
        if (data != null) {
            data.setCardTermsAccepted(accepted);
            dataStorage.setUserProfile(data);
        }
    }

    @Override
    public boolean checkEmployeeCard(String employeeId) throws IOException {
        return mRestClient.checkEmployeeCard(employeeId).getAccepted();
    }

    @Override
    public EmployeeData getProfile() {
        synchronized (mLoginLock) {
            return dataStorage.getUserProfile();
        }
    }

    @Override
    public CardData getEmployeeCard(String employeeId) throws SQLException {
        synchronized (mLoginLock) {
            return dataStorage.getEmployeeCard(employeeId);
        }
    }

    @Override
    public void uploadProfileImage(String imageAsDataUrl) throws SQLException, IOException {
        EmployeeData employeeData = dataStorage.getUserProfile();
        if (employeeData != null) {
            String employeeId = employeeData.getEmployeeId();
            mRestClient.postUserProfileImage(employeeId, imageAsDataUrl);
            employeeData.setUserProfileImage(imageAsDataUrl);
            dataStorage.setUserProfile(employeeData);
            profileChanged.accept(Unit.INSTANCE);

        }
    }

    @Override
    public void deleteProfileImage() throws SQLException, IOException {
        EmployeeData employeeData = dataStorage.getUserProfile();
        if (employeeData != null) {
            String employeeId = employeeData.getEmployeeId();
            mRestClient.deleteUserProfileImage(employeeId);
            try {
                String imageAsDataUrl = mRestClient.getUserProfileImage(employeeId);
                employeeData.setUserProfileImage(imageAsDataUrl);
            } catch (Exception e) {
                Timber.e(e, "Error while loading profile image.");
                employeeData.setUserProfileImage(null);
            }
            dataStorage.setUserProfile(employeeData);
            profileChanged.accept(Unit.INSTANCE);
        }
    }

    @Override
    public Observable<Unit> profileChanged() {
        return profileChanged;
    }

    /**
     * Builds the profile from several server calls. Failures of the image and notification count
     * are only logged, and refreshNavigationElements throws only on database errors. Failures of
     * the employee data request or of the terms, privacy and card-terms checks propagate to
     * onLoginResult.
     */
    private EmployeeData loadUserData(String employeeId) throws IOException {

        // Load employee data
        EmployeeData employeeData = mRestClient.getEmployeeData(employeeId);
        employeeData.setEmployeeId(employeeId);

        updateUserProfileImage(employeeData);

        try {
            employeeData.setNotificationCount(mRestClient.getNotificationCount(employeeId));
        } catch (Exception e) {
            Timber.e(e, "Error while loading notification count.");
        }

        refreshNavigationElements();

        employeeData.setTermsAccepted(mRestClient.checkAgb(employeeId).isTermsAccepted());
        employeeData.setPrivacyAccepted(mRestClient.checkPrivacy(employeeId).isPrivacyAccepted());
        employeeData.setCardTermsAccepted(checkEmployeeCard(employeeId));

        try {
            dataStorage.setUserProfile(employeeData);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return employeeData;
    }

    @Override
    public void loadEmployeeCard(String employeeId, boolean loadCurrentEmployeeCardImage) {
        boolean requireActivation = mContext.getResources().getBoolean(R.bool.employee_card_activation_required);
        try {
            String barcodeImageDataUrl = null;
            String employeeCardNumber = null;
            String activationDate = null;

            CardData employeeCardData = null;
            if (loadCurrentEmployeeCardImage) {
                employeeCardData = dataStorage.getEmployeeCard(employeeId);
            }
            if (employeeCardData == null) {
                employeeCardData = new CardData(employeeId);
            }

            try {
                barcodeImageDataUrl = mRestClient.getEmployeeCardBarcodeImage(employeeId);
                EmployeeCard card = loadEmployeeCard(employeeId);
                employeeCardNumber = card.getCardNumber();
                activationDate = card.getActivationDate();
            } catch (Exception e) {
                Timber.e(e, "Could not load employee card.");
                if (requireActivation) {
                    // deactivate card if invalid
                    deactivateEmployeeCardIfInvalid(e);
                }

                if (ErrorHandler.isResourceAccessError(e)) {
                    // use employee card of local database as fallback
                    barcodeImageDataUrl = employeeCardData.getEmployeeCardImage();
                    employeeCardNumber = employeeCardData.getEmployeeCardNumber();
                    activationDate = employeeCardData.getActivationDate();
                }
            }
            employeeCardData.setEmployeeCardImage(barcodeImageDataUrl);
            employeeCardData.setEmployeeCardNumber(employeeCardNumber);
            employeeCardData.setActivationDate(activationDate);
            // When activation is required, the activated flag keeps whatever the object selected
            // above holds.
            if (!requireActivation) {
                // without required activation the card always counts as activated
                employeeCardData.setActivated(true);
            }
            dataStorage.setEmployeeCard(employeeCardData);
        } catch (SQLException e) {
            Timber.e(e, "Could not update card data in local database.");
        }
    }

    /**
     * Sets the image only on the given object; it neither saves the profile nor fires
     * profileChanged, and on failure the previous image stays.
     */
    private void updateUserProfileImage(EmployeeData employeeData) {
        try {
            String userProfileImage = mRestClient.getUserProfileImage(employeeData.getEmployeeId());
            employeeData.setUserProfileImage(userProfileImage);
        } catch (Exception e) {
            Timber.e(e, "Error while loading profile image.");
        }
    }

    @Override
    public List<NavigationElement> getPublicNavigationElements() {
        try {
            return new ArrayList<>(dataStorage.getPublicNavigationElements());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void refreshPublicNavigationElements() throws IOException {
        List<PublicNavigationElement> publicNav;

        synchronized (mClientTokenLock) {
            if (needClientToken()) {
                loginClient();
            }
            publicNav = mRestClient.getPublicNav();
        }

        for (int i = 0; i < publicNav.size(); i++) {
            PublicNavigationElement publicNavElem = publicNav.get(i);
            // Ids follow the server order starting at 1, so a three-element response gets ids 1, 2
            // and 3.
            publicNavElem.setId(i + 1);
        }

        try {
            List<NavigationElement> mutableNav = new ArrayList<>(publicNav);
            CountDownLatch countDownLatch = createCountDownLatch(mutableNav);

            downloadNavigationElementIcons(mutableNav, countDownLatch);

            countDownLatch.await();
        } catch (InterruptedException e) {
            Timber.e(e, "Thread interrupted while waiting for downloads of navigation element icons finish.");
        }
        try {
            dataStorage.removePublicNavigationElements();
            dataStorage.addPublicNavigationElements(publicNav);
            mPreferences.setLastPublicNavigationRefresh(new Date().getTime());
        } catch (SQLException e) {
            Timber.e(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<NavigationElement> getDynamicNavigationElements() {
        try {
            return dataStorage.getNavigationElements();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void refreshNavigationElements() {
        List<NavigationElement> dynamicNav = null;

        try {
            dynamicNav = mRestClient.getFirstLevelNav();
        } catch (Exception e) {
            Timber.e(e);
            return;
        }

        for (int i = 0; i < dynamicNav.size(); i++) {
            NavigationElement navElem = dynamicNav.get(i);
            navElem.setId(i + 1);
        }

        try {
            CountDownLatch countDownLatch = createCountDownLatch(dynamicNav);

            downloadNavigationElementIcons(dynamicNav, countDownLatch);

            countDownLatch.await();
        } catch (InterruptedException e) {
            Timber.e(e, "Thread interrupted while waiting for downloads of navigation element icons finish.");
        }

        try {
            dataStorage.removeNavigationElements();
            dataStorage.addNavigationElements(dynamicNav);
            mPreferences.setLastNavigationRefresh(new Date().getTime());
        } catch (SQLException e) {
            Timber.e(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<Unit> configAvailableAfterSync() {
        return configAvailableAfterSync;
    }

    /**
     * Counts one per icon URL across all elements; for example, two elements with 2 and 3 icons
     * give 5. With no icons the count is 0 and await returns at once. The count must match the
     * threads started by downloadNavigationElementIcons, which walks the same lists the same way.
     */
    private CountDownLatch createCountDownLatch(List<NavigationElement> navElements) {
        int count = 0;
        for (NavigationElement element : navElements) {
            if (element.getIcon() != null) {
                count += element.getIcon().length;
            }
        }
        return new CountDownLatch(count);
    }

    /**
     * Starts one thread per icon URL. Each thread gets the shared latch and the employee access
     * token read when it starts, which may be null.
     */
    private void downloadNavigationElementIcons(List<NavigationElement> dynamicNav, CountDownLatch countDownLatch) {
        for (NavigationElement element : dynamicNav) {
            if (element.getIcon() != null) {
                int iconId = 0;
                for (String iconUrl : element.getIcon()) {
                    // A file name is the description followed by the icon's index within its
                    // element, such as Home0 and Home1, so elements that share a description also
                    // share file names.
                    String imageFileName = element.getDescription() + iconId;

                    new Thread(new DownloadImageRunnable(mContext, getCredentials().getAccessToken(), imageFileName, iconUrl, countDownLatch)).start();
                    iconId++;
                }
            }
        }
    }

    @Override
    public boolean activateEmployeeCard(String employeeCardNumber) throws SQLException, IOException {

        EmployeeData employeeData = dataStorage.getUserProfile();

        if (employeeData != null) {
            String employeeId = employeeData.getEmployeeId();
            CardData employeeCardData = dataStorage.getEmployeeCard(employeeId);
            if (employeeCardData == null) {
                employeeCardData = new CardData(employeeId);
            }

            Boolean valid = mRestClient.validateEmployeeCard(employeeId, employeeCardNumber);

            if (valid) {
                try {
                    String barcodeImageDataUrl = mRestClient.getEmployeeCardBarcodeImage(employeeId);
                    employeeCardData.setEmployeeCardImage(barcodeImageDataUrl);
                } catch (Exception e) {
                    deactivateEmployeeCardIfInvalid(e);
                }
                employeeCardData.setActivated(true);
                employeeCardData.setEmployeeCardNumber(employeeCardNumber);
            } else {
                employeeCardData.setActivated(false);
                employeeCardData.setEmployeeCardNumber(null);
                employeeCardData.setEmployeeCardImage(null);
            }

            dataStorage.setEmployeeCard(employeeCardData);
            return valid;
        }

        return false;
    }

    @Override
    public void deactivateEmployeeCard() throws SQLException {
        EmployeeData employeeData = dataStorage.getUserProfile();
        if (employeeData != null) {
            String employeeId = employeeData.getEmployeeId();
            CardData employeeCardData = dataStorage.getEmployeeCard(employeeId);
            if (employeeCardData != null) {
                employeeCardData.setActivated(false);
                dataStorage.setEmployeeCard(employeeCardData);
            }
        }
    }

    @Override
    public void deactivateEmployeeCardIfInvalid() {
        EmployeeData employeeData = dataStorage.getUserProfile();
        if (employeeData != null) {
            String employeeId = employeeData.getEmployeeId();
            try {
                if (dataStorage.getEmployeeCard(employeeId) != null) {
                    try {
                        mRestClient.getEmployeeCardBarcodeImage(employeeId);
                    } catch (Exception e) {
                        deactivateEmployeeCardIfInvalid(e);
                    }
                }
            } catch (SQLException e) {
                Timber.e(e, "Could update card data in local database.");
            }
        }
    }

    /**
     * Only a MessageException carrying error code 11006 deactivates the card; every other error is
     * ignored here, and a failing database write is logged.
     */
    private void deactivateEmployeeCardIfInvalid(Exception e) {
        if (e instanceof MessageException && ((MessageException) e).getErrorDto().getErrorCode() == 11006) {
            try {
                deactivateEmployeeCard();
            } catch (SQLException ex) {
                Timber.e(ex, "failed to deactive employee card");
            }
        }
    }


    @Override
    public void sendPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.w(task.getException(), "Fetching FCM registration token failed");
                        return;
                    }

                    // Get new FCM registration token
                    sendPushToken(task.getResult());
                });
    }

    @Override
    public void sendPushToken(String pushToken) {
        disposables.add(
                Single.fromCallable(() -> {
                    EmployeeData data = getProfile();
                    if (data != null) {
                        return mRestClient.setNotificationKey(data.getEmployeeId(), pushToken);
                    } else {
                        return false;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Boolean>() {
                            @Override
                            public void onSuccess(@NonNull Boolean aBoolean) {
                                if (aBoolean) {
                                    Timber.d("Successfully set notification key.");
                                } else {
                                    Timber.e("Could not set notification key.");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Timber.e(e, "Could not set notification key.");
                            }
                        })
        );
    }

    @Override
    public void setGlobalPushAgreement(String employeeId, boolean enabled) throws IOException {
        mRestClient.setGlobalPushAgreement(employeeId, enabled);
        mPreferences.setGcmEnabled(enabled);
        if (enabled) {
            sendPushToken();
        }
    }

    @Override
    public boolean getGlobalPushAgreement(String employeeId) {
        try {
            boolean globalPushAgreement = mRestClient.getGlobalPushAgreement(employeeId);
            mPreferences.setGcmEnabled(globalPushAgreement);
        } catch (Exception e) {
            Timber.e(e, "Could not get global push agreement.");
        }
        return mPreferences.getGcmEnabled();
    }

    @Override
    public int getNotificationCount() throws IOException {
        EmployeeData profile = dataStorage.getUserProfile();
        if (profile != null) {
            return mRestClient.getNotificationCount(profile.getEmployeeId());
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public Single<Pair<EmployeeIdCard, Boolean>> getEmployeeIdCard() {
        return Single.create((SingleOnSubscribe<Pair<EmployeeIdCard, Boolean>>) emitter -> {
            EmployeeData profile = dataStorage.getUserProfile();

            if (profile == null) {
                throw new IllegalStateException("Employee id not available.");
            }

            String employeeId = profile.getEmployeeId();
            try {
                updateUserProfileImage(profile);
                dataStorage.setUserProfile(profile);
                profileChanged.accept(Unit.INSTANCE);

                RestEmployeeIdCard restEmployeeIdCard = mRestClient.getEmployeeIdCard(employeeId);
                EmployeeIdCard employeeIdCard = EmployeeIdCard.Companion.fromDTO(restEmployeeIdCard);
                if (employeeIdCard == null) {
                    throw new IllegalStateException("Employee id card not available.");
                }
                dataStorage.setEmployeeIdCard(employeeIdCard);

                emitter.onSuccess(new Pair<>(employeeIdCard, true));
            } catch (Exception e) {
                if (employeeId != null && !employeeId.isEmpty()) {
                    try {
                        EmployeeIdCard employeeIdCard = dataStorage.getEmployeeIdCard(employeeId);
                        if (employeeIdCard != null) {
                            emitter.onSuccess(new Pair<>(employeeIdCard, false));
                            return;
                        }
                    } catch (Exception e1) {
                        Timber.e(e1, "Could not load employee id card from database.");
                    }
                }
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public GameStatus getGameStatus(@NonNull String gameCode) throws IOException {
        return GameStatusKt.toModel(mRestClient.getGameStatus(gameCode));
    }

    /**
     * Returns null rather than an empty list when no employee access token is stored.
     */
    public List<TranslationText> getTranslations() throws IOException {
        if (mPreferences.getAccessToken() != null) {
            return mRestClient.getTranslations();
        } else {
            return null;
        }
    }

    /**
     * Overload used by the public loadEmployeeCard above; converts the card response into the
     * EmployeeCard model.
     */
    private EmployeeCard loadEmployeeCard(String employeeId) throws IOException {
        return EmployeeCardKt.toModel(mRestClient.getEmployeeCard(employeeId));
    }

}
