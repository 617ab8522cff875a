/*
 * Contract for a source of a bearer access token string.
 */
package at.mineto.xtranet.data.rest.oauth2.credentials;

public interface IBearerCredentials {

    String getAccessToken();

}
