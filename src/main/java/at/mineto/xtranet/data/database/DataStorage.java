/*
 * Declares the local storage contract for the employee profile, cards, credit, ID cards,
 * navigation menus, internal URLs, configs and settings, which DatabaseManager in this package
 * implements over ORMLite DAOs. Writes follow three patterns: set and add insert or update by id,
 * replace clears a table and inserts the given rows, and remove clears a table. Apart from reset
 * and getUserProfile, every method passes SQLException on to the caller.
 */
package at.mineto.xtranet.data.database;

import at.mineto.xtranet.data.database.entities.CardData;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeCredit;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.EmployeeIdCard;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;

import java.sql.SQLException;
import java.util.List;

public interface DataStorage {
    /**
     * Empties every table backed by this interface, turning any SQLException into an unchecked
     * RuntimeException.
     */
    void reset();

    /**
     * True when at least one Config row is stored, so callers can tell whether configs were ever
     * loaded.
     */
    boolean isConfigAvailable() throws SQLException;

    /**
     * Returns the first stored profile row, or null when none is stored; setUserProfile keeps at
     * most one row.
     */
    EmployeeData getUserProfile();

    void setUserProfile(EmployeeData data) throws SQLException;

    void removeUserProfile() throws SQLException;

    void setEmployeeCard(CardData data) throws SQLException;

    CardData getEmployeeCard(String id) throws SQLException;

    List<PublicNavigationElement> getPublicNavigationElements() throws SQLException;

    /**
     * Merges by id: listed elements are inserted or updated, and stored elements missing from the
     * list stay.
     */
    void addPublicNavigationElements(java.util.List<PublicNavigationElement> elements) throws SQLException;

    void removePublicNavigationElements() throws SQLException;

    List<NavigationElement> getNavigationElements() throws SQLException;

    void addNavigationElements(List<NavigationElement> elements) throws SQLException;

    void removeNavigationElements() throws SQLException;

    EmployeeCredit getEmployeeCredit(String id) throws SQLException;

    void setEmployeeCredit(EmployeeCredit credit) throws SQLException;

    List<InternalUrl> getInternalUrls() throws SQLException;

    void addInternalUrls(List<InternalUrl> internalUrls) throws SQLException;

    void removeInternalUrls() throws SQLException;

    Config getConfig(String id) throws SQLException;

    /**
     * Deletes all stored configs before inserting the given list, so afterwards the table holds
     * exactly that list.
     */
    void replaceConfigs(List<Config> configs) throws SQLException;

    boolean isSettingsAvailable() throws SQLException;

    Setting getSetting(String id) throws SQLException;

    void replaceSettings(List<Setting> settings) throws SQLException;

    void removeEmployeeIdCards() throws SQLException;

    EmployeeIdCard getEmployeeIdCard(String id) throws SQLException;

    void setEmployeeIdCard(EmployeeIdCard employeeIdCard) throws SQLException ;
}
