/*
 * Turns Retrofit service interfaces into blocking calls. Each method builds a Call on one of four
 * interfaces and hands it to getResultOrError. That helper runs the Call on the current thread and
 * returns the body, or throws MessageException or HttpException. Locking within this class falls
 * into groups. Public calls run unlocked. Password login, revoke and token check share the bearer
 * interface's monitor. Client login uses the basic-auth interface's monitor. All employee calls
 * share mRestInterface's monitor, so only one request per group runs at a time.
 */
package at.mineto.xtranet.data.rest;

import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;
import at.mineto.xtranet.data.models.MessageException;
import at.mineto.xtranet.data.rest.dto.EmployeeCardCheck;
import at.mineto.xtranet.data.rest.dto.EmployeeCardDto;
import at.mineto.xtranet.data.rest.dto.ErrorDto;
import at.mineto.xtranet.data.rest.dto.FinancialDataDto;
import at.mineto.xtranet.data.rest.dto.FinancialDetailDataDto;
import at.mineto.xtranet.data.rest.dto.GameStatusDto;
import at.mineto.xtranet.data.rest.dto.PrivacyInfo;
import at.mineto.xtranet.data.rest.dto.RestEmployeeCredit;
import at.mineto.xtranet.data.rest.dto.RestEmployeeIdCard;
import at.mineto.xtranet.data.rest.dto.TermsInfo;
import at.mineto.xtranet.data.rest.dto.TranslationText;
import at.mineto.xtranet.data.rest.oauth2.OAuthBasicAuthRestInterface;
import at.mineto.xtranet.data.rest.oauth2.OAuthBearerRestInterface;
import at.mineto.xtranet.data.rest.oauth2.dto.BearerLoginResult;
import at.mineto.xtranet.data.rest.restinterface.PublicRestInterface;
import at.mineto.xtranet.data.rest.restinterface.RestInterface;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class RestClientImpl implements RestClient {

    /**
     * Endpoints that need no login. These calls take no lock and may run at the same time.
     */
    private final PublicRestInterface mPublicRestInterface;
    /**
     * Also serves as the shared lock for password login, token revoke and token check, so these
     * never overlap.
     */
    private final OAuthBearerRestInterface mOAuthBearerRestInterface;
    /**
     * Used only for the client-credentials login, which locks on this object.
     */
    private final OAuthBasicAuthRestInterface mOAuthBasicAuthRestInterface;
    /**
     * Each employee call holds this object's lock for the whole network round trip. A slow request
     * therefore delays every other call in this group.
     */
    private final RestInterface mRestInterface;
    /**
     * Used only by getResultOrError to decode error bodies into ErrorDto.
     */
    private final Moshi mMoshi;

    public RestClientImpl(PublicRestInterface publicRestInterface,
                          OAuthBearerRestInterface oAuthBearerRestInterface,
                          OAuthBasicAuthRestInterface oAuthBasicAuthRestInterface,
                          RestInterface restInterface,
                          Moshi moshi) {
        this.mPublicRestInterface = publicRestInterface;
        this.mOAuthBearerRestInterface = oAuthBearerRestInterface;
        this.mOAuthBasicAuthRestInterface = oAuthBasicAuthRestInterface;
        this.mRestInterface = restInterface;
        this.mMoshi = moshi;
    }

    @Override
    public List<InternalUrl> getUrlList() throws IOException {
        return getResultOrError(mPublicRestInterface.getUrlList());
    }

    @Override
    public List<Config> getConfig() throws IOException {
        return getResultOrError(mPublicRestInterface.getConfig());
    }

    @Override
    public List<Setting> getSettings() throws IOException {
        return getResultOrError(mPublicRestInterface.getSettings());
    }

    @Override
    public List<PublicNavigationElement> getPublicNav() throws IOException {
        return getResultOrError(mPublicRestInterface.getPublicNav());
    }

    @Override
    public BearerLoginResult loginPassword(String username, String password) throws IOException {
        // Use same lock for fetch token and revoke
        synchronized (mOAuthBearerRestInterface) {
            // Sends the literal grant type "password" with the user's credentials.
            return getResultOrError(mOAuthBearerRestInterface.login("password", username, password));
        }
    }

    @Override
    public BearerLoginResult loginClient(String clientId, String clientSecret) throws IOException {
        synchronized (mOAuthBasicAuthRestInterface) {
            // Sends only the grant type "client_credentials". The request the interface builds
            // decides how the client is authenticated.
            return getResultOrError(mOAuthBasicAuthRestInterface.loginClient("client_credentials"));
        }
    }


    @Override
    public void revokeEmployeeToken(String token) throws IOException {
        // Use same lock for fetch token and revoke
        synchronized (mOAuthBearerRestInterface) {
             // The result is discarded, but a non-2xx response still throws from getResultOrError.
             getResultOrError(mOAuthBearerRestInterface.revokeEmployeeToken("access_token", token));
        }
    }

    @Override
    public String checkEmployeeToken(String token) throws IOException {
        // Use same lock for fetch token and revoke
        synchronized (mOAuthBearerRestInterface) {
            return getResultOrError(mOAuthBearerRestInterface.checkEmployeeToken("access_token", token));
        }
    }

    @Override
    public TermsInfo checkAgb(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.checkAgb(employeeId));
        }
    }

    @Override
    public void setAgbAccepted(String employeeId, boolean accept) throws IOException {
        synchronized (mRestInterface) {
            // The boolean goes to the backend as the string "true" or "false". The other setters
            // below do the same.
            getResultOrError(mRestInterface.setAgbAccepted(employeeId, String.valueOf(accept)));
        }
    }

    @Override
    public PrivacyInfo checkPrivacy(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.checkPrivacy(employeeId));
        }
    }

    @Override
    public void setPrivacyAccepted(String employeeId, boolean accept) throws IOException {
        synchronized (mRestInterface) {
            getResultOrError(mRestInterface.setPrivacyAccepted(employeeId, String.valueOf(accept)));
        }
    }

    @Override
    public EmployeeCardCheck checkEmployeeCard(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.checkEmployeeCard(employeeId));
        }
    }

    @Override
    public void setEmployeeCardAccepted(String employeeId, boolean accept) throws IOException {
        synchronized (mRestInterface) {
            getResultOrError(mRestInterface.setEmployeeCardAccepted(employeeId, String.valueOf(accept)));
        }
    }

    @Override
    public EmployeeData getEmployeeData(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getEmployeeData(employeeId));
        }
    }

    @Override
    public String getEmployeeCardBarcodeImage(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getEmployeeCardBarcodeImage(employeeId));
        }
    }

    @Override
    public String getUserProfileImage(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getUserProfileImage(employeeId));
        }
    }

    @Override
    public void postUserProfileImage(String employeeId, String b64image) throws IOException {
        synchronized (mRestInterface) {
            getResultOrError(mRestInterface.postUserProfileImage(employeeId, b64image));
        }
    }

    @Override
    public void deleteUserProfileImage(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            getResultOrError(mRestInterface.deleteUserProfileImage(employeeId));
        }
    }

    @Override
    public List<NavigationElement> getFirstLevelNav() throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getFirstLevelNav());
        }
    }

    @Override
    public RestEmployeeCredit getEmployeeCredit(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getEmployeeCredit(employeeId));
        }
    }

    @Override
    public Boolean setNotificationKey(String employeeId, String notificationKey) throws IOException {
        synchronized (mRestInterface) {
            // Returns whatever Boolean the body holds, so a successful empty response yields null.
            return getResultOrError(mRestInterface.setNotificationKey(employeeId, notificationKey));
        }
    }

    @Override
    public void setGlobalPushAgreement(String employeeId, boolean accept) throws IOException {
        synchronized (mRestInterface) {
            getResultOrError(mRestInterface.setGlobalPushAgreement(employeeId, String.valueOf(accept)));
        }
    }

    @Override
    public Boolean getGlobalPushAgreement(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getGlobalPushAgreement(employeeId));
        }
    }

    @Override
    public Boolean validateEmployeeCard(String employeeId, String eanCode) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.validateEmployeeCard(employeeId, eanCode));
        }
    }

    @Override
    public Integer getNotificationCount(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getNotificationCount(employeeId));
        }
    }

    @Override
    public RestEmployeeIdCard getEmployeeIdCard(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getEmployeeIdCard(employeeId));
        }
    }

    @Override
    public List<TranslationText> getTranslations() throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getTranslations());
        }
    }

    @Override
    public GameStatusDto getGameStatus(String gameCode) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getGameStatus(gameCode));
        }
    }

    @Override
    public EmployeeCardDto getEmployeeCard(String employeeId) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getEmployeeCard(employeeId));
        }
    }

    @Override
    public List<FinancialDataDto> getFinancialData(String employeeId, String cardNumber) throws IOException {
        synchronized (mRestInterface) {
            // cardNumber and the date below reach the interface unchanged. Any formatting is the
            // caller's job.
            return getResultOrError(mRestInterface.getFinancialData(employeeId, cardNumber));
        }
    }

    @Override
    public List<FinancialDetailDataDto> getFinancialDetailData(String employeeId, String cardNumber, String date) throws IOException {
        synchronized (mRestInterface) {
            return getResultOrError(mRestInterface.getFinancialDetailData(employeeId, cardNumber, date));
        }
    }

    /**
     * Runs a Retrofit Call and turns the response into either its body or an exception. A 2xx
     * reply returns the body. An error reply whose body parses to a non-null ErrorDto throws
     * MessageException carrying both the ErrorDto and the response. Any other failure throws
     * HttpException. For example, a 404 whose body is a JSON error object gives MessageException,
     * while a 500 whose body is the JSON literal null gives HttpException.
     */
    private <T> T getResultOrError(Call<T> call) throws IOException {
        // Blocks the calling thread. A network failure here comes out as IOException before any
        // response checks.
        Response<T> response = call.execute();
        if (response.isSuccessful()) {
            // Retrofit returns a null body for 204 and 205 responses, so callers may get null even
            // on success.
            return response.body();
        } else if (response.errorBody() != null) {
            // string() consumes the error body, so it can be read only once.
            String errorJson = response.errorBody().string();
            // If the error text is not valid JSON, Moshi's exception propagates from here instead
            // of an HttpException.
            ErrorDto result = mMoshi.adapter(ErrorDto.class).fromJson(errorJson);
            if (result != null) {
                throw new MessageException(result, response);
            }
        }
        // Reached when there is no error body or it decoded to null. The exception keeps the
        // status code and message of the response.
        throw new HttpException(response);
    }

}
