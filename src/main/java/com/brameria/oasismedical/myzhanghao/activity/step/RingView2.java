/*
 * Draws a step ring from bitmaps, with the look chosen once by mType, which is read from the
 * styleable attributes at construction. initView loads the bitmaps and takes the ring thickness
 * from the size gap between the outer and inner bitmaps. onMeasure sizes the view to those
 * bitmaps, and onDraw stacks the background, a gray disc, an orange wedge, the inner bitmap and
 * the text. For mType 0 the wedge follows rate, which is step divided by maxDistance; for mType 1
 * it follows finishedRate as a percentage, and a badge is drawn beside the ring. Every setter
 * stores a value and calls invalidate.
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

/**
 * Ring progress view drawn from bitmaps. mType 0 shows a step ring with tick marks and a goal
 * line; mType 1 shows a ring filled by finishedRate plus a percentage badge. Every constructor
 * loads the bitmaps through initView.
 */
public class RingView2 extends View {
	private Bitmap innerBitmap, outBitmap, rateBitmap, keduBitmap;
	/**
	 * Recomputed at the start of every onDraw, so this starting value is never drawn.
	 */
	private float radius = 40;
	/**
	 * initView overwrites this with the ring thickness, which is half the width gap between the
	 * outer and inner bitmaps.
	 */
	private float circle_width = 15;
	private float circle_height;
	private float rate = 0;// 步数按百分比
	/**
	 * Step count that sweeps the full maxAngle for mType 0; setStep divides by it.
	 */
	private int maxDistance = 7500;// 默认碗口大小(步数)
	private int step = 0;// 具体步数
	private float distance;// 具体里程
	private float stopAngle = 3.6f;
	private int width, rateWidth, height, innerWidth, innerHeight, rateHeight;
	int textSize, textSize_small, textSize_smaller, textSize_big;
	private float maxAngle = 360;// 到达碗口的角度
	/**
	 * The mType 0 arc is split here: the first drawArc sweeps up to this angle and the second
	 * sweeps from it to the capped angle.
	 */
	private float standardAngle = 360;// 达到标准百分比的角度
	private float bigRadios;
	private float finishedRate;
	private int maxStep = 5000;
	private int mType;// 0.碗口view 1.带完成率的view
	private Context ct;

	public RingView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ct = context;
		initView(attrs);
	}

	public RingView2(Context context) {
		super(context);
		this.ct = context;
		initView(null);
	}

	public RingView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ct = context;
		initView(attrs);
	}

	/**
	 * mType has to be read before the bitmaps are picked, and all the sizes are taken from the
	 * decoded bitmaps, so this order can't change.
	 */
	private void initView(AttributeSet attrs) {
		textSize = ct.getResources().getDimensionPixelOffset(R.dimen.sp_common);
		textSize_small = ct.getResources().getDimensionPixelOffset(
				R.dimen.sp_small);
		textSize_smaller = ct.getResources().getDimensionPixelOffset(
				R.dimen.sp_smaller);
		textSize_big = ct.getResources().getDimensionPixelOffset(
				R.dimen.sp_biggest);
		// With null attrs from the one-argument constructor, the array holds only defaults, so
		// mType falls back to 0.
		TypedArray typedArray = ct.obtainStyledAttributes(attrs,
				R.styleable.RingView, -1, 0);
		mType = typedArray.getInt(0, 0);
		typedArray.recycle();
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
		// Example: an outer bitmap 200 px wide with an inner one 170 px wide gives a circle_width
		// of 15.
		circle_width = (width - innerWidth) * 1.0f / 2;
		circle_height = (height - innerHeight) * 1.0f / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the size always comes from the bitmaps.
		if (mType == 0) {
			setMeasuredDimension(width, height);
		} else if (mType == 1) {
			// The badge drawn at x = width - circle_width is rateWidth wide, so the measured width
			// grows by rateWidth - circle_width to fit it.
			setMeasuredDimension(width + (int) (rateWidth - circle_width),
					height);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		float centerX = width * 1.0f / 2;
		float centerY = height * 1.0f / 2;
		// Radius of the middle of the ring band, for example 200 / 2 - 15 / 2 = 92.5.
		radius = width / 2 - circle_width / 2;// 环的半径
		// 绘制圆环背景img
		canvas.drawBitmap(outBitmap, 0, 0, paint);
		if (mType == 0) {
			// 绘制刻度
			for (int i = 0; i < 10; i++) {
				// Ten ticks at 36 degree steps; ticks 0 and 4 (0 and 144 degrees) are darker and
				// reach 5 px past the outer edge.
				if (i != 0 && i != 4) {
					// 浅灰
					paint.setColor(getResources().getColor(R.color.gray_kedu_light));
					bigRadios = width / 2;
				} else {
					// 深灰，刻度加长
					paint.setColor(getResources().getColor(R.color.gray_kedu_deep));
					bigRadios = width / 2 + 5;
				}
				// The x value uses sin and the y value uses minus cos, so angle 0 points straight
				// up and angles grow clockwise.
				double angle = i * (Math.PI * 2) / 10.0;
				float x = centerX + (float) (bigRadios * Math.sin(angle));
				float y = centerY - (float) (bigRadios * Math.cos(angle));
				canvas.drawLine(centerX, centerY, x, y, paint);
			}
		}
		// 绘制底部圆环
		paint.setColor(getResources().getColor(R.color.ringview_gray));
		// A full disc with the default fill style; the inner bitmap drawn later covers its center
		// and leaves a ring.
		canvas.drawCircle(width / 2, height / 2, radius, paint);
		// 绘制弧形
		paint.setColor(getResources().getColor(
				R.color.ringview_orange));
		RectF oval = new RectF(centerX - (int) radius, centerY - (int) radius,
				centerX + (int) radius, centerY + (int) radius);
		if (mType == 0) {
			// Example: 3750 steps over a maxDistance of 7500 gives a rate of 0.5 and an angle of
			// 180 degrees; steps past the goal are capped at a full ring.
			float angle = rate * maxAngle;// 旋转的角度
			if (angle > maxAngle) {
				angle = maxAngle;
			}
			if (angle > 0) {
				// useCenter true draws a wedge that starts at -90 degrees (twelve o'clock); its
				// center is later hidden by the inner bitmap.
				canvas.drawArc(oval, -90, angle - standardAngle > 0 ? standardAngle : angle, true, paint); // 画出圆弧
				
						/*
						 * 画上面超出标准部分
						 */
						if (angle - standardAngle > 0) {
							// 步数标准
							paint.setColor(getResources().getColor(
									R.color.ringview_orange));
							canvas.drawArc(oval, -90 + standardAngle,
									angle > maxAngle ? maxAngle - standardAngle
											: angle - standardAngle, true, paint);
						}
			}
		} else if (mType == 1) {
			// finishedRate is a percentage, so 25 gives 90 degrees; the value isn't clamped.
			float angle = maxAngle * finishedRate / 100;
			canvas.drawArc(oval, -90, angle, true, paint);
		}
		// Centered over the disc and wedge, this bitmap leaves only the ring band showing.
		canvas.drawBitmap(innerBitmap, (width - innerWidth) * 1.0f / 2,
				(height - innerHeight) * 1.0f / 2, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		canvas.drawText("步数",
				centerX - paint.measureText("步数") / 2,
				centerY - (textSize_big * 2 / 3 + 20), paint);
		if (mType == 0) {
			paint.setColor(getResources().getColor(R.color.ringview_orange));
			paint.setTextSize(textSize_big);
			canvas.drawText(String.valueOf(step),
					centerX - paint.measureText(String.valueOf(step)) / 2,
					centerY + textSize_big / 2 - 10, paint);
			paint.setColor(Color.GRAY);
			paint.setTextSize(textSize_small);
			// Only mType 0 shows the maxStep goal under the count.
			canvas.drawText("目标步数" + maxStep, centerX
					- paint.measureText("目标步数" + maxStep) / 2, centerY
					+ textSize_big * 2 / 3 + 5 + textSize_small, paint);
		} else {
			paint.setColor(getResources().getColor(R.color.ringview_orange));
			paint.setTextSize(textSize_big);
			canvas.drawText(String.valueOf(step),
					centerX - paint.measureText(String.valueOf(step)) / 2,
					centerY + textSize_big / 2 - 10, paint);
			paint.setColor(Color.GRAY);
			paint.setTextSize(textSize_small);
			// Other types show distance followed by km under the count.
			canvas.drawText("里程" + distance + "km", centerX
					- paint.measureText("里程" + distance + "km") / 2, centerY
					+ (textSize_big / 2 + textSize_big), paint);
		}
		if (mType == 1) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(textSize_smaller);
			// 绘制达标角度的锚点
			canvas.drawBitmap(rateBitmap, width - circle_width, height
					- circle_height - rateHeight, paint);
			String curRate = finishedRate + "%";
			float widthPercentage = paint.measureText(curRate);
			// Centers the percentage text in the badge horizontally, and puts it textSize / 4
			// below the badge middle.
			canvas.drawText(curRate, width - circle_width + rateWidth / 2
					- widthPercentage / 2, height - circle_height - rateHeight
					/ 2 + textSize / 4, paint);
		}
		super.onDraw(canvas);
	}

	// 设置步数
	public void setStep(int step) {
		this.step = step;
		if (mType == 0) {
			// rate is only updated for mType 0; the mType 1 arc comes from setFinishedRate.
			rate = step * 1.0f / maxDistance;
		}
		invalidate();
	}

	// 设置碗大小
	public void setmaxDistancee(int maxDistance) {
		// rate is not recomputed here, so a new maxDistance shows only after the next setStep.
		this.maxDistance = maxDistance;
		invalidate();
	}

	public void setMaxStep(String maxStep) {
		// Integer.valueOf throws NumberFormatException for text that isn't a number.
		this.maxStep = Integer.valueOf(maxStep);
		invalidate();
	}

	public void setFinishedRate(float f) {
		finishedRate = f;
		invalidate();
	}

	public void setStandard(int standardCount) {
		// Writes the same field as setMaxStep, so whichever is called last sets the goal; neither
		// one moves the arc.
		maxStep = standardCount;
		invalidate();
	}

	public int getStep() {
		return step;
	}
}
