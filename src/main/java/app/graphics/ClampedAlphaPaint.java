/*
 * Paint whose setAlpha clamps the value into 0..255. Below Android R it applies the alpha by
 * rewriting the colour's top byte while keeping its RGB bits. setTextLocales is overridden to do
 * nothing.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class ClampedAlphaPaint extends Paint {

    public ClampedAlphaPaint() {
        super();
    }

    public ClampedAlphaPaint(int flags) {
        super(flags);
    }

    public ClampedAlphaPaint(PorterDuff.Mode mode) {
        super();

        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedAlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);

        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Example below R: colour 0x80FF0000 with a = 64 becomes 0x40FF0000. A value of a = 300
        // clamps to 255, so the alpha byte becomes 0xFF.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int argb = getColor();
            argb = MathUtils.clamp(a, 0, 255) << 24
                    | (argb & 0x00ffffff);
            setColor(argb);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
