/*
 * Saves an HTTP response body to a file named destFileName inside destFileDir, and returns that
 * File as the parsed result. saveFile creates the directory if it is missing and copies the body
 * in 2048-byte chunks. After each chunk it posts a progress update through the OkHttpUtils
 * delivery executor to inProgress. The finally block closes the body and both streams even when
 * copying fails, and ignores errors from closing.
 */
package com.beldanix.cloud.http.callback;

import com.beldanix.cloud.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    public File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // inProgress gets the bytes copied so far over contentLength, so 4096 bytes of an
            // 8192-byte body gives 0.5.
            final long total = response.body().contentLength();

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                // The anonymous Runnable may only capture effectively final values, so each
                // iteration takes its own copy of the running sum.
                final long finalSum = sum;
                fos.write(buf, 0, len);
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                         inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();
            return file;

        } finally {
            // Closing is split into two try blocks so a failure closing the body or input stream
            // does not stop the output stream from being closed.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }

            try {
                if (fos != null) fos.close();
            } catch (IOException e) {

            }

        }
    }

}
