// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picker stand-in without UI of its own: opens the system picker (ACTION_GET_CONTENT for the
 * chosen image or video types, plus the camera when capture is on) and returns the picked Uris
 * and file paths in Matisse.EXTRA_RESULT_SELECTION / EXTRA_RESULT_SELECTION_PATH.
 */
public class MatisseActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAPTURE_PATH = "capture_path";

    private SelectionSpec spec;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAPTURE_PATH);
            captureFile = path != null ? new File(path) : null;
            return;
        }
        try {
            startActivityForResult(buildPickIntent(), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
        }
    }

    private Intent buildPickIntent() {
        boolean image = false;
        boolean video = false;
        if (spec.mimeTypes != null) {
            for (MimeType type : spec.mimeTypes) {
                if (type.isImage()) {
                    image = true;
                } else {
                    video = true;
                }
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (image && !video) {
            pick.setType("image/*");
        } else if (video && !image) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (spec.maxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (!spec.capture || spec.captureStrategy == null) {
            return pick;
        }
        // Camera output goes to getExternalFilesDir(<directory>), shared through the strategy's
        // FileProvider authority.
        boolean captureVideo = video && !image;
        File dir = getExternalFilesDir(spec.captureStrategy.directory);
        if (dir == null) {
            return pick;
        }
        dir.mkdirs();
        captureFile = new File(dir, (captureVideo ? "VID_" : "IMG_") + System.currentTimeMillis()
                + (captureVideo ? ".mp4" : ".jpg"));
        Uri output = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        Intent camera = new Intent(captureVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            collect(data, uris, paths);
        }
        if (captureFile != null && !paths.contains(captureFile.getAbsolutePath()) && captureFile.length() == 0) {
            captureFile.delete();
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (spec.onSelectedListener != null) {
            spec.onSelectedListener.onSelected(uris, paths);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private void collect(Intent data, ArrayList<Uri> uris, ArrayList<String> paths) {
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        if (picked.isEmpty() && captureFile != null && captureFile.length() > 0 && spec.captureStrategy != null) {
            uris.add(FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile));
            paths.add(captureFile.getAbsolutePath());
            return;
        }
        for (Uri uri : picked) {
            if (uris.size() >= spec.maxSelectable) {
                break;
            }
            String rejection = null;
            for (Filter filter : spec.filters) {
                rejection = filter.filter(this, uri, getContentResolver().getType(uri));
                if (rejection != null) {
                    break;
                }
            }
            if (rejection != null) {
                Toast.makeText(this, rejection, Toast.LENGTH_SHORT).show();
                continue;
            }
            String path = PathUtils.getPath(this, uri);
            if (path != null) {
                uris.add(uri);
                paths.add(path);
            }
        }
    }
}
