/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable. The served library decodes through a native
 * library built for Android devices only, which can't load on the JVM here. This one decodes the
 * bytes with Android's own decoder (a GIF shows its first frame) and throws IOException where
 * they don't decode.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(byte[] bytes) throws IOException {
        super(Resources.getSystem(), decode(bytes));
    }

    private static Bitmap decode(byte[] bytes) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Not an image that can be decoded");
        }
        return bitmap;
    }
}
