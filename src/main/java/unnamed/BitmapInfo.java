/*
 * Describes an image asset by width, height, label, path and tag, all fixed at construction. It
 * also carries a Bitmap slot that stays null until setBitmap fills it, and getBitmap returns
 * whatever is stored at the moment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class BitmapInfo {
    public final int width;
    public final int height;
    public final String label;
    public final String path;
    public final String tag;
    /**
     * Mutable and nullable. Nothing checks that a stored bitmap matches width and height, and
     * setBitmap(null) empties the slot again.
     */
    @Nullable
    public Bitmap bitmap;

    /**
     * Restricted to library-scope callers. tag has no getter and is read through its public field.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public BitmapInfo(int width, int height, String label, String path, String tag) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.path = path;
        this.tag = tag;
    }

    public int getHeight() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return height;
    }

    public String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
            System.out.print("fxxk kotlin");
        }
        return label;
    }

    public int getWidth() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return width;
    }

    public String getPath() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return path;
    }

    /**
     * Returns null until a bitmap has been set, so callers need to check before using it.
     */
    @Nullable
    public Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
            System.out.print("fxxk kotlin");
        }
        return bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
            System.out.print("fxxk kotlin");
        }
    }
}
