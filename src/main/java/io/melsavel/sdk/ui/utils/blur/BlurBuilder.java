/*
 * Makes a blurred copy of a bitmap: it shrinks the image to 40% of each side, runs RenderScript's
 * intrinsic Gaussian blur over the small copy, and returns that still-shrunken result, so callers
 * must scale it back up themselves.
 */
package io.melsavel.sdk.ui.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    private static final float BLUR_RADIUS = 20f;
    private static final float BITMAP_SCALE = 0.4f;

    public static Bitmap blur(Context context, Bitmap image) {
        // The scale is applied to each side, so a 1080x1920 image becomes 432x768, about 16% of
        // the pixels, which makes the blur cheaper and softer.
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output is a copy of the scaled input, so it has the same size and pixel config that
        // the output allocation needs.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, the layout of a 32-bit bitmap.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inAlloc = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, outputBitmap);
        // The intrinsic blur takes a radius of at most 25, so 20 is near the strongest blur it
        // allows.
        scriptIntrinsicBlur.setRadius(BLUR_RADIUS);
        scriptIntrinsicBlur.setInput(inAlloc);
        scriptIntrinsicBlur.forEach(outAlloc);
        outAlloc.copyTo(outputBitmap);
        // The blurred pixels are copied out, so the native script, allocations and context go.
        inAlloc.destroy();
        outAlloc.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
