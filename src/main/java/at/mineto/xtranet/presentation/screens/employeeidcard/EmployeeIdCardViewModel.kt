/*
 * Loads the employee ID card once, when the view model is created, and exposes it and the profile
 * image as bindable properties. The card Single is observed on the main thread. Both success and
 * failure clear loading. Failure shows the empty text, and both failure and a success whose second
 * flag is false emit showLoadingError. The profile image is decoded at creation and again on each
 * profileChanged emission. All subscriptions end in onCleared.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard

import android.graphics.Bitmap
import android.os.Bundle
import androidx.databinding.Bindable
import at.mineto.xtranet.BR
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.data.database.entities.EmployeeIdCard
import at.mineto.xtranet.presentation.decodeBase64ToBitmap
import at.mineto.xtranet.presentation.viewmodels.BaseViewModel
import at.mineto.xtranet.presentation.viewmodels.PersistableViewModel
import at.mineto.xtranet.presentation.viewmodels.viewmodeldependency.Dependent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import timber.log.Timber

class EmployeeIdCardViewModel
@Inject
constructor(
    private val userService: UserService
) : BaseViewModel(), PersistableViewModel {

    private val disposables = CompositeDisposable()

    @get:Bindable
    var profileImage: Bitmap? by notifyDelegate(null)

    @get:Bindable
    var employeeIdCard: EmployeeIdCard? by notifyDelegate(null)
        private set

    @get:Bindable
    var showEmptyText by notifyDelegate(false)

    // Starts at true, so a view that subscribes before the result arrives shows progress.
    val loading = BehaviorRelay.createDefault(true)

    val showLoadingError: PublishRelay<Unit> = PublishRelay.create()

    init {
        disposables.add(
            userService.employeeIdCard
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Pair<EmployeeIdCard, Boolean>>() {
                    override fun onSuccess(result: Pair<EmployeeIdCard, Boolean>) {
                        loading.accept(false)
                        showEmptyText = false
                        employeeIdCard = result.first
                        // A false flag still shows the delivered card, but also signals the error,
                        // so the card and the error message appear together.
                        if (!result.second) {
                            showLoadingError.accept(Unit)
                        }
                    }

                    // employeeIdCard stays null here, so name renders as a single space and
                    // employeeId as "".
                    override fun onError(e: Throwable) {
                        Timber.e(e, "Could not load employee id card.")
                        loading.accept(false)
                        showEmptyText = true
                        showLoadingError.accept(Unit)
                    }
                })
        )
        disposables.add(
            userService.profileChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateProfileImage()
                }
        )
        // The initial call sets the image without waiting for a profile change.
        updateProfileImage()
    }

    @Dependent(BR.employeeIdCard)
    @get:Bindable
    val name: String
        get() = (employeeIdCard?.firstName ?: "") + " " + (employeeIdCard?.lastName ?: "")

    @Dependent(BR.employeeIdCard)
    @get:Bindable
    val employeeId: String
        get() = (employeeIdCard?.id ?: "").toCharArray().joinToString(" ")

    private fun updateProfileImage() {
        // A missing profile or image yields a null profileImage.
        profileImage = userService.profile?.userProfileImage?.decodeBase64ToBitmap()
    }

    // Both persistence hooks leave the bundle untouched.
    override fun restoreInstance(bundle: Bundle) {
    }

    override fun saveInstance(bundle: Bundle) {
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
