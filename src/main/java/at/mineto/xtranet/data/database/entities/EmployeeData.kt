/*
 * Stores an employee's profile as an ORMLite row in the "employeedata" table and as a JSON object
 * handled by EmployeeDataJsonAdapter. The @Json names map German JSON keys onto the fields. Fields
 * without @Json (id, profile image, acceptance flags, notification count) appear in JSON under
 * their property names. The non-null flags and counter start at false and 0, which is also what
 * they keep when JSON omits them.
 */
package at.mineto.xtranet.data.database.entities

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@DatabaseTable(tableName = EmployeeData.TABLE_NAME)
@JsonClass(generateAdapter = true)
class EmployeeData {
    /**
     * Primary key stored in column "id"; each employeeId identifies at most one row.
     */
    @DatabaseField(canBeNull = false, columnName = CN_ID, id = true)
    var employeeId: String? = null

    @DatabaseField(columnName = CN_HAFI)
    @Json(name = "hafi")
    var mHafi: String? = null

    @DatabaseField(columnName = CN_FIRSTNAME)
    @Json(name = "vorname")
    var firstName: String? = null

    @DatabaseField(columnName = CN_LASTNAME)
    @Json(name = "nachname")
    var lastName: String? = null

    @DatabaseField(columnName = CN_JOBTITLE)
    @Json(name = "berufsbezeichnung")
    var mJobTitle: String? = null

    @DatabaseField(columnName = CN_STORE)
    @Json(name = "filiale")
    var mStore: String? = null

    @DatabaseField(columnName = CN_ADDRESS)
    @Json(name = "adresse")
    var address: String? = null

    @DatabaseField(columnName = CN_GENDER)
    @Json(name = "geschlecht")
    var mGender: Gender? = null

    @DatabaseField(columnName = CN_PROFILE_IMAGE)
    var userProfileImage: String? = null

    @DatabaseField(columnName = CN_TERMS_ACCEPTED)
    var isTermsAccepted = false

    @DatabaseField(columnName = CN_PRIVACY_ACCEPTED)
    var isPrivacyAccepted = false

    @DatabaseField(columnName = CN_CARD_TERMS_ACCEPTED)
    var isCardTermsAccepted = false

    @DatabaseField(columnName = CN_NOTIFICATION_COUNT)
    var notificationCount = 0

    enum class Gender(val value: Int) {
        MALE(1), FEMALE(2)
    }

    companion object {
        const val TABLE_NAME = "employeedata"
        private const val CN_ID = "id"
        private const val CN_HAFI = "hafi"
        private const val CN_FIRSTNAME = "firstname"
        private const val CN_LASTNAME = "lastname"
        private const val CN_JOBTITLE = "jobtitle"
        private const val CN_STORE = "store"
        private const val CN_GENDER = "gender"
        private const val CN_PROFILE_IMAGE = "profileImage"
        private const val CN_TERMS_ACCEPTED = "termsAccepted"
        private const val CN_ADDRESS = "address"
        const val CN_CARD_TERMS_ACCEPTED = "cardTermsAccepted"
        const val CN_NOTIFICATION_COUNT = "notificationCount"
        const val CN_PRIVACY_ACCEPTED = "privacyAccepted"
    }


}
