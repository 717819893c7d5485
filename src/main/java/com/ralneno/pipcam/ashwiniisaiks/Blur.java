package com.ralneno.pipcam.ashwiniisaiks;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {
    /**
     * Returns a blurred copy of sentBitmap: each pixel becomes the mean of the square of
     * 2 * radius + 1 pixels around it (edges repeat), made as a horizontal and a vertical box pass.
     * sentBitmap stays unchanged.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, rows, w, h, 1, w, radius);
        boxPass(rows, pixels, h, w, w, 1, radius);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /** Averages along lines of length pixels, step apart, whose starts lie lineStep apart. */
    private static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16
                        | (sum[2] / window) << 8 | sum[3] / window;
                add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
                add(sum, in[start + clamp(i - radius, length) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 255);
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
