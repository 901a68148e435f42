/*
 * Custom view that draws a circular step-progress ring from bitmap resources, in one of two styles
 * chosen by the first RingView styleable attribute. Type 0 shows tick marks, an arc driven by
 * distance that turns from yellow to orange past a standard angle, and the target step count. Type
 * 1 uses larger ring images, an arc driven by a completion percentage, a distance label, and a
 * percentage badge beside the ring. The setters only store values and call invalidate, so onDraw
 * repaints everything from the fields. Size and geometry come from the bitmaps loaded in initView,
 * which every constructor calls first.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brameria.oasismedical.R;

public class RingView extends View {

	private Bitmap outBitmap;

	private Bitmap innerBitmap;

	private Bitmap keduBitmap;

	private int height;

	private int width;

	private int innerWidth;

	private int innerHeight;

	/**
	 * Overwritten in onDraw from the bitmap width and band thickness.
	 */
	private float radius = 40f;

	private float circle_width = 15f;

	private float circle_height;

	private float rate = 0f;

	private int maxDistance = 7500;

	private int standardDistance = 3000;

	private int step = 0;

	private float stopAngle = 3.6f;

	private float distance;

	private float maxAngle = 360f;

	/**
	 * 144 degrees, the share of the ring that 3000 of 7500 distance covers; arc beyond it is drawn
	 * orange.
	 */
	private float standardAngle = 360f * 3000 / 7500;

	private float bigRadios;

	private Bitmap rateBitmap;

	/**
	 * Shown as target text in type 0; set by setMaxStep or setStandard.
	 */
	private int maxStep = 5000;

	private int rateWidth;

	private int rateHeight;

	private Context ct;

	private int mType;

	private float finishedRate;

	int textSize_smaller;

	int textSize_big;

	int textSize_small;

	int textSize;

	public RingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ct = context;
		initView(attrs);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ct = context;
		initView(attrs);
	}

	public RingView(Context context) {
		super(context);
		ct = context;
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		textSize = ct.getResources().getDimensionPixelOffset(R.dimen.sp_common);
		textSize_small = ct.getResources().getDimensionPixelOffset(R.dimen.sp_small);
		textSize_smaller = ct.getResources().getDimensionPixelOffset(R.dimen.sp_smaller);

		textSize_big = ct.getResources().getDimensionPixelOffset(R.dimen.sp_biggest);

		// With null attrs, as in the one-argument constructor, getInt falls back to 0.
		TypedArray ta = ct.obtainStyledAttributes(attrs, R.styleable.RingView,
				-1, 0);
		mType = ta.getInt(0, 0);// 0：带刻度、显示目标步数的样式，1：显示里程和完成率的样式
		ta.recycle();


		// Type 0 uses the standard ring images and type 1 the larger ones; the badge bitmap is
		// loaded for both.
		if (mType == 0) {
			outBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.out_circle);
			keduBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.kedu);
			innerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.inner_circle);
		} else if (mType == 1) {
			outBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.out_circle_big);
			innerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.inner_circle_big);

		}
		rateBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ringview_rate);
		rateHeight = rateBitmap.getHeight();

		rateWidth = rateBitmap.getWidth();

		width = outBitmap.getWidth();

		height = outBitmap.getHeight();

		innerWidth = innerBitmap.getWidth();
		innerHeight = innerBitmap.getHeight();

		// Band thickness is half the size difference between outer and inner images; widths 200
		// and 160 give 20.
		circle_width = (width - innerWidth) * 1.0f / 2;

		circle_height = (height - innerHeight) * 1.0f / 2;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		
		// The measure specs are ignored and the view takes the bitmap size. Type 1 widens by
		// rateWidth - circle_width so the badge drawn at width - circle_width fits; 200, 60 and 20
		// give 240.
		if (mType == 0) {
		setMeasuredDimension(width, height);

		} else if (mType == 1) {
			setMeasuredDimension(width + (int) (rateWidth - circle_width),
					height);
			
			
	

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

	}

	protected void onDraw(Canvas canvas) {
		Paint p = new Paint();
		// 设置消除锯齿
		p.setAntiAlias(true);

		float centerX = width * 1.0f / 2;
		float centerY = height * 1.0f / 2;

		// Puts the circle in the middle of the band: width 200 with band 20 gives 90.
		radius = width / 2 - circle_width / 2;

		canvas.drawBitmap(outBitmap, 0f, 0f, p);

		if (mType == 0) {
			// Ten ticks at 36-degree steps run clockwise from the top, since x uses sin and y uses
			// -cos. Ticks 0 and 4, at 0 and 144 degrees, are darker and 5 px longer; 144 matches
			// standardAngle.
			for (int i = 0; i < 10; i++) {
				if (i == 0 || i == 4) {
					p.setColor(getResources().getColor(R.color.gray_kedu_deep));
					bigRadios = width / 2 + 5f;
				} else {
					bigRadios = width / 2;
					p.setColor(getResources()
							.getColor(R.color.gray_kedu_light));
				}
				canvas.drawLine(
						centerX,
						centerY,
						centerX
								+ (float) (1.0f * bigRadios * Math.sin(Math.PI
										* 2 * i / 10)),
						centerY
								- (float) (1.0f * bigRadios * Math.cos(Math.PI
										* 2 * i / 10)), p);
			}

		}
		p.setColor(getResources().getColor(R.color.ringview_gray));
		// A full gray disk goes down first; the arcs are wedges over it, and the inner bitmap
		// later hides the centre, leaving only the ring visible.
		canvas.drawCircle(width / 2, height / 2, radius, p);
		
		
		p.setColor(getResources().getColor(R.color.ringview_yellow));
		final RectF oval = new RectF(centerX - (int) radius, centerY
				- (int) radius, centerX + (int) radius, centerY + (int) radius);

		if (mType == 0) {

			// Distance 4500 gives rate 0.6 and stop 216, so yellow runs from the top (-90) for 144
			// degrees and orange covers the next 72.
			float stop = maxAngle * rate;
			if (stop > maxAngle) {
				stop = maxAngle;
			}
			if (stop > 0) {

				canvas.drawArc(oval, -90, stop - standardAngle > 0 ? standardAngle
						: stop, true, p);

				if (stop - standardAngle > 0) {
					p.setColor(getResources().getColor(R.color.ringview_orange));

					canvas.drawArc(oval, standardAngle + -90, stop > maxAngle ? maxAngle
							- standardAngle
							: stop - standardAngle, true, p);

				}
			}
		} else if (mType == 1) {

			// finishedRate is a percentage, so 50 sweeps 180 degrees; it is not clamped.
			canvas.drawArc(oval, -90, maxAngle * finishedRate / 100, true, p);

		}

		// Offsets that centre the inner bitmap; despite its name, right is the vertical offset.
		float left = (width - innerWidth) * 1.0f / 2;
		float right = (height - innerHeight) * 1.0f / 2;
		canvas.drawBitmap(innerBitmap, left, right, p);
		p.setColor(Color.BLACK);
		p.setTextSize(textSize);
		String titleName = "步数";
		// Text is centred horizontally with measureText, and baselines are placed relative to the
		// centre using textSize_big.
		final float titleName_X = centerX - (p.measureText(titleName) / 2);
		final float titleName_Y = centerY - (textSize_big * 2 / 3) - 20;
		canvas.drawText(titleName, titleName_X, titleName_Y, p);

		if (mType == 0) {

			p.setColor(getResources().getColor(R.color.ringview_orange));
			p.setTextSize(textSize_big);

			String stepStr = step + "";
			final float stepX = centerX - (p.measureText(stepStr) / 2);
			final float stepY = centerY + (textSize_big / 2) - 10;
			canvas.drawText(stepStr, stepX, stepY, p);

			p.setColor(Color.GRAY);
			p.setTextSize(textSize_small);

			String standardStep = "目标步数" + maxStep;
			final float standardX = centerX - (p.measureText(standardStep) / 2);
			final float standardY = centerY + (textSize_big * 2 / 3) + 5
					+ textSize_small;
			canvas.drawText(standardStep, standardX, standardY, p);
		} else {
			p.setColor(getResources().getColor(R.color.ringview_orange));
			p.setTextSize(textSize_big);

			String stepStr = step + "";
			final float stepX = centerX - (p.measureText(stepStr) / 2);
			final float stepY = centerY + (textSize_big / 2) - 10;
			canvas.drawText(stepStr, stepX, stepY, p);

			p.setColor(Color.GRAY);
			p.setTextSize(textSize_small);

			String standardStep = "里程" + distance + "km";
			final float standardX = centerX - (p.measureText(standardStep) / 2);
			final float standardY = centerY + (textSize_big / 2) + textSize_big;
			canvas.drawText(standardStep, standardX, standardY, p);
		}

		if (mType == 1) {

			p.setColor(Color.WHITE);
			p.setTextSize(textSize_smaller);
			// The badge sits at the lower right, starting at the ring's inner edge, and its text
			// is centred in it. Adding textSize / 4 to the baseline lowers the text roughly to the
			// badge's middle.
			canvas.drawBitmap(rateBitmap, width - circle_width, height
					- circle_height - rateHeight, p);
			String finishedRateStr = finishedRate + "%";
			float txtSize = p.measureText(finishedRateStr);

			final float finishedRateX = width - circle_width + rateWidth / 2
					- txtSize / 2;
			final float finishedRateY = height - circle_height - rateHeight / 2
					+ textSize / 4;

			canvas.drawText(finishedRateStr, finishedRateX, finishedRateY, p);
		}
		super.onDraw(canvas);
	}

	/**
	 * 设置步数并重新绘制
	 * 
	 * @param step
	 */
	public void setStep(int step) {
		this.step = step;

		invalidate();

	}

	public void setDistance(float distance) {
		this.distance = distance;

		if (this.mType == 0) {
			// rate is only recomputed in type 0; type 1 takes its arc from setFinishedRate.
			this.rate = distance * 1.0f / maxDistance;

		}
		invalidate();
	}

	public void setMaxStep(String maxStep) {
		// A string that is not a number makes Integer.valueOf throw NumberFormatException.
		this.maxStep = Integer.valueOf(maxStep);
		invalidate();
	}

	public void setFinishedRate(float finishedRate) {
		this.finishedRate = finishedRate;
		invalidate();
	}

	public void setStandard(int standardSteps) {
		// Writes the same target field as setMaxStep, but takes an int.
		this.maxStep = standardSteps;
		invalidate();
	}
}
