/*
 * Downloads one file from a URL over HttpURLConnection and streams it into the app's private file
 * storage under the given name. The access token is added as an emp_token query parameter unless
 * the URL already has one. Any failure is logged and not thrown. The finally block disconnects,
 * closes both streams and counts down the latch, so a thread waiting on the latch is released
 * whether or not the download worked.
 */
package at.mineto.xtranet.business;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class DownloadImageRunnable implements Runnable {

    private final Context context;
    private final String accessToken;
    private final String fileName;
    private final String url;
    /**
     * May be null, in which case run signals no one when it finishes.
     */
    private final CountDownLatch doneSignal;

    DownloadImageRunnable(Context context, String accessToken, String fileName, String url, CountDownLatch doneSignal) {
        this.context = context;
        this.accessToken = accessToken;
        this.fileName = fileName;
        this.url = url;
        this.doneSignal = doneSignal;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // This check stops a second emp_token parameter from being appended; a null
            // accessToken also leaves the URL as given.
            boolean urlContainsAccessToken = url.contains("emp_token=");
            // The separator depends on whether a query already exists. For example, "a" becomes
            // "a?emp_token=T", while "a?x=1" becomes "a?x=1&emp_token=T".
            URL downloadUrl = new URL(accessToken != null && !urlContainsAccessToken ? url + (url.contains("?") ? "&" : "?") + "emp_token=" + accessToken : url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            inputStream = connection.getInputStream();
            // The target file is opened only after the input stream is obtained, so a URL that
            // fails to connect does not create or truncate the file; MODE_PRIVATE replaces any
            // earlier content of that name.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            byte[] buf = new byte[4096];
            int count;
            // Only count bytes are written because a read can fill just part of the 4096-byte
            // buffer; -1 marks the end of the stream.
            while ((count = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, count);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            Timber.e(e, "Could not download or save navigation element icon: %s", fileName);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            // Counting down here, after the streams are closed, lets the waiting thread read the
            // finished file on every path, including errors.
            if (doneSignal != null) {
                doneSignal.countDown();
            }
        }
    }
}
