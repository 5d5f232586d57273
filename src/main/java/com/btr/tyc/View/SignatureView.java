/*
 * Records finger strokes into one Path and draws it in onDraw; each touch event adds to the path
 * and asks for a redraw. The first finished stroke and each clear are reported to an optional
 * listener. getSignatureBitmap paints the same path onto a new white bitmap the size of the view.
 */
package com.btr.tyc.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A signing pad: draws the strokes of a finger, and gives the drawing back as a bitmap on white.
 */
public class SignatureView extends View {

    /**
     * One path holds every stroke; a new ACTION_DOWN starts a new subpath with moveTo, so earlier
     * strokes stay.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;
    /**
     * Set by the first finished stroke and reset only by clear, so onSigned fires at most once per
     * clear.
     */
    private boolean signed;
    private OnSignedListener onSignedListener;

    public interface OnSignedListener {
        //第一笔写完
        void onSigned();

        //清除之后
        void onClear();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //在可滚动的页面里,不让父布局抢走手势
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the previous point as the control point and the midpoint as the end, which
                // smooths the line; from (10,10) to (20,30) the curve ends at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Closes the stroke at the exact lift point, which the midpoint curves stop short
                // of.
                path.lineTo(x, y);
                if (!signed) {
                    signed = true;
                    if (onSignedListener != null) {
                        onSignedListener.onSigned();
                    }
                }
                break;
            default:
                // Other actions, such as a cancel, are not consumed and leave the last point and
                // the path unchanged.
                return false;
        }
        // Saved after each handled event, so the next move curves from this point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Empties the path and the signed flag, and calls onClear even when nothing had been drawn.
     */
    public void clear() {
        path.reset();
        signed = false;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    //新建一张白底的签名图片(调用方用完会回收)
    public Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap throws for a zero size, so a view that has not been laid out still
        // yields a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White background first, because the view draws its strokes on whatever is behind it,
        // while the image needs an opaque ground.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
