/*
 * Fetches the signed-in employee's financial records and credit through the REST client, first
 * resolving the employee id from the profile and the card number from the employee card. Both list
 * methods return an empty list when either identifier is null or empty, drop entries whose toModel
 * conversion yields null, and sort the rest in descending order. Credit is fetched remotely and
 * written to dataStorage before it is returned, while getDbEmployeeCredit reads only from storage.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.data.database.DataStorage
import at.mineto.xtranet.data.models.FinancialData
import at.mineto.xtranet.data.models.FinancialDetailData
import at.mineto.xtranet.data.models.toModel
import at.mineto.xtranet.data.rest.RestClient
import at.mineto.xtranet.data.rest.dto.toEmployeeCredit

import java.io.IOException
import java.sql.SQLException
import javax.inject.Inject

class FinancialDataRepositoryImpl @Inject constructor(
    private val restClient: RestClient,
    private val userService: UserService,
    private val dataStorage: DataStorage
) : FinancialDataRepository {

    @Throws(IOException::class, SQLException::class)
    override fun getFinancialData(): List<FinancialData> {
        val employeeId = userService.getProfile()?.employeeId
        val employeeCardNumber = userService.getEmployeeCard(employeeId)?.employeeCardNumber

        // Both identifiers are required, and a null or empty value returns early without calling
        // the REST client.
        if (employeeId.isNullOrEmpty() || employeeCardNumber.isNullOrEmpty()) {
            return emptyList()
        }

        // Sorts by date.first descending and breaks ties by date.second descending, so (5, 9)
        // comes before (5, 2), which comes before (4, 12).
        return restClient.getFinancialData(employeeId, employeeCardNumber)
            .mapNotNull { it.toModel() }
            .sortedWith(
                compareByDescending<FinancialData> { it.date.first }
                    .thenByDescending { it.date.second }
            )
    }

    /**
     * The period is the year followed by the zero-padded month, so year 2021 and month 3 give
     * "202103".
     */
    @Throws(IOException::class, SQLException::class)
    override fun getFinancialDetailData(month: Int, year: Int): List<FinancialDetailData> {
        val employeeId = userService.getProfile()?.employeeId
        val employeeCardNumber = userService.getEmployeeCard(employeeId)?.employeeCardNumber

        if (employeeId.isNullOrEmpty() || employeeCardNumber.isNullOrEmpty()) {
            return emptyList()
        }

        // period is sent as year followed by the two-digit month
        return restClient.getFinancialDetailData(employeeId, employeeCardNumber, "$year${String.format("%02d", month)}")
            .mapNotNull { it.toModel() }
            .sortedByDescending { it.timestamp }
    }

    /**
     * The employee id may be null and is passed on unchanged; also stores the converted credit and
     * then returns that same object.
     */
    @Throws(IOException::class, SQLException::class)
    override fun getEmployeeCredit() = restClient.getEmployeeCredit(
        userService.getProfile()?.employeeId
    ).toEmployeeCredit().also { employeeCredit ->
        dataStorage.setEmployeeCredit(employeeCredit)
    }

    /**
     * Reads from dataStorage only, with no REST call, using the profile's employee id, which may
     * be null.
     */
    @Throws(SQLException::class)
    override fun getDbEmployeeCredit() = dataStorage.getEmployeeCredit(userService.getProfile()?.employeeId)
}
