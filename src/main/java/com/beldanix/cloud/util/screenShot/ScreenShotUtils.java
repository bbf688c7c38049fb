package com.beldanix.cloud.util.screenShot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.util.MainHandlerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.FutureTask;

/**
 * Screenshots of views: a single view as shown, or the whole content of a RecyclerView as one
 * long picture.
 */
public class ScreenShotUtils {

    public interface OnShotListener {
        /**
         * Called once the long screenshot is done, whether or not it succeeded.
         */
        void onShotFinished();
    }

    /**
     * Draws the view at its current size; null when it has not been laid out.
     */
    public static Bitmap shotView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Binds every adapter item into a fresh view holder at the list's width, stacks them on a
     * white background and returns the picture (null when the list is empty or too large to
     * draw). Views may only be built on the main thread, so a call from another thread waits
     * while the main thread draws.
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView, OnShotListener listener) {
        Bitmap bitmap;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bitmap = drawRecyclerView(recyclerView);
        } else {
            FutureTask<Bitmap> task = new FutureTask<>(() -> drawRecyclerView(recyclerView));
            MainHandlerUtil.post(task);
            try {
                bitmap = task.get();
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        if (listener != null) {
            listener.onShotFinished();
        }
        return bitmap;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Bitmap drawRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        if (adapter == null || adapter.getItemCount() == 0 || width <= 0) {
            return null;
        }
        int count = adapter.getItemCount();
        View[] views = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View itemView = holder.itemView;
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            views[i] = itemView;
            height += itemView.getMeasuredHeight();
        }
        if (height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int top = 0;
            for (View view : views) {
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
                top += view.getMeasuredHeight();
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the picture as a JPEG into the app's Pictures/LongScreenShot folder and returns the
     * file (the poster screen deletes that folder after uploading), or null if it cannot be written.
     */
    public static File savePicture(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "LongScreenShot");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG could not be written");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }
}
