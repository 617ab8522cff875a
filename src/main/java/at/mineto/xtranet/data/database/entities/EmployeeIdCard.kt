/*
 * Stores one employee ID card as an ORMLite row in the EmployeeIdCard table, keyed by id, with
 * nullable String fields that have private setters. fromDTO builds an instance by copying a
 * RestEmployeeIdCard field by field.
 */
package at.mineto.xtranet.data.database.entities

import at.mineto.xtranet.data.rest.dto.RestEmployeeIdCard
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "EmployeeIdCard")
class EmployeeIdCard {
    /**
     * Primary key column; fromDTO never leaves it null.
     */
    @com.j256.ormlite.field.DatabaseField(id = true)
    var id: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var firstName: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var lastName: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var position: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var level: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var organization: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var company: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var division: String? = null
        private set

    @com.j256.ormlite.field.DatabaseField
    var department: String? = null
        private set

    companion object {
        /**
         * Returns null when the DTO has no id, because id is the row key. All other fields are
         * copied as they are, nulls included, so a DTO with only an id gives a card whose other
         * fields are all null.
         */
        fun fromDTO(dto: RestEmployeeIdCard): EmployeeIdCard? {
            if (dto.id == null) return null

            return EmployeeIdCard().apply {
                this.id = dto.id!!
                this.firstName = dto.firstName
                this.lastName = dto.lastName
                this.position = dto.position
                this.level = dto.level
                this.organization = dto.organization
                this.company = dto.company
                this.division = dto.division
                this.department = dto.department
            }
        }
    }
}
