/*
 * Logs the user out on a background thread while a progress indicator shows a logout message. The
 * constructor sets that text and sends Boolean progress updates to the progress service. After
 * logout, the base class passes either the result to handleResult, which runs the optional success
 * callback, or the thrown exception to handleError, which shows an error dialog.
 */
package at.mineto.xtranet.presentation.components;

import android.content.Context;

import at.mineto.xtranet.R;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.data.database.entities.Config;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LogoutAsyncTask extends UiAsyncTask<Void, Boolean, Void> {
    private final UserService mUserService;
    private final DialogService mDialogService;
    private final boolean mUserTriggered;

    private Runnable mSuccessCallback = null;
    /**
     * Held weakly so the task does not keep a closed screen alive; handleError shows nothing once
     * it has been cleared.
     */
    private final WeakReference<Context> mContextReference;

    public LogoutAsyncTask(Context context, UserService userService, DialogService dialogService, ProgressService progressService, boolean userTriggered) {
        mContextReference = new WeakReference<>(context);
        mUserService = userService;
        mDialogService = dialogService;
        mUserTriggered = userTriggered;

        progressService.setMessage(context.getString(R.string.logout_loading));
        setProgressHandler(progressService::setProgressVisible);
    }

    /**
     * Returns this, so it can be chained after the constructor before execute.
     */
    public LogoutAsyncTask setSuccessCallback(Runnable successCallback) {
        mSuccessCallback = successCallback;
        return this;
    }

    @Override
    protected Void handleBackground(Void... voids) throws IOException {
        // If logout throws, the false update below is skipped. handleError sends it instead, but
        // only when the task is not cancelled and the context still exists.
        publishProgress(true);
        mUserService.logout(mUserTriggered);
        publishProgress(false);
        return null;
    }

    @Override
    protected void handleError(Throwable error) {
        Context context = mContextReference.get();
        if (!isCancelled() && context != null) {
            Config error_entry = mUserService.getConfig("LogoutError");
            // A stored LogoutError config value replaces the default message.
            String error_message = error_entry != null ? error_entry.getValue() : context.getString(R.string.logout_error_msg);
            mDialogService.displayDialog(context.getString(R.string.logout_error_title), error_message, context.getString(R.string.common_button_ok), null);
            publishProgress(false);
        }
    }

    @Override
    protected void handleResult(Void result) {
        if (mSuccessCallback != null) {
            mSuccessCallback.run();
        }
    }
}
