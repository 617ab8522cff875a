/*
 * Maps one employee card to an ORMLite table row, keyed by employee id. The row holds the card
 * number, a card image as text, an activation flag and an activation timestamp stored as text.
 * isActivationConfirmed joins the flag and the parsed timestamp into a single yes/no answer.
 */
package at.mineto.xtranet.data.database.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.time.LocalDateTime;

@DatabaseTable(tableName = CardData.TABLE_NAME)
public class CardData {
    public static final String TABLE_NAME = "CardData";

    private static final String CN_EMPLOYEE_CARD_NUMBER = "employeeCardNumber";
    private static final String CN_EMPLOYEE_CARD = "employeeCard";
    private static final String CN_EMPLOYEE_ID = "employeeId";
    private static final String CN_ACTIVATED = "activated";
    public static final String CN_ACTIVATION_DATE = "activationDate";

    @DatabaseField(columnName = CN_EMPLOYEE_CARD_NUMBER)
    private String mEmployeeCardNumber;

    @DatabaseField(columnName = CN_EMPLOYEE_CARD)
    private String mEmployeeCardImage;

    /**
     * Primary key that may not be null, so a row can be saved only once the employee id is set.
     * The public constructor sets it.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = CN_EMPLOYEE_ID)
    private String mEmployeeId;

    @DatabaseField(columnName = CN_ACTIVATED)
    private boolean mActivated;

    /**
     * Kept as text rather than a date column, so isActivationConfirmed must parse it with
     * LocalDateTime.parse. Only ISO local date-time text such as yyyy-MM-ddTHH:mm:ss counts as a
     * valid date there.
     */
    @DatabaseField(columnName = CN_ACTIVATION_DATE)
    private String mActivationDate;

    @SuppressWarnings("unused")
    private CardData() {
        // Used by ORMLite
    }

    /**
     * A new card starts unactivated. Card number, image and activation date stay null until their
     * setters are called.
     */
    public CardData(String employeeId) {
        this();
        mEmployeeId = employeeId;
        mActivated = false;
    }

    public String getEmployeeCardNumber() {
        return mEmployeeCardNumber;
    }

    public void setEmployeeCardNumber(String employeeCardNumber) {
        mEmployeeCardNumber = employeeCardNumber;
    }

    public String getEmployeeCardImage() {
        return mEmployeeCardImage;
    }

    public void setEmployeeCardImage(String employeeCardImage) {
        mEmployeeCardImage = employeeCardImage;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public void setActivated(boolean activated) {
        mActivated = activated;
    }

    public String getActivationDate() {
        return mActivationDate;
    }

    public void setActivationDate(String activationDate) {
        this.mActivationDate = activationDate;
    }

    /**
     * True only when a date is stored, the flag is set and the parsed date is strictly before now.
     * A future date, unparsable text or any other exception gives false, so the boxed result is
     * never null.
     */
    public Boolean isActivationConfirmed() {
        try {
            return mActivationDate != null && isActivated() && LocalDateTime.parse(mActivationDate).isBefore(LocalDateTime.now());
        } catch (Exception e) {
            return false;
        }
    }
}
