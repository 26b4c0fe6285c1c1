/*
 * Builds the colour editor's fill lists from two fixed 16-colour tables. The table is chosen by a
 * mode kept in a static field, and setMode changes it for every later call. solid, gradients and
 * images each read colors() afresh, and images builds on gradients, so setMode must come before
 * the lists are built. Every call returns new ColorFilter objects, and images also makes new
 * bitmaps each time.
 */
package app.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import app.qrcode.ColorFilter;

import java.util.ArrayList;

/**
 * The fills the colour editor offers: solid colours (with the free colour picker's "PALETTE"
 * entry), gradients and images (with "ADD_IMAGE"). The mode picks the range: every colour for a
 * code's foreground (ALL), light ones for its background (LIGHT), dark ones (DARK).
 */
public final class ColorPalette {
    private static final int[] DARK = {0xFF000000, 0xFF263238, 0xFF37474F, 0xFF1A237E, 0xFF0D47A1,
            0xFF004D40, 0xFF1B5E20, 0xFF3E2723, 0xFFB71C1C, 0xFF880E4F, 0xFF4A148C, 0xFF311B92,
            0xFF01579B, 0xFF006064, 0xFF33691E, 0xFFE65100};
    private static final int[] LIGHT = {0xFFFFFFFF, 0xFFFAFAFA, 0xFFECEFF1, 0xFFE8EAF6, 0xFFE3F2FD,
            0xFFE0F2F1, 0xFFE8F5E9, 0xFFEFEBE9, 0xFFFFEBEE, 0xFFFCE4EC, 0xFFF3E5F5, 0xFFEDE7F6,
            0xFFE1F5FE, 0xFFE0F7FA, 0xFFF1F8E9, 0xFFFFF3E0};
    /**
     * Static and shared by all callers: the mode stays as last set until changed again, and ALL is
     * the starting value.
     */
    private static ThemeMode mode = ThemeMode.ALL;

    private ColorPalette() {
    }

    public static void setMode(ThemeMode themeMode) {
        mode = themeMode;
    }

    private static int[] colors() {
        if (mode == ThemeMode.DARK) return DARK;
        if (mode == ThemeMode.LIGHT) return LIGHT;
        // ALL joins the tables into a new 32-entry array on each call, with dark entries at 0 to
        // 15 and light at 16 to 31. DARK and LIGHT return the tables themselves.
        int[] all = new int[DARK.length + LIGHT.length];
        System.arraycopy(DARK, 0, all, 0, DARK.length);
        System.arraycopy(LIGHT, 0, all, DARK.length, LIGHT.length);
        return all;
    }

    /** One swatch a colour, outlined in grey so that white shows, then the "PALETTE" entry. */
    public static ArrayList<ColorFilter> solid() {
        ArrayList<ColorFilter> list = new ArrayList<>();
        for (int color : colors()) {
            ColorFilter filter = new ColorFilter(color);
            filter.borderColor = Color.LTGRAY;
            list.add(filter);
        }
        // The list ends with this sentinel entry, so ALL gives 33 entries and DARK or LIGHT gives
        // 17.
        list.add(new ColorFilter("PALETTE"));
        return list;
    }

    /** Gradients from each colour to the next; every second one is premium. */
    public static ArrayList<ColorFilter> gradients() {
        ArrayList<ColorFilter> list = new ArrayList<>();
        int[] colors = colors();
        // Pairs neighbours without overlap, as (0,1), (2,3) and so on, so ALL gives 16 gradients
        // and DARK or LIGHT gives 8.
        for (int i = 0; i + 1 < colors.length; i += 2) {
            ColorFilter filter = new ColorFilter(colors[i]);
            filter.gradient = true;
            filter.gradientColors = new int[]{colors[i], colors[i + 1]};
            // Alternates: pair 0 (i = 0) is free, pair 1 (i = 2) is premium, pair 2 (i = 4) is
            // free, and so on.
            filter.premium = (i / 2) % 2 == 1;
            list.add(filter);
        }
        return list;
    }

    /** Image fills (striped pictures of the gradients, all premium), then the "ADD_IMAGE" entry. */
    public static ArrayList<ColorFilter> images(Context context) {
        ArrayList<ColorFilter> list = new ArrayList<>();
        for (ColorFilter gradient : gradients()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            // The gradient spans only a 16 px diagonal and is mirrored across the 64 px bitmap, so
            // it repeats as diagonal stripes rather than one blend.
            paint.setShader(new LinearGradient(0, 0, 16, 16, gradient.gradientColors, null, Shader.TileMode.MIRROR));
            new Canvas(bitmap).drawRect(0, 0, 64, 64, paint);
            // The image fill keeps the gradient's first colour as its colour, next to the bitmap.
            ColorFilter filter = new ColorFilter(gradient.color, bitmap);
            filter.premium = true;
            list.add(filter);
        }
        list.add(new ColorFilter("ADD_IMAGE"));
        return list;
    }
}
