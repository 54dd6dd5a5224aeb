/*
 * Names a text font and a size. getTypeface maps the name, ignoring case, to serif or monospace,
 * and falls back to sans serif for any other name, including the default "SANS_SERIF". The size is
 * only stored and returned.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Typeface;

import java.io.Serializable;

public class Font implements Serializable {

    private String name;

    private int size;

    public Font(String name, int size) {
        this.size = size;
        this.name = name;
    }

    /**
     * Size 0 is what a label gets when no usable font object is given.
     */
    public Font() {
        name = "SANS_SERIF";
        size = 0;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        Typeface typeface = Typeface.SANS_SERIF;
        if (name.toLowerCase().equals("serif")) typeface = Typeface.SERIF;
        else if (name.toLowerCase().equals("monospace")) typeface = Typeface.MONOSPACE;

        // The size is a text size, not a style, so the typeface keeps the normal style.
        typeface = Typeface.create(typeface, Typeface.NORMAL);

        return typeface;
    }

    public int getSize() {
        return size;
    }
}
