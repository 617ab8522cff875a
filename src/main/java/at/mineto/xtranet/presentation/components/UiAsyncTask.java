package at.mineto.xtranet.presentation.components;

import android.os.AsyncTask;

/**
 * Catches exceptions from the background work and sends them to handleError on the main thread
 * instead of letting them crash the worker.
 */
public abstract class UiAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private Throwable mError;

    private ProgressHandler<Progress> mProgressHandler;

    public void setProgressHandler(ProgressHandler<Progress> progressHandler) {
        mProgressHandler = progressHandler;
    }

    public interface ProgressHandler<Progress> {
        void setProgress(Progress progress);
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return handleBackground(params);
        } catch (Exception e) {
            // The stored error takes priority over the returned null in onPostExecute.
            setError(e);
            return null;
        }
    }

    /**
     * Does the work in the background; a thrown exception is passed to handleError.
     */
    protected abstract Result handleBackground(Params... params) throws Exception;

    protected void setError(Throwable error) {
        mError = error;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Only one of handleError or handleResult runs per execution.
        if (mError != null) {
            handleError(mError);
        } else {
            handleResult(result);
        }
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
        // Only the first published value reaches the handler; an empty varargs call would throw
        // here.
        if (mProgressHandler != null) {
            mProgressHandler.setProgress(values[0]);
        }
    }

    /**
     * Handles the Error which was caught by a try-catch-block eventually thrown by async method.
     *
     * @param error error which was thrown
     */
    protected abstract void handleError(Throwable error);

    /**
     * Gets called upon behaviour defined in the abstract class after async method finishes.
     *
     * @param result result of the async method
     */
    protected abstract void handleResult(Result result);
}
