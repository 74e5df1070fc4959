// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (its native decoder can't run here): shows
// the GIF's first frame, decoded by BitmapFactory, at the image's own size.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(byte[] bytes) throws IOException {
        super(check(bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    public GifDrawable(String filePath) throws IOException {
        super(check(BitmapFactory.decodeFile(filePath)));
    }

    private static Bitmap check(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }
}
