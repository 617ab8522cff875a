/*
 * Loads an employee's credit figures and monthly financial records into one state flow, and opens
 * or closes months while fetching their details on demand. Init starts loadData on the IO
 * dispatcher: it resets the loading flags, reads stored and then remote credit when the profile
 * has an employee id, maps the repository records into cell models and toggles the first one.
 * Actions from the screen reach onAction, which can toggle a month, clear the dialog or reload.
 * Opening a month that has no details starts loadDetails, which attaches details to the matching
 * cells or, on failure, keeps the cell open and shows an error dialog. UiState is parcelled by
 * hand, so its write and read order must stay in step.
 */
package at.mineto.xtranet.features.credit

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.R
import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.FinancialDataRepository
import at.mineto.xtranet.presentation.compose.StateViewModel
import at.mineto.xtranet.presentation.viewservices.DialogModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.parcelableCreator
import timber.log.Timber

@HiltViewModel
class CreditViewModel
@Inject
constructor(
    val dataHandler: DataHandler,
    private val financialDataRepository: FinancialDataRepository,
    val userService: UserService,
    private val application: Application
) :
    ViewModel(),
    StateViewModel<CreditViewModel.UiState, CreditViewModel.UiAction> {

    companion object {
        private const val LOG_TAG = "CreditViewModel"
    }

    // isLoading starts true, so the first emitted state already shows loading before the launched
    // loadData runs.
    data class UiState(
        val financialDataCellModels: List<FinancialDataCellModel>? = null,
        val redeemableCredit: Double = 0.0,
        val currentDiscount: Double = 0.0,
        val isLoading: Boolean = true,
        val error: Boolean = false,
        val dialogModel: DialogModel? = null
    ) : Parcelable {

        companion object {
            /**
             * Reads fields in exactly the order writeToParcel writes them: list flag and list, two
             * doubles, two flags, then dialog flag and dialog. Changing one side alone misreads
             * every field after the change.
             */
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR: Parcelable.Creator<UiState> =
                object : Parcelable.Creator<UiState> {

                    override fun createFromParcel(parcel: Parcel) =
                        UiState(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                val size = parcel.readInt()
                                val collection = ArrayList<FinancialDataCellModel>(size)
                                for (i in 0 until size) {
                                    // Each element comes back through Java serialization and is
                                    // cast, matching writeSerializable in writeFinancialDataList.
                                    collection += parcel.readSerializable() as FinancialDataCellModel
                                }
                                collection
                            },
                            parcel.readDouble(),
                            parcel.readDouble(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            dialogModel =
                                parcel.run {
                                    if (readInt() != 0) {
                                        // A non-zero flag means dialog data follows, and it is
                                        // read with the parcelize-generated creator for
                                        // DialogModel.
                                        parcelableCreator<DialogModel>().createFromParcel(parcel)
                                    } else {
                                        null
                                    }
                                }
                        )

                    override fun newArray(size: Int) = arrayOfNulls<UiState?>(size)
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                parcel.writeFinancialDataList(financialDataCellModels)
                writeDouble(redeemableCredit)
                writeDouble(currentDiscount)
                // Booleans travel as 1 or 0, and the reader counts any non-zero int as true.
                writeInt(if (isLoading) 1 else 0)
                writeInt(if (error) 1 else 0)
                dialogModel.run {
                    if (this == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeToParcel(parcel, flags)
                    }
                }
            }
        }

        /**
         * Uses a presence flag, then a count, then the items. For example, a list of three cells
         * writes 1, 3 and three serialized objects, while a null list writes a single 0.
         */
        private fun Parcel.writeFinancialDataList(list: List<FinancialDataCellModel>?) {
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(list.size)
                list.forEach { writeSerializable(it) }
            }
        }
    }

    sealed class UiAction {
        data class ExpandFinancialData(val model: FinancialDataCellModel) : UiAction()

        object CloseAlert : UiAction()

        object RetryLoadData : UiAction()
    }

    // Every update copies the current value and changes only some fields, so the other fields
    // survive across the separate steps of loading.
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState

    init {
        viewModelScope.launch { loadData() }
    }

    override fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is UiAction.ExpandFinancialData -> expandDataCell(uiAction.model)
            is UiAction.CloseAlert -> _uiState.value = uiState.value.copy(dialogModel = null)
            is UiAction.RetryLoadData -> viewModelScope.launch { loadData() }
        }
    }

    private suspend fun loadData() {
        withContext(Dispatchers.IO) {
            // Resetting both flags here lets a retry hide the previous error while it loads.
            _uiState.value = uiState.value.copy(isLoading = true, error = false)
            try {
                // Credit is fetched only when a profile with a non-empty employee id exists.
                // Otherwise redeemableCredit and currentDiscount keep their earlier values, which
                // start at 0.0.
                userService.profile?.employeeId?.let {
                    if (it.isNotEmpty()) {
                        getDbEmployeeCredit()
                        // Both calls overwrite the same two fields, so employeeCredit wins over
                        // dbEmployeeCredit whenever both run; a null remote credit keeps the
                        // stored values.
                        getEmployeeCredit()
                    }
                }
                financialDataRepository.getFinancialData()
                    .map { data -> FinancialDataCellModel(data) }
                    .also { modelList ->
                        _uiState.value = uiState.value.copy(financialDataCellModels = modelList)
                        // Toggling the first month may start its detail load. A failure there is
                        // only logged, so the list just stored stays visible and loading still
                        // ends normally.
                        if (modelList.isNotEmpty()) {
                            try {
                                expandDataCell(modelList.first())
                            } catch (e : Exception) {
                                Timber.tag(LOG_TAG).e(e)
                            }
                        }
                    }
                // isLoading is cleared only after the list has been stored.
                _uiState.value = uiState.value.copy(isLoading = false)
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).e(e, "failed to load financial data")
                _uiState.value = uiState.value.copy(isLoading = false, error = true)
            }
        }
    }

    private fun getDbEmployeeCredit() {
        val dbEmployeeCredit = financialDataRepository.getDbEmployeeCredit()
        // A missing stored record yields 0.0 for both values, so this call always overwrites the
        // credit fields.
        val redeemableCredit = dbEmployeeCredit?.redeemableCredit ?: 0.0
        val currentDiscount = dbEmployeeCredit?.currentDiscount ?: 0.0
        _uiState.value =
            uiState.value.copy(
                redeemableCredit = redeemableCredit,
                currentDiscount = currentDiscount
            )
    }

    private fun getEmployeeCredit() {
        // Returns early on null, unlike the stored variant, so the fields written just before are
        // kept.
        val employeeCredit = financialDataRepository.getEmployeeCredit() ?: return
        val redeemableCredit = employeeCredit.redeemableCredit
        val currentDiscount = employeeCredit.currentDiscount
        _uiState.value =
            uiState.value.copy(
                redeemableCredit = redeemableCredit,
                currentDiscount = currentDiscount
            )
    }

    // Toggles every cell whose year and month both equal the model's, including cells that
    // duplicate the same pair. A null component matches only cells whose same component is also
    // null.
    private fun expandDataCell(model: FinancialDataCellModel) {
        val year = model.data.date.first
        val month = model.data.date.second
        val financialDataCellModels =
            uiState.value.financialDataCellModels?.map { cellModel ->
                if (cellModel.data.date.first == year && cellModel.data.date.second == month)
                    cellModel.copy(expanded = !cellModel.expanded)
                else cellModel
            }
        _uiState.value = uiState.value.copy(financialDataCellModels = financialDataCellModels)
        // Runs on viewModelScope, and loadDetails moves to the IO dispatcher itself, so the toggle
        // is visible before any network work starts.
        viewModelScope.launch {
            // The passed model holds the state from before the toggle, so details are fetched only
            // when the cell is being opened and has no details yet.
            if (!model.expanded && model.data.details.isNullOrEmpty()) {
                loadDetails(model)
            }
        }
    }

    @VisibleForTesting
    internal suspend fun loadDetails(model: FinancialDataCellModel) {
        withContext(Dispatchers.IO) {
            try {
                val employeeId = userService.profile?.employeeId
                val employeeCardNumber =
                    userService.getEmployeeCard(employeeId)?.employeeCardNumber
                // Null components become 0 for the request and for matching below. A cell whose
                // month is null therefore never equals 0, and no details are attached to it.
                val month = model.data.date.second ?: 0
                val year = model.data.date.first ?: 0
                // Both the employee id and the card number must be present. Otherwise nothing
                // changes and the cell stays open without details.
                if (!employeeId.isNullOrEmpty() && !employeeCardNumber.isNullOrEmpty()) {
                    financialDataRepository.getFinancialDetailData(month, year).let { detailData ->
                        val financialDataCellModels =
                            uiState.value.financialDataCellModels?.map { cellModel ->
                                if (cellModel.data.date.first == year &&
                                    cellModel.data.date.second == month
                                )
                                    // Null entries from the repository are dropped before the
                                    // details are stored on every cell with the same year and
                                    // month.
                                    cellModel.copy(
                                        data = cellModel.data.copy(details = detailData.filterNotNull())
                                    )
                                else cellModel
                            }
                        _uiState.value =
                            uiState.value.copy(financialDataCellModels = financialDataCellModels)
                    }
                }
            } catch (e: Exception) {
                // The error path matches on the whole date value and sets expanded to true rather
                // than toggling it, so a cell open before the failure is not closed.
                Timber.tag(LOG_TAG).e(e)
                // in case of any error the cell stays expanded, with "no-details"
                _uiState.value = uiState.value.copy(
                    financialDataCellModels = uiState.value.financialDataCellModels?.map { cellModel ->
                        if (cellModel.data.date == model.data.date) cellModel.copy(expanded = true) else cellModel
                    }
                )

                // Builds the dialog text from string resources. It stays in the state until a
                // CloseAlert action sets it back to null.
                _uiState.value =
                    uiState.value.copy(
                        dialogModel =
                            DialogModel(
                                application.getString(R.string.common_error),
                                application.getString(R.string.card_detail_credit_error),
                                application.getString(R.string.common_button_ok)
                            )
                    )
            }
        }
    }
}
