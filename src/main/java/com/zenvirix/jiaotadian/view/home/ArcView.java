/*
 * Draws a filled band whose bottom edge is a downward curve: a rectangle covers the upper part,
 * and a quadratic curve closes the strip below it. XML attributes set the curve height, the fill
 * color and whether a vertical gradient from that color to white replaces the solid fill.
 * onMeasure caches the width and height, and onDraw uses those cached values instead of
 * getWidth/getHeight. The color setters store the new color and call invalidate to redraw.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenvirix.jiaotadian.R;

public class ArcView extends View {
	/**
	 * 圆弧的高度
	 */
	private int cornerHeight;
	/**
	 * Filled only by onMeasure and read by onDraw. Each one changes only when its measure spec is
	 * EXACTLY; otherwise it keeps its last value, which starts at 0.
	 */
	private int viewWidth, viewHeight;
	private int bgColor;
	/**
	 * 是否使用渐变
	 */
	private boolean useGradient = true;
	private Paint paint;
	/**
	 * Kept as fields and reset on each draw, so onDraw allocates no Rect or Path.
	 */
	private Rect rect = new Rect(0, 0, 0, 0);
	private Path path = new Path();

	public ArcView(Context context) {
		this(context, null);
	}

	public ArcView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ArcView);
		// With the default of 0 the curve is flat and the rectangle fills the whole measured
		// height.
		cornerHeight = a.getDimensionPixelSize(R.styleable.ArcView_ab_orc_height,
				0);
		bgColor = a.getColor(R.styleable.ArcView_ab_orc_color, Color.parseColor("#993300"));
		useGradient = a.getBoolean(R.styleable.ArcView_ab_orc_gradient, true);
		paint = new Paint();
		paint.setAntiAlias(true);
		// The TypedArray must be recycled once every attribute has been read, so this call stays
		// after the last get.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		if (useGradient) {
			// The gradient spans the full view height, so the curved strip at the bottom takes the
			// colors nearest white. While a shader is set it supplies the fill color.
			LinearGradient linearGradient = new LinearGradient(0,0,0,getHeight(),bgColor,Color.WHITE, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);
		} else {
			paint.setColor(bgColor);
		}
		//顶部区域
		rect.set(0, 0, viewWidth, viewHeight - cornerHeight);
		// Upper area: full width, from the top down to where the curve starts.
		canvas.drawRect(rect, paint);
		//底部圆弧区域
		path.reset();
		path.moveTo(0, viewHeight - cornerHeight);
		// Example with width 400, height 200 and cornerHeight 40: the curve runs from (0,160) to
		// (400,160) with its control point at (200,200), so its lowest drawn point is y=180, half
		// the control offset.
		path.quadTo(viewWidth >> 1, viewHeight, viewWidth, viewHeight - cornerHeight);
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			viewWidth = widthSize;
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			viewHeight = heightSize;
		}
		// The values from the EXACTLY branches, or the previous ones, are reported as the measured
		// size.
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
		invalidate();

	}

	public void setBgColor(String bgColor) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and then
		// the color stays unchanged.
		this.bgColor = Color.parseColor(bgColor);
		invalidate();
	}
}
