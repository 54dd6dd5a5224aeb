/*
 * Renders a LinearLayout whose background can be a blurred screenshot of the screen behind it.
 * Blur is off until setBlurEnabled(true) posts a delayed capture. The capture snapshots the active
 * activity's root view, blurs it through BlurBuilder, stretches the result to this view's size,
 * caches it in resizedBitmap and triggers a redraw. onDraw then paints the cached bitmap beneath
 * the children.
 */
package io.melsavel.sdk.ui.utils.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.analytics.state.activity.ActivityStateMonitor;

public class BlurredLinearLayout extends LinearLayout {
    Bitmap resizedBitmap;
    private boolean blurEnabled = false;

    public BlurredLinearLayout(Context context) {
        super(context);
        // Field initializers have run by this point, so blurEnabled is still false and this call
        // returns without scheduling anything.
        callDelayedUpdate();
    }

    public BlurredLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        callDelayedUpdate();
    }

    public BlurredLinearLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        callDelayedUpdate();
    }

    private void callDelayedUpdate() {
        if (!blurEnabled) {
            return;
        }
        //redraw
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                drawBlurImage();
            }
        }, 50);
    }

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        if (this.blurEnabled){
            callDelayedUpdate();
        }
    }

    public void drawBlurImage() {
        // The capture happens only once. After that the cached bitmap is reused until
        // resizedBitmap is cleared.
        if (resizedBitmap == null){
            Activity activity = ActivityStateMonitor.activeActivity;
            if(activity == null) {
                // With no tracked activity the method gives up, and nothing schedules another
                // attempt.
                return;
            }

            Bitmap screenShot = getScreenShot(activity.getWindow().getDecorView().findViewById(android.R.id.content));
            resizedBitmap = BlurBuilder.blur(Melsavel.appContext, screenShot);
            // The blurred bitmap is still at 40% scale, so it is stretched with filtering to this
            // layout's current size.
            resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, getWidth(), getHeight(), true);

            invalidate();
        }


    }

    public Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        // The cached bitmap is copied before the cache is disabled, because disabling it can
        // release the cached pixels.
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resizedBitmap != null){
            // The bitmap is drawn at the top-left before the superclass draws, so it stays behind
            // everything else.
            canvas.drawBitmap(resizedBitmap, 0, 0, null);
        }
        canvas.drawColor(0);
        super.onDraw(canvas);
    }
}
