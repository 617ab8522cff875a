/*
 * Turns a failure into a dialog for the user. handleCommonError logs the throwable, then looks for
 * an unknown-host, socket-timeout or socket exception anywhere in its cause chain. If one is found
 * it shows the resource-access dialog, otherwise the server-error dialog.
 */
package at.mineto.xtranet.presentation.components;

import android.content.DialogInterface;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

/**
 * This class contains logic for Error displaying.
 */
public class ErrorHandler {

    private final DialogService mDialogHelper;

    public ErrorHandler(DialogService dialogHelper) {
        mDialogHelper = dialogHelper;
    }

    public void handleCommonError(Throwable throwable) {
        // Both listeners are null, so the dialog has no click or cancel callback.
        handleCommonError(throwable, null, null);
    }

    public void handleCommonError(Throwable throwable, DialogInterface.OnClickListener callback, DialogInterface.OnCancelListener cancelCallback) {
        Timber.i(throwable);
        if (isResourceAccessError(throwable)) {
            mDialogHelper.displayDialog(R.string.common_error_ressource_access_title, R.string.common_error_ressource_access_message, R.string.common_button_ok, callback, 0, null,
                    cancelCallback);
        } else {
            mDialogHelper.displayDialog(
                    R.string.common_error_server_error_title, R.string.common_error_server_error_message, R.string.common_button_ok, callback, 0, null, cancelCallback);
        }
    }

    /**
     * All three types are checked separately, because SocketTimeoutException and
     * UnknownHostException are not subclasses of SocketException.
     */
    public static boolean isResourceAccessError(Throwable throwable) {
        return getExceptionOfType(throwable, UnknownHostException.class) != null
                || getExceptionOfType(throwable, SocketTimeoutException.class) != null
                || getExceptionOfType(throwable, SocketException.class) != null;
    }

    /**
     * Follows getCause from the given throwable and returns the first one whose class is the
     * requested type or a subtype. A null input, or a chain with no match, gives null. For a
     * RuntimeException wrapping a SocketTimeoutException, it returns the inner exception.
     */
    public static <T> T getExceptionOfType(Throwable throwable, Class<T> exceptionClass) {

        while (throwable != null && !exceptionClass.isAssignableFrom(throwable.getClass())) {
            throwable = throwable.getCause();
        }

        return (T) throwable;
    }
}
