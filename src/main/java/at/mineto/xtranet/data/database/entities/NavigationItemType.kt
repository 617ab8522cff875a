/*
 * Lists the kinds of navigation item, each with the Int code used in JSON. UNKNOWN, SEPARATOR and
 * DYNAMIC_URL have negative codes.
 */
package at.mineto.xtranet.data.database.entities

enum class NavigationItemType(val value: Int) {
    UNKNOWN(-99),
    SEPARATOR(-98),
    LOGIN(0),
    NEWS_STREAM(1),
    LIST_OF_EMPLOYEES(2),
    EMPLOYEE_CARD(3),
    NOTIFICATIONS(4),
    CONTACT(5),
    PROFILE(6),
    TERMS(7),
    IMPRINT(8),
    PRIVACY(9),
    EMPLOYEE_ID_CARD(10),
    DYNAMIC_URL(-1);

    /**
     * True for nine of the fourteen kinds; UNKNOWN, PROFILE, TERMS, IMPRINT and PRIVACY are not
     * main.
     */
    fun isCategoryMain(): Boolean = when (this) {
        SEPARATOR, LIST_OF_EMPLOYEES, EMPLOYEE_CARD, NEWS_STREAM, CONTACT, LOGIN, DYNAMIC_URL, EMPLOYEE_ID_CARD, NOTIFICATIONS -> true
        else -> false
    }
}
