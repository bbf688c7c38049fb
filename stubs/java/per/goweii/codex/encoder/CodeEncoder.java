// Stand-in for goweii Codex (per.goweii.codex), written for this project.
package per.goweii.codex.encoder;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Encodes text with its processor and reports the bitmap or the error, on the calling thread. */
public class CodeEncoder {

    private final EncodeProcessor processor;

    public CodeEncoder(EncodeProcessor processor) {
        this.processor = processor;
    }

    public void encode(String content, Function1<Bitmap, Unit> onSuccess, Function1<Exception, Unit> onFailure) {
        Bitmap bitmap;
        try {
            bitmap = processor.process(content);
        } catch (Exception e) {
            onFailure.invoke(e);
            return;
        }
        onSuccess.invoke(bitmap);
    }
}
