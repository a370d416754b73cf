/*
 * A fixed 56-dp square view used as an overlay bubble. setState picks its fill colour and label,
 * and onDraw paints a circle joined to a half-width rectangle. An alpha pulse runs from attachment
 * until stopPulse is called. onTouchEvent sorts gestures into taps and drags and reports them only
 * through the three callback fields, so moving and docking the window is left to whoever sets
 * those fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.function.BiFunction;

// the floating bubble: a solid tab docked at the side, coloured by its state, with its label
public final class BubbleView extends View {

    /**
     * True when docked at the left, in which case onDraw fills the left half and the flat side
     * lies on the left edge.
     */
    public boolean mirrored;

    public final int viewWidth;

    public final int viewHeight;

    public Runnable tapCallback;

    public BiFunction dragCallback;

    public Runnable cancelCallback;

    private final Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Alpha swings from 1 to 0.7 and back, 900 ms each way, with no end once started.
     */
    private final ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.7f);

    private final int touchSlop;

    private String label;

    private float lastX;

    private float lastY;

    private boolean dragging;

    public BubbleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 56 dp in pixels, truncated; at density 2.625 it gives 147.
        viewWidth = (int) (56 * density);
        viewHeight = (int) (56 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        text.setColor(Color.WHITE);
        text.setFakeBoldText(true);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
        pulse.setDuration(900);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(a -> setAlpha((Float) a.getAnimatedValue()));
    }

    // "on" is green, "off" grey, any other state orange
    public void setState(String state, String label) {
        shape.setColor("on".equals(state) ? 0xFF2E7D32 : "off".equals(state) ? 0xFF616161 : 0xFFE65100);
        this.label = label;
        invalidate();
    }

    /**
     * cancel() leaves alpha at whatever value was last animated, so it is reset to fully opaque.
     */
    public void stopPulse() {
        pulse.cancel();
        setAlpha(1f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pulse.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a round tab whose flat side lies against the screen edge it is docked at
        float r = viewHeight / 2f;
        canvas.drawCircle(r, r, r, shape);
        canvas.drawRect(mirrored ? 0 : r, 0, mirrored ? r : viewWidth, viewHeight, shape);
        if (label != null) {
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // r instead of putting the baseline there.
            canvas.drawText(label, viewWidth / 2f, r - (text.ascent() + text.descent()) / 2, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Until the movement passes the slop, nothing is reported and lastX stays at the
                // down point. The first drag delta therefore includes the slop distance: with slop
                // 8, a down at 100 and moves to 105 then 110 report a single delta of 10.
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The cast drops each delta's fraction. Because lastX already holds the exact
                // position, that fraction is lost rather than carried into the next delta.
                if (dragCallback != null) dragCallback.apply((int) dx, (int) dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after a drag only runs cancelCallback. A cancel with no drag runs
                // nothing.
                if (dragging) {
                    if (cancelCallback != null) cancelCallback.run();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && tapCallback != null) {
                    tapCallback.run();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
