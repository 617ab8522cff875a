/*
 * Stores one employee's credit figures as an ORMLite row: current discount, redeemable credit and
 * a timestamp, keyed by employee id.
 */
package at.mineto.xtranet.data.database.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class EmployeeCredit {

    private static final String CN_ID = "id";
    private static final String CN_CURRENT_DISCOUNT = "currentDiscount";
    private static final String CN_REDEEMABLE_CREDIT = "redeemableCredit";
    private static final String CN_DATE = "date";

    /**
     * Employee id stored in the column named "id". As a non-null primary key it allows one row per
     * employee and must be set through setEmployeeId before saving.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = CN_ID)
    private String mEmployeeId;

    /**
     * Discount and credit are doubles, so amounts are binary floating-point values, not exact
     * decimals.
     */
    @DatabaseField(columnName = CN_CURRENT_DISCOUNT)
    private double mCurrentDiscount;

    @DatabaseField(columnName = CN_REDEEMABLE_CREDIT)
    private double mRedeemableCredit;

    /**
     * Persisted through ORMLite's default mapping for java.util.Date.
     */
    @DatabaseField(columnName = CN_DATE)
    private Date mDate;

    public String getEmployeeId() {
        return mEmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    public double getCurrentDiscount() {
        return mCurrentDiscount;
    }

    public void setCurrentDiscount(double currentDiscount) {
        this.mCurrentDiscount = currentDiscount;
    }

    public double getRedeemableCredit() {
        return mRedeemableCredit;
    }

    public void setRedeemableCredit(double redeemableCredit) {
        this.mRedeemableCredit = redeemableCredit;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }
}
