/*
 * Declares the operations that fetch an employee's credit, financial data and monthly detail data,
 * each marked with the exceptions it may throw.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.database.entities.EmployeeCredit
import at.mineto.xtranet.data.models.FinancialData
import at.mineto.xtranet.data.models.FinancialDetailData
import java.io.IOException
import java.sql.SQLException
import kotlin.jvm.Throws

interface FinancialDataRepository {

    /**
     * Declares only SQLException, while the other three methods also declare IOException.
     */
    @Throws(SQLException::class)
    fun getDbEmployeeCredit(): EmployeeCredit?

    @Throws(IOException::class, SQLException::class)
    fun getEmployeeCredit(): EmployeeCredit?

    @Throws(IOException::class, SQLException::class)
    fun getFinancialData(): List<FinancialData>

    /**
     * The returned list may hold null entries, so callers must check each item.
     */
    @Throws(IOException::class, SQLException::class)
    fun getFinancialDetailData(month: Int, year: Int): List<FinancialDetailData?>
}
