package at.mineto.xtranet.business;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.mineto.xtranet.business.util.TermsAndPrivacyObject;
import at.mineto.xtranet.data.database.entities.CardData;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.EmployeeIdCard;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.Setting;
import at.mineto.xtranet.data.models.GameStatus;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Covers session, profile, configuration, terms, push, and employee-card operations for the
 * signed-in user.
 */
public interface UserService {

    boolean isLoggedIn();

    EmployeeData getProfile();

    /**
     * This overload logs in with an employee token only. It returns the terms and privacy state
     * that the caller must act on.
     */
    @Nullable
    TermsAndPrivacyObject login(@Nullable String employeeToken) throws SQLException, IOException;

    /**
     * This overload logs in with credentials and returns the same terms and privacy state as the
     * token-only login.
     */
    @NonNull
    TermsAndPrivacyObject login(@NonNull String userName, @NonNull String pw) throws SQLException, IOException;

    /**
     * The flag is passed through to the implementation, which then also revokes the employee token
     * at the server.
     */
    void logout(boolean revokeToken) throws IOException;

    @NonNull
    Observable<Unit> profileChanged();

    /**
     * This is a PublishRelay, so subscribers only receive events emitted after they subscribe and
     * never receive an earlier login change.
     */
    @NonNull
    PublishRelay<Unit> loginChanged();

    void uploadProfileImage(@NonNull String filePath) throws SQLException, IOException;

    void deleteProfileImage() throws SQLException, IOException;

    /**
     * The name implies a one-shot read: the value is cleared after being returned, so a second
     * call may return null.
     */
    String getAndResetEmployeeId();

    void syncConfig() throws IOException;

    Config getConfig(@NonNull String key);

    void syncUrlList() throws IOException;

    void checkTermsAccepted() throws IOException;

    void setAgbAccepted(@Nullable String id, boolean accepted) throws SQLException, IOException;

    void setPrivacyAccepted(@Nullable String id, boolean accepted) throws SQLException, IOException;

    /**
     * This emits after the config sync, so the getConfig values can be read once it fires.
     */
    @NonNull
    Observable<Unit> configAvailableAfterSync();

    List<InternalUrl> getInternalUrls();

    Setting getSetting(@NonNull String key);

    void setupAppShortcuts();

    void sendPushToken(@NonNull String token);

    /**
     * This overload takes no argument and resends using a token the implementation already holds.
     */
    void sendPushToken();

    void setGlobalPushAgreement(@Nullable String employeeId, boolean agreement) throws IOException;

    boolean getGlobalPushAgreement(@Nullable String employeeId);

    boolean checkEmployeeCard(@Nullable String employeeId) throws IOException;

    boolean activateEmployeeCard(@NonNull String employeeCardId) throws SQLException, IOException;

    void deactivateEmployeeCard() throws SQLException;

    boolean isAppUpdateRequired();

    boolean isAppUpdateEnabled();

    String getNotificationUrlAfterLogin();

    void setNotificationUrlAfterLogin(String notificationUrlAfterLogin);

    int getNotificationCount() throws IOException;

    CardData getEmployeeCard(@Nullable String employeeId) throws SQLException;

    void setEmployeeCardAccepted(@NonNull String employeeId, boolean accepted) throws SQLException, IOException;

    GameStatus getGameStatus(@NonNull String gameCode) throws IOException;

    void deactivateEmployeeCardIfInvalid();

    /**
     * The pair holds the card and a boolean flag, and it is delivered once as a Single.
     */
    @NonNull
    Single<Pair<EmployeeIdCard, Boolean>> getEmployeeIdCard();

    /**
     * loadCurrentEmployeeCardImage makes the load start from the stored card instead of a new one.
     */
    void loadEmployeeCard(@Nullable String employeeId, boolean loadCurrentEmployeeCardImage);

    /**
     * This is a data migration step tied to app version 2.1.0.
     */
    void upgradeTo2_1_0();

}
