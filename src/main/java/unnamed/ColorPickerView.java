/*
 * Draws a hue ring around a disc painted with the current colour; the disc's paint colour is the
 * view's only state, and getColor reads it back. All sizes are multiplied by the preference's
 * scale, and touches are measured from the view's centre, which sits half() from each edge.
 * Pressing or moving anywhere outside the disc recolours it with the hue at that angle. Lifting
 * inside the disc hands off to the listener, which confirms the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import cn.com.lw.util.ColorPickerPreference;

/**
 * A ring of hues around a disc of the current colour. Touching the ring picks its hue; tapping the
 * disc chooses the current colour.
 */
public class ColorPickerView extends View {
	/**
	 * The first and last entries match, so the sweep meets itself at 0 degrees without a seam.
	 */
	private static final int[] HUES = { 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
			0xFF0000FF, 0xFFFF00FF, 0xFFFF0000 };

	final ColorChangeListener listener;
	private final float ringRadius, ringWidth, centreRadius;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorPickerView(ColorPickerPreference preference, Context context,
			ColorChangeListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		ringRadius = 100 * preference.scale;
		ringWidth = 32 * preference.scale;
		centreRadius = 32 * preference.scale;
		// The gradient is centred on the origin, which is why onDraw translates the canvas to the
		// view's centre before drawing.
		ringPaint.setShader(new SweepGradient(0, 0, HUES, null));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringWidth);
		centrePaint.setColor(initialColor);
	}

	public int getColor() {
		return centrePaint.getColor();
	}

	/**
	 * This is the centre offset: the ring radius plus half the stroke, so the stroke's outer edge
	 * touches the bounds; at scale 1 it is 100 + 16 = 116.
	 */
	private float half() {
		return ringRadius + ringWidth / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (2 * half());
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.translate(half(), half());
		canvas.drawCircle(0, 0, ringRadius, ringPaint);
		canvas.drawCircle(0, 0, centreRadius, centrePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() - half();
		float y = event.getY() - half();
		// Every point outside the disc counts as ring, including the gap between disc and ring and
		// the square's corners.
		boolean inCentre = Math.hypot(x, y) <= centreRadius;
		if (!inCentre && event.getAction() != MotionEvent.ACTION_UP) {
			// The gradient sweeps clockwise from the right, as the hue grows.
			float hue = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
			centrePaint.setColor(Color.HSVToColor(new float[] { hue, 1, 1 }));
			invalidate();
		} else if (inCentre && event.getAction() == MotionEvent.ACTION_UP) {
			listener.colorChosen();
		}
		// The event is always consumed, so the ACTION_UP after a press still reaches this view.
		return true;
	}
}
