/*
 * Draws a circular progress ring: a full base circle, a percentage or custom tip in the centre, a
 * progress arc running clockwise from 12 o'clock, and dots at both ends of the arc. Colours,
 * widths, text size and max come from the RoundProgressBar styleable attributes. onSizeChanged
 * derives the centre and radius that onDraw uses. setProgress clamps its value and requests a
 * redraw, while the other setters only store values for the next draw. ChartUtil converts an angle
 * into a point on the circle for the dots.
 */
package com.tallera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tallera.R;

public class ProgressCircle extends View {


	private OnProgressChangeListener changeListener;
	private int centerX;
	private int centerY;
	private int radius;
	private int innerRadius;
	private int outerRadius;
	private int padding;
	private boolean drawingEnabled = false;
	private Paint paint;
	private int circleColor;
	private int progressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private float dotRadius;
	private float dotStrokeWidth;
	String progressTip ="";

	/**
	 * When true, onDraw shows progressTip instead of the percentage.
	 */
	boolean useCustomText = false;
	private int progress;

	public ProgressCircle(Context context) {
		this(context, null);
	}

	public ProgressCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Defaults apply when an attribute is absent: a red ring, green progress and text, width 3,
	 * text size 15 and max 100. The TypedArray is recycled once everything is read.
	 */
	public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		//获取自定义属性和默认值  
		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		progressColor  = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 3);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		dotRadius = mTypedArray.getDimension(R.styleable.RoundProgressBar_dotRadius, 3);
		dotStrokeWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_dotStrokeWidth, 2);
		mTypedArray.recycle();
	}

	/**
	 * Integer percent: 37 of 80 gives 46%; a max of 0 gives 0%.
	 */
	private String formatPercent(int progress) {
		return (max == 0 ? 0 : progress * 100 / max) + "%";
	}

	public int getCricleColor() {
		return circleColor;
	}
	public int getCricleProgressColor() {
		return progressColor;
	}
	public synchronized int getMax() {
		return max;
	}
	public synchronized int getProgress() {
		return progress;
	}
	public float getRoundWidth() {
		return roundWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		/* 画圆 */
		// 设置圆环颜色
		paint.setColor(circleColor);
		// 设置空心
		paint.setStyle(Paint.Style.STROKE);
		// 设置边框宽度
		paint.setStrokeWidth(roundWidth);
		/* 设置抗锯齿 */
		paint.setAntiAlias(true);
		canvas.drawCircle(centerX, centerY, radius, paint);


		/* 画文字 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		if(useCustomText == false) {
			String text = formatPercent(progress);
			float textWidth = paint.measureText(text);
			// Subtracting half the measured width centres the text horizontally. Adding half the
			// text size to the baseline only approximates vertical centring.
			canvas.drawText(text, centerX - textWidth / 2, centerY + textSize / 2, paint);
		}else{
			String text = progressTip;
			float textWidth = paint.measureText(text);
			canvas.drawText(text, centerX - textWidth / 2, centerY + textSize / 2, paint);
		}
		/* 画外层空心圆弧 */
		paint.setStrokeWidth(roundWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius,
				centerY + radius);
		paint.setStyle(Paint.Style.STROKE);
		// 270 degrees is 12 o'clock in canvas angles; the sweep uses integer degrees, so 1 of 1000
		// draws nothing, as does a max of 0.
		canvas.drawArc(oval, 270, max == 0 ? 0 : 360 * progress / max, false, paint);


		//画点
		paint.setStrokeWidth(dotStrokeWidth);
		// The start dot sits at 0 + 270 = 270, which is 12 o'clock. The end dot uses the same
		// integer sweep as the arc: with progress 25 of 100 the sweep is 90, the angle is (90 +
		// 270) % 360 = 0, and the dot lands at 3 o'clock.
		PointF startPoint = ChartUtil.pointOnCircle(centerX, centerY, radius, 0, 270);
		canvas.drawCircle(startPoint.x, startPoint.y, dotRadius, paint);
		PointF point = ChartUtil.pointOnCircle(centerX, centerY, radius, max == 0 ? 0 : 360 * progress / max, 270);
		canvas.drawCircle(point.x, point.y, dotRadius, paint);
	}



	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The ring's stroke is centred on the radius, so half the stroke width is taken off the
		// smaller half-size to keep the ring inside the view. padding is never assigned, so it
		// stays 0 and the inner and outer radii equal the radius.
		centerX =  w/2;
		centerY =  h/2;
		radius =(int) (Math.min(centerX, centerY) - roundWidth/2 - padding);
		innerRadius = (int)(radius - padding * 1.5f);
		outerRadius = (int)(radius + padding * 1.5f);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	public void setChangeListener(OnProgressChangeListener changeListener) {
		this.changeListener = changeListener;
	}
	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}
	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}

	public void setIsCustomText(boolean useCustom)
	{
		useCustomText = useCustom;

	}
	/**
	 * Negative values throw. The current progress is neither re-clamped nor redrawn.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public void setPrgressTip(String tips)
	{
		progressTip = tips;


	}
	/**
	 * Negative progress throws, and values above max are cut to max: 120 with a max of 100 stores
	 * 100. postInvalidate lets callers off the UI thread request the redraw.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}


	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public interface OnProgressChangeListener{
	}

	public static class ChartUtil {
		/**
		 * Converts an angle in degrees into a point, with 0 at 3 o'clock and angles growing
		 * clockwise because canvas y points down. It works quadrant by quadrant on the reference
		 * angle, and the exact 90, 180 and 270 cases skip trigonometry. For example, 45° gives (cx
		 * + 0.707r, cy + 0.707r).
		 */
		public static PointF pointOnCircle(float centerX, float centerY, float radius, float angel){
			float x = centerX;
			float y = centerY;
			float ang = (float)(angel * Math.PI/180);
			if(angel < 90)
			{
				x+=radius * (float)Math.cos(ang);
				y+=radius * (float)Math.sin(ang);
			}else if(angel == 90)
			{
				y+=radius;
			}else if(angel > 90 && angel < 180)
			{
				ang = (float)((180-angel)*Math.PI/180);
				x-=radius * (float)Math.cos(ang);
				y+=radius * (float)Math.sin(ang);
			}else if(angel == 180)
			{
				x-=radius;
			}else if(angel > 180&&angel < 270)
			{
				ang = (float)((angel - 180)*Math.PI/180);
				x-=radius * (float)Math.cos(ang);
				y-=radius * (float)Math.sin(ang);
			}else if(angel == 270){
				y-=radius;
			}else {
				ang = (float)((360-angel)*Math.PI/180);
				x+=radius * (float)Math.cos(ang);
				y-=radius * (float)Math.sin(ang);
			}

			return new PointF(x, y);
		}
		/**
		 * Adds the offset and wraps with %, so 300 + 270 = 570 becomes 210, a point in the
		 * upper-left quarter.
		 */
		public static PointF pointOnCircle(float centerX, float centerY, float radius, float angel, float offAngel){
			float off = angel;
			off+=offAngel;
			off=off%360;
			return pointOnCircle(centerX, centerY, radius, off);
		}

	}

}
