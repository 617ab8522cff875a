/*
 * Declares every backend call the app makes: public lookups, token login, revoke and check,
 * consent checks with matching accept calls, and employee profile, card, credit, notification and
 * financial data. RestClientImpl runs each one as a single synchronous HTTP request. It returns
 * the decoded body or throws on failure.
 */
package at.mineto.xtranet.data.rest;

import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;
import at.mineto.xtranet.data.rest.dto.EmployeeCardCheck;
import at.mineto.xtranet.data.rest.dto.EmployeeCardDto;
import at.mineto.xtranet.data.rest.dto.FinancialDataDto;
import at.mineto.xtranet.data.rest.dto.FinancialDetailDataDto;
import at.mineto.xtranet.data.rest.dto.GameStatusDto;
import at.mineto.xtranet.data.rest.dto.PrivacyInfo;
import at.mineto.xtranet.data.rest.dto.RestEmployeeCredit;
import at.mineto.xtranet.data.rest.dto.RestEmployeeIdCard;
import at.mineto.xtranet.data.rest.dto.TermsInfo;
import at.mineto.xtranet.data.rest.dto.TranslationText;
import at.mineto.xtranet.data.rest.oauth2.dto.BearerLoginResult;

import java.io.IOException;
import java.util.List;

/**
 * Blocking calls to the backend; each may throw IOException for network or HTTP failures, so
 * callers must run them off the main thread. The employeeId parameter is the signed-in employee's
 * id.
 */
public interface RestClient {

    /**
     * Calls up to getPublicNav need no employee id. In RestClientImpl they take no lock.
     */
    List<InternalUrl> getUrlList() throws IOException;

    List<Config> getConfig() throws IOException;

    List<Setting> getSettings() throws IOException;

    List<PublicNavigationElement> getPublicNav() throws IOException;

    /**
     * Password grant against the bearer endpoint; only username and password are passed
     * through as credentials.
     */
    BearerLoginResult loginPassword(String username, String password) throws IOException;

    /**
     * Client-credentials grant. It returns the same BearerLoginResult type as the password login.
     */
    BearerLoginResult loginClient(String clientId, String clientSecret) throws IOException;

    /**
     * Revoke and check take the raw access token and share one lock with loginPassword in
     * RestClientImpl.
     */
    void revokeEmployeeToken(String token) throws IOException;

    /**
     * Returns the backend's reply to the token check as a plain string.
     */
    String checkEmployeeToken(String token) throws IOException;

    /**
     * Each check call has a setter right after it. RestClientImpl sends the boolean to the backend
     * as the text "true" or "false".
     */
    TermsInfo checkAgb(String employeeId) throws IOException;

    void setAgbAccepted(String employeeId, boolean accept) throws IOException;

    PrivacyInfo checkPrivacy(String employeeId) throws IOException;

    void setPrivacyAccepted(String employeeId, boolean accept) throws IOException;

    /**
     * Card consent follows the same check-then-set pattern as terms and privacy.
     */
    EmployeeCardCheck checkEmployeeCard(String employeeId) throws IOException;

    void setEmployeeCardAccepted(String employeeId, boolean accept) throws IOException;

    EmployeeData getEmployeeData(String employeeId) throws IOException;

    /**
     * The barcode image comes back as a string, not bytes.
     */
    String getEmployeeCardBarcodeImage(String employeeId) throws IOException;

    String getUserProfileImage(String employeeId) throws IOException;

    /**
     * b64image is passed through unchanged, so the caller must supply the encoded image itself.
     */
    void postUserProfileImage(String employeeId, String b64image) throws IOException;

    void deleteUserProfileImage(String employeeId) throws IOException;

    List<NavigationElement> getFirstLevelNav() throws IOException;

    RestEmployeeCredit getEmployeeCredit(String employeeId) throws IOException;

    /**
     * Returns the Boolean from the response body. This can be null if the successful response has
     * no body.
     */
    Boolean setNotificationKey(String employeeId, String notificationKey) throws IOException;

    void setGlobalPushAgreement(String employeeId, boolean accept) throws IOException;

    Boolean getGlobalPushAgreement(String employeeId) throws IOException;

    /**
     * Sends the scanned EAN code with the employee id and returns the backend's Boolean verdict.
     */
    Boolean validateEmployeeCard(String employeeId, String eanCode) throws IOException;

    Integer getNotificationCount(String employeeId) throws IOException;

    RestEmployeeIdCard getEmployeeIdCard(String employeeId) throws IOException;

    List<TranslationText> getTranslations() throws IOException;

    /**
     * Keyed by a game code instead of an employee id.
     */
    GameStatusDto getGameStatus(String gameCode) throws IOException;

    EmployeeCardDto getEmployeeCard(String employeeId) throws IOException;

    /**
     * Financial data is selected by employee and card number. The detail call below also passes a
     * date string exactly as given.
     */
    List<FinancialDataDto> getFinancialData(String employeeId, String cardNumber) throws IOException;

    List<FinancialDetailDataDto> getFinancialDetailData(String employeeId, String cardNumber, String date) throws IOException;
}
