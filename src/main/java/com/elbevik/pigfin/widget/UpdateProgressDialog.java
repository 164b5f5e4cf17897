/*
 * Starts downloading as soon as it is constructed, on its own thread, whether or not the dialog is
 * shown. Every chunk written posts the new percentage to the progress bar and content text on the
 * main thread. When the stream ends, the cached file is handed to AppUtils.installApp. Any
 * IOException instead leaves a failure message and installs nothing.
 */
package com.elbevik.pigfin.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gold.ahms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads the APK at url showing its progress, then hands it to Android's installer. */
public class UpdateProgressDialog extends UpdateDialog {
    private final ProgressBar progressBar;

    public UpdateProgressDialog(Context context, String url) {
        super(context);
        setTitle("正在下载新版本");
        setBtnSure("后台下载");
        progressBar = findViewById(R.id.pb_dialog);
        progressBar.setVisibility(View.VISIBLE);
        // The same cache file name is used every time, so a new download overwrites the previous
        // APK.
        File apk = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> download(url, apk)).start();
    }

    public void setBtnGone() {
        tvSure.setVisibility(View.GONE);
    }

    private void download(String url, File apk) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
            // A non-2xx reply becomes an IOException, so it takes the same failure path as a
            // network error.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // total is -1 when the server sends no length, and then the bar stays at 0.
                // Otherwise, 4,194,304 of 8,388,608 bytes gives 50.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Views may be touched only on the main thread. percent is a fresh local for each
                // chunk, so each posted update shows its own value.
                ThreadUtils.runOnUiThread(() -> {
                    progressBar.setProgress(percent);
                    setContent("已下载 " + percent + "%");
                });
            }
        } catch (IOException e) {
            ThreadUtils.runOnUiThread(() -> setContent("下载失败，请检查网络后重启应用"));
            return;
        }
        // Runs after the try block has closed the output stream, so the installer receives the
        // complete file.
        ThreadUtils.runOnUiThread(() -> AppUtils.installApp(apk));
    }
}
