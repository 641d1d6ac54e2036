/*
 * Stand-in for com.vstechlab.easyfonts.EasyFonts, which no registry serves: the typefaces that
 * Veret calls, read from stubs/assets/fonts. The font files are copies of Debian's DejaVu fonts
 * under the names asked for.
 */
package com.vstechlab.easyfonts;

import android.content.Context;
import android.graphics.Typeface;

public final class EasyFonts {

    private EasyFonts() {
    }

    public static Typeface robotoRegular(Context context) {
        return font(context, "Roboto-Regular.ttf");
    }

    public static Typeface robotoLight(Context context) {
        return font(context, "Roboto-Light.ttf");
    }

    public static Typeface robotoBold(Context context) {
        return font(context, "Roboto-Bold.ttf");
    }

    public static Typeface caviarDreams(Context context) {
        return font(context, "CaviarDreams.ttf");
    }

    private static Typeface font(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }
}
