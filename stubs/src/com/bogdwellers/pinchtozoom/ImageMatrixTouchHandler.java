// Stand-in for the pinch-to-zoom library (ImageMatrixTouchHandler): not served by any registry. Two fingers scale the
// ImageView's matrix around the point between them.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Only pinch scaling is handled, with no one-finger panning and no zoom limits, unlike the
 * library's handler.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private final ScaleGestureDetector detector;
    private ImageView view;

    public ImageMatrixTouchHandler(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                Matrix matrix = new Matrix(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                view.setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = (ImageView) v;
        return detector.onTouchEvent(event);
    }
}
