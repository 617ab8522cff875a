/*
 * Runs one job off the main thread and reports back through four hooks. doInBackground wraps
 * handleBackground between progress true and false and stores any thrown Exception, then
 * onPostExecute calls onError with it, or onSuccess with the result.
 */
package at.mineto.xtranet.presentation.components;

import android.os.AsyncTask;

public abstract class BackgroundTask<Result> extends AsyncTask<Void, Boolean, Result> {

    private Exception mException = null;

    @Override
    protected final Result doInBackground(Void... voids) {
        publishProgress(true);
        try {
            return handleBackground();
        } catch (Exception e) {
            mException = e;
            return null;
        } finally {
            // This runs in finally, so handleProgress gets false even after handleBackground
            // throws, and a shown indicator is hidden again.
            publishProgress(false);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (mException == null) {
            onSuccess(result);
        } else {
            onError(mException);
        }
    }

    @Override
    protected final void onProgressUpdate(Boolean... values) {
        super.onProgressUpdate(values);
        // A null or empty progress array is reported as false.
        if (values != null && values.length > 0) {
            handleProgress(values[0]);
        } else {
            handleProgress(false);
        }
    }

    protected abstract Result handleBackground() throws Exception;

    protected abstract void onSuccess(Result result);

    protected abstract void onError(Exception exception);

    protected abstract void handleProgress(boolean progressActive);
}
