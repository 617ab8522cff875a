package at.mineto.xtranet.data.rest.oauth2.credentials;

/**
 * Vault that provides credentials when necessary
 */
public interface CredentialVault {

    /**
     * Both getters hand out bearer credentials; the difference between them rests with the
     * implementation.
     */
    IBearerCredentials getCredentials();
    IBearerCredentials getClientCredentials();

    /**
     * method to insert the actual accessToken into the url
     * @return url with inserted accessToken
     */
    String getUrlWithToken(String inputUrl);
}
