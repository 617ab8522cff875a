package at.mineto.xtranet;

public final class BuildConfig {
    public static final String APPLICATION_ID = "hu.penny.mapp";
    public static final String APP_CENTER_ID = "YOUR_APP_CENTER_ID";
    public static final String AUTH_BASE_URL = "https://auth.backend.example:443/mobileapi/v1/api/zbsauth/";
    public static final String BUILD_TYPE = "release";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "pennyHu";
    public static final String LEGACY_URL_SCHEME = "mapp";
    public static final String REST_BASE_URL = "https://api.backend.example:443/mobileapi/v1/api/";
    public static final String TEST_PW = "";
    public static final String TEST_USER = "";
    public static final String TEST_USER_PREFIX = "";
    public static final String URL_SCHEME = "teampennyhun";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "2.16.3.97053";
}
