/*
 * Implements DataStorage on top of ORMLite. The constructor obtains the shared DatabaseHelper,
 * opens a read-write connection once so schema creation or migration happens at construction, then
 * builds one DAO per entity table. Each storage method maps onto one or two DAO calls: set and add
 * use createOrUpdate keyed by the entity id, replace clears the table and bulk-inserts, and remove
 * clears the table. Only reset and getUserProfile wrap SQLException in a RuntimeException; the
 * rest let it reach the caller.
 */
package at.mineto.xtranet.data.database;

import android.content.Context;

import at.mineto.xtranet.data.database.entities.CardData;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeCredit;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.EmployeeIdCard;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class DatabaseManager implements DataStorage {

    /**
     * Profile table keyed by String id; setUserProfile keeps it to at most one row.
     */
    private Dao<EmployeeData, String> mEmployeeDao;

    /**
     * Navigation tables use Integer ids, which upgradeVersion4 renumbered from 1 upward.
     */
    private Dao<NavigationElement, Integer> mNavigationElementDao;

    private Dao<PublicNavigationElement, Integer> mPublicNavigationElementDao;

    private Dao<CardData, String> mCardDataDao;

    private Dao<EmployeeCredit, String> mEmployeeCreditDao;

    private Dao<InternalUrl, String> mInternalUrlDao;

    private Dao<Config, String> mConfigDao;

    private Dao<Setting, String> mSettingsDao;

    private Dao<EmployeeIdCard, String> employeeIdCards;

    public DatabaseManager(final Context context) {
        try {
            // OpenHelperManager hands out one helper instance per process, shared with any other
            // users of the database.
            DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            ConnectionSource source = helper.getConnectionSource();
            // Taking a read-write connection opens the database, which runs onCreate or onUpgrade
            // now instead of on the first query; the connection is released straight away.
            source.releaseConnection(source.getReadWriteConnection(null));
            resetDao(source);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * clearCache discards DAOs cached by an earlier construction so the new ones bind to this
     * connection source; synchronized so the nine fields are set together under this object's
     * lock.
     */
    private synchronized void resetDao(ConnectionSource source) throws SQLException {
        DaoManager.clearCache();
        mEmployeeDao = DaoManager.createDao(source, EmployeeData.class);
        mNavigationElementDao = DaoManager.createDao(source, NavigationElement.class);
        mPublicNavigationElementDao = DaoManager.createDao(source, PublicNavigationElement.class);
        mCardDataDao = DaoManager.createDao(source, CardData.class);
        mEmployeeCreditDao = DaoManager.createDao(source, EmployeeCredit.class);
        mInternalUrlDao = DaoManager.createDao(source, InternalUrl.class);
        mConfigDao = DaoManager.createDao(source, Config.class);
        mSettingsDao = DaoManager.createDao(source, Setting.class);
        employeeIdCards = DaoManager.createDao(source, EmployeeIdCard.class);
    }

    @Override
    public void reset() {
        try {
            // A delete builder with no where clause removes every row of its table.
            mEmployeeDao.deleteBuilder().delete();
            mNavigationElementDao.deleteBuilder().delete();
            mPublicNavigationElementDao.deleteBuilder().delete();
            mCardDataDao.deleteBuilder().delete();
            mEmployeeCreditDao.deleteBuilder().delete();
            mInternalUrlDao.deleteBuilder().delete();
            mConfigDao.deleteBuilder().delete();
            mSettingsDao.deleteBuilder().delete();
            employeeIdCards.deleteBuilder().delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isConfigAvailable() throws SQLException {
        // countOf runs a COUNT query; any positive count means configs exist.
        return mConfigDao.countOf() > 0;
    }

    @Override
    public EmployeeData getUserProfile() {
        try {
            // queryForFirst yields null on an empty table, which callers must handle.
            return mEmployeeDao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void setUserProfile(EmployeeData employeeData) throws SQLException {
        // Clearing first keeps one profile row; create alone would add a second row or fail on a
        // duplicate id.
        removeUserProfile();
        mEmployeeDao.create(employeeData);
    }

    public void removeUserProfile() throws SQLException {
        mEmployeeDao.deleteBuilder().delete();
    }

    public void setEmployeeCard(CardData cardData) throws SQLException {
        // createOrUpdate inserts when no row has this id and updates the row otherwise.
        mCardDataDao.createOrUpdate(cardData);
    }

    public CardData getEmployeeCard(String employeeId) throws SQLException {
        // queryForId returns null when no card is stored for this id.
        return mCardDataDao.queryForId(employeeId);
    }

    public List<PublicNavigationElement> getPublicNavigationElements() throws SQLException {
        return mPublicNavigationElementDao.queryForAll();
    }

    public void addPublicNavigationElements(java.util.List<PublicNavigationElement> elements) throws SQLException {
        // Upserts one row at a time; stored elements absent from the list are kept, so callers
        // wanting an exact mirror must remove first.
        for (PublicNavigationElement element : elements) {
            mPublicNavigationElementDao.createOrUpdate(element);
        }
    }

    @Override
    public void removePublicNavigationElements() throws SQLException {
        // Deletes by the ids of the rows just read, which empties the table.
        mPublicNavigationElementDao.delete(getPublicNavigationElements());
    }

    public List<NavigationElement> getNavigationElements() throws SQLException {
        return mNavigationElementDao.queryForAll();
    }

    public void addNavigationElements(java.util.List<NavigationElement> elements) throws SQLException {
        for (NavigationElement element : elements) {
            mNavigationElementDao.createOrUpdate(element);
        }
    }

    public void removeNavigationElements() throws SQLException {
        mNavigationElementDao.delete(getNavigationElements());
    }

    public EmployeeCredit getEmployeeCredit(String employeeId) throws SQLException {
        return mEmployeeCreditDao.queryForId(employeeId);
    }

    public void setEmployeeCredit(EmployeeCredit employeeCredit) throws SQLException {
        mEmployeeCreditDao.createOrUpdate(employeeCredit);
    }

    public List<InternalUrl> getInternalUrls() throws SQLException {
        return mInternalUrlDao.queryForAll();
    }

    public void addInternalUrls(List<InternalUrl> internalUrls) throws SQLException {
        for (InternalUrl url : internalUrls) {
            mInternalUrlDao.createOrUpdate(url);
        }
    }

    public void removeInternalUrls() throws SQLException {
        mInternalUrlDao.delete(getInternalUrls());
    }

    public Config getConfig(String id) throws SQLException {
        return mConfigDao.queryForId(id);
    }

    public void replaceConfigs(List<Config> configs) throws SQLException {
        mConfigDao.deleteBuilder().delete();
        // Inserts after clearing, so ids present both before and in the new list do not collide.
        mConfigDao.create(configs);
    }


    public boolean isSettingsAvailable() throws SQLException {
        return mSettingsDao.countOf() > 0;
    }

    public Setting getSetting(String id) throws SQLException {
        return mSettingsDao.queryForId(id);
    }

    public void replaceSettings(List<Setting> settings) throws SQLException {
        // Same clear-then-insert order as replaceConfigs, for the settings table.
        mSettingsDao.deleteBuilder().delete();
        mSettingsDao.create(settings);
    }

    public EmployeeIdCard getEmployeeIdCard(String id) throws SQLException {
        return employeeIdCards.queryForId(id);
    }

    public void setEmployeeIdCard(EmployeeIdCard employeeIdCard) throws SQLException {
        employeeIdCards.createOrUpdate(employeeIdCard);
    }

    public void removeEmployeeIdCards() throws SQLException {
        // Clears the whole ID card table, not one employee's card.
        employeeIdCards.deleteBuilder().delete();
    }
}
