/*
 * Runs a user login off the main thread and passes the resulting TermsAndPrivacyObject to a
 * callback. handleBackground picks the credentials, calls UserService, retries failed calls after
 * a short wait, and reports progress true before the work and false on each way out. handleResult
 * and handleError hand the outcome to the callbacks given to the constructor.
 */
package at.mineto.xtranet.presentation.components

import android.content.Context
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.util.TermsAndPrivacyObject
import at.mineto.xtranet.data.models.MessageException
import java.io.IOException
import java.lang.ref.WeakReference
import java.sql.SQLException
import timber.log.Timber

/**
 * AsyncTask for logging in user.
 */
class LoginTask(
    context: Context,
    private val userService: UserService,
    private val username: String? = null,
    private val password: String? = null,
    private val employeeToken: String? = null,
    private val onResult: (TermsAndPrivacyObject) -> Unit,
    private val onError: ((Throwable) -> Unit)? = null
) : UiAsyncTask<Void, Boolean, TermsAndPrivacyObject>() {
    /**
     * The context is held weakly so that the task does not keep it alive; the code here only
     * checks whether it is still there.
     */
    private val contextReference = WeakReference(context)

    @Throws(IOException::class, SQLException::class)
    override fun handleBackground(vararg params: Void?): TermsAndPrivacyObject? {
        // If the context is gone, no login is tried, and the null result is ignored by
        // handleResult.
        contextReference.get() ?: return null
        publishProgress(true)
        var attempt = 0
        while (true) {
            try {
                // Username and password are used only when both are non-null; otherwise the token
                // path runs, even with a null token.
                val termsAndPrivacyObject = if (username != null && password != null) {
                    userService.login(username, password)
                } else {
                    userService.login(employeeToken)
                }
                publishProgress(false)
                return termsAndPrivacyObject
            } catch (e: Exception) {
                // A MessageException is rethrown at once without any retry.
                if (e is MessageException) {
                    publishProgress(false)
                    throw e
                }

                attempt++
                if (attempt == LOGIN_RETRY_COUNT) {
                    publishProgress(false)
                    throw e
                }

                try {
                    Thread.sleep(LOGIN_RETRY_WAITING_PERIOD)
                } catch (e2: InterruptedException) {
                    Timber.e(e2, "Error while sleep thread.")
                }
            }
        }
    }

    override fun handleError(error: Throwable) {
        onError?.invoke(error)
    }

    override fun handleResult(result: TermsAndPrivacyObject?) {
        if (result == null) {
            return
        }

        // A cancelled task drops its result.
        if (!isCancelled) {
            onResult.invoke(result)
        }
    }

    companion object {
        private const val LOGIN_RETRY_COUNT = 3
        private const val LOGIN_RETRY_WAITING_PERIOD = 500L
    }

}
