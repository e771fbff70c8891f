/*
 * Downloads one file in three AsyncTask phases. onPreExecute shows a non-cancelable percent dialog
 * on the main thread. doInBackground streams the response body into a file and publishes
 * percentages. onPostExecute dismisses the dialog and toasts the returned message. IO failures
 * come back as message text rather than exceptions.
 */
package app.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the address given to execute() into the app's external Download folder, under the
 * last path segment of the address given to the constructor, with a percent dialog; a toast tells
 * the saved path or the error.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
    public final Context context;
    public final String fileName;
    public ProgressDialog progressDialog;

    public DownloadTask(Context context, String url) {
        this.context = context;
        // The query is not part of the segment, e.g. a path /dl/build.zip followed by a query
        // gives build.zip.
        this.fileName = Uri.parse(url).getLastPathSegment();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading " + fileName);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the percentages doInBackground publishes.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status but 200 returns here, before a file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Download failed: HTTP " + connection.getResponseCode();
            }
            // -1 when the server sends no length; progress is then never published and the bar
            // stays at 0.
            long length = connection.getContentLengthLong();
            File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // The result is not checked; mkdirs also returns false for a folder that already
            // exists.
            folder.mkdirs();
            // A file of the same name is overwritten, since FileOutputStream truncates it.
            File file = new File(folder, fileName);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (length > 0) {
                        // Long arithmetic keeps done*100 from overflowing an int past about 21 MB;
                        // e.g. 5,000,000 of 20,000,000 bytes gives 25.
                        publishProgress((int) (done * 100 / length));
                    }
                }
            }
            // The try-with-resources has closed both streams before this message is built.
            return "Saved to " + file.getAbsolutePath();
        } catch (IOException e) {
            // A malformed address also lands here as a MalformedURLException; the exception's
            // toString gives its class and message.
            return "Download failed: " + e;
        } finally {
            if (connection != null) {
                // Disconnects on every path: success, HTTP error or exception.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread with the latest percentage published.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String message) {
        progressDialog.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
