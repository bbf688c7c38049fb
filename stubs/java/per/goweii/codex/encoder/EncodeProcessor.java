// Stand-in for goweii Codex (per.goweii.codex), written for this project.
package per.goweii.codex.encoder;

import android.graphics.Bitmap;

/** Turns text into a code image. */
public interface EncodeProcessor {
    Bitmap process(String content) throws Exception;
}
