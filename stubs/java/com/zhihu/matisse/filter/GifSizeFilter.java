// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.InputStream;

/** GIFs must be at least minWidth x minHeight pixels and at most maxSize bytes. */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, Uri uri, String mimeType) {
        if (!"image/gif".equals(mimeType)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return "图片尺寸需大于 " + minWidth + "×" + minHeight;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0) && cursor.getLong(0) > maxSize) {
                return "图片大小不能超过 " + maxSize / K / K + "M";
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
