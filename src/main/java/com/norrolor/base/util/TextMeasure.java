/*
 * Measures the width, the height or both of a string drawn with a given Paint. The height and size
 * methods share one static Rect, and each call resets it before asking the Paint for the text
 * bounds.
 */
package com.norrolor.base.util;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextMeasure {

    private static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private static Rect textBounds = new Rect();

    public static class FontSize {
        public int width;
        public int height;

        public FontSize(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public String toString() {
            return "FontSize(" + width + ", " + height + ")";
        }
    }

    public static int measureTextWidth(Paint paint, String text) {
        // measureText returns the advance width as a float, and the cast truncates it: 12.7
        // becomes 12.
        return (int) paint.measureText(text);
    }

    public static int measureTextHeight(Paint paint, String text) {
        Rect bound = textBounds;
        bound.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), bound);
        // This is the tight ink height of these glyphs, so it depends on the text: "ace" measures
        // shorter than "gyp" in the same Paint.
        return bound.height();
    }

    public static FontSize measureTextSize(Paint paint, String text) {

        Rect bound = textBounds;
        bound.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), bound);
        // The result is copied into a new FontSize because the next call resets the shared Rect.
        return new FontSize(textBounds.width(), textBounds.height());
    }
}
