/*
 * Creates and migrates the on-device SQLite database "appdata.db" for the nine entity tables
 * through ORMLite's Android open helper. On a fresh install onCreate builds every table from the
 * current entity classes. On an existing database onUpgrade runs, in ascending order, each
 * upgradeVersionN whose number exceeds the stored version, so a database at version 3 gets steps 4
 * through 11. Steps add tables, add columns with raw ALTER TABLE statements or rebuild a table.
 * Any failure becomes a RuntimeException, so opening the database fails instead of leaving a
 * partly built schema in use.
 */
package at.mineto.xtranet.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import at.mineto.xtranet.data.database.entities.CardData;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.data.database.entities.EmployeeCredit;
import at.mineto.xtranet.data.database.entities.EmployeeData;
import at.mineto.xtranet.data.database.entities.EmployeeIdCard;
import at.mineto.xtranet.data.database.entities.InternalUrl;
import at.mineto.xtranet.data.database.entities.NavigationElement;
import at.mineto.xtranet.data.database.entities.PublicNavigationElement;
import at.mineto.xtranet.data.database.entities.Setting;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String LOG_TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "appdata.db";
    /**
     * Raising this makes the platform call onUpgrade; each raise needs a matching upgradeVersionN
     * step, because onCreate builds new installs from the entity classes while upgrades must
     * reproduce the same changes by hand.
     */
    private static final int DATABASE_VERSION = 11;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, EmployeeData.class);
            TableUtils.createTable(connectionSource, CardData.class);
            TableUtils.createTable(connectionSource, NavigationElement.class);
            TableUtils.createTable(connectionSource, PublicNavigationElement.class);
            TableUtils.createTable(connectionSource, EmployeeCredit.class);
            TableUtils.createTable(connectionSource, InternalUrl.class);
            TableUtils.createTable(connectionSource, Config.class);
            TableUtils.createTable(connectionSource, Setting.class);
            TableUtils.createTable(connectionSource, EmployeeIdCard.class);
        } catch (SQLException ex) {
            // Rethrown unchecked because the overridden method cannot declare SQLException.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Work happens only when moving to a higher version; otherwise nothing runs.
        if (oldVersion < newVersion) {
            try {
                // Independent ifs, not else-if, so every later step also runs: oldVersion 8 runs
                // steps 9, 10 and 11 in that order.
                if (oldVersion < 2) {
                    upgradeVersion2(connectionSource);
                }
                if (oldVersion < 3) {
                    upgradeVersion3(connectionSource);
                }
                if (oldVersion < 4) {
                    upgradeVersion4(connectionSource);
                }
                if (oldVersion < 5) {
                    upgradeVersion5(connectionSource);
                }
                if (oldVersion < 6) {
                    upgradeVersion6();
                }
                if (oldVersion < 7) {
                    upgradeVersion7(connectionSource);
                }
                if (oldVersion < 8) {
                    upgradeVersion8(connectionSource);
                }
                if (oldVersion < 9) {
                    upgradeVersion9();
                }
                if (oldVersion < 10) {
                    upgradeVersion10();
                }
                if (oldVersion < 11) {
                    upgradeVersion11();
                }
            } catch (SQLException e) {
                // Logs before rethrowing so the cause is recorded even if the crash report loses
                // it.
                Log.e(LOG_TAG, "Error while upgrading database", e);
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * createTableIfNotExists leaves an already present table untouched, so this step does no harm
     * on such a database.
     */
    private void upgradeVersion2(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, EmployeeCredit.class);
        TableUtils.createTableIfNotExists(connectionSource, InternalUrl.class);
    }

    private void upgradeVersion3(ConnectionSource connectionSource) throws SQLException {
        // ORMLite does not add columns to existing tables, so raw SQL is used; SQLite rejects
        // adding a column that already exists, so this may run only once per database.
        getDao(NavigationElement.class).executeRawNoArgs("ALTER TABLE navigationelement ADD COLUMN icon BLOB;");
        TableUtils.createTableIfNotExists(connectionSource, Config.class);
    }

    private void upgradeVersion4(ConnectionSource connectionSource) throws SQLException {
        // Reads every row into memory before the drop, since the drop would otherwise lose the
        // data; ids are renumbered 1..n in query order, so three rows become ids 1, 2 and 3 before
        // the table is rebuilt from the current class and refilled.
        List<NavigationElement> navigationElements = getDao(NavigationElement.class).queryForAll();
        for (int i = 0; i < navigationElements.size(); i++) {
            navigationElements.get(i).setId(i + 1);
        }
        TableUtils.dropTable(connectionSource, NavigationElement.class, true);
        TableUtils.createTable(connectionSource, NavigationElement.class);
        getDao(NavigationElement.class).create(navigationElements);
    }

    private void upgradeVersion5(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, PublicNavigationElement.class);
    }

    private void upgradeVersion6() throws SQLException {
        // Rows that already exist get NULL in both new columns.
        getDao(EmployeeData.class).executeRawNoArgs("ALTER TABLE employeedata ADD COLUMN notificationCount INTEGER;");
        getDao(InternalUrl.class).executeRawNoArgs("ALTER TABLE internalurl ADD COLUMN refresh INTEGER;");
    }

    private void upgradeVersion7(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, Setting.class);
    }

    private void upgradeVersion8(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, EmployeeIdCard.class);
    }

    private void upgradeVersion9() throws SQLException {
        // Existing profile rows get NULL for the new column until they are written again.
        getDao(EmployeeData.class).executeRawNoArgs("ALTER TABLE employeedata ADD COLUMN privacyAccepted INTEGER;");
    }

    private void upgradeVersion10() throws SQLException {
        getDao(EmployeeData.class).executeRawNoArgs("ALTER TABLE employeedata ADD COLUMN cardTermsAccepted INTEGER;");
    }

    private void upgradeVersion11() throws SQLException {
        // SQLite matches table names without regard to case, so "CardData" refers to the same
        // table as the lowercase names used elsewhere.
        getDao(CardData.class).executeRawNoArgs("ALTER TABLE CardData ADD COLUMN activationDate INTEGER;");
    }

}
