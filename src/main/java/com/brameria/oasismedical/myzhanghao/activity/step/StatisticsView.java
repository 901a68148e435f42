/*
 * Draws a step line chart. setData supplies the pixel size, grid counts, data, x-axis labels and
 * period type, resizes the layout params and posts a redraw. onDraw does nothing until dateItem is
 * set; after that it works out the drawing area, draws the horizontal grid, the labeled vertical
 * lines, and then an orange polyline with a dot bitmap per column. Each point's height scales its
 * steps against maxY.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridatec.oasismedical.util.LogUtil;
import com.brameria.oasismedical.R;

import java.util.ArrayList;
import java.util.List;

public class StatisticsView extends View {

	private Context ct;
	/**
	 * Both stay 1 until setData, and onMeasure reports them, so the view measures 1x1 before that.
	 */
	private int width = 1;
	private int height = 1;
	public static final int WEEK = 0;
	public static final int MONTH = 1;
	public static final int SEASON = 2;
	public static final int YEAR = 3;
	/**
	 * hCellCount is the number of columns and of data points; vCellCount is the number of
	 * horizontal grid lines.
	 */
	private int hCellCount = 16;// 横向单元数
	private int vCellCount = 3;// 纵向单元数
	private int vCellNum = 100;// 纵向坐标单格数字的单元数
	private int hCellNum = 1;// 横向坐标单格数字的单元数
	private int YDIFF = 60;// 纵向(y坐标)预留的高度
	private int MARGIN = 10;
	private static final int XDIFF = 20;
	
	/**
	 * A step count above this is pinned to the top margin.
	 */
	private int maxY = 10000;// 纵坐标显示的最大步数

	private List<float[]> poiList = new ArrayList<float[]>();
	private float[] item;
	private String[] weekItem = { "周一", "周二", "周三", "周四", "周五", "周六", "周七" };
	private String[] monthItem = { "1号", "2号", "3号", "4号", "5号", "6号", "7号", "8号",
			"9号", "10号", "11号", "12号", "13号", "14号", "15号", "16号", "17号", "18号",
			"19号", "20号", "21号", "22号", "23号", "24号", "25号", "26号", "27号",
			"28号", "29号", "30号" };
	private String[] seasonItem = { "1月", "2月", "3月" };
	private String[] yearItem = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
			"9月", "10月", "11月", "12月" };
	private String[] dateItem;
	private List<StatisticBean> dataList = new ArrayList<StatisticBean>();
	private float cellHeight = 0;
	private float cellWidth = 0;// 单元格宽度($avaliWidth/($hCellCount-1))
	private Bitmap dotBitMap;
	private int dotWidth;
	private int dotHeight;
	private float avalibleWidth;
	private float avalibleHeight;// 可用高度
	private int type = WEEK;

	public StatisticsView(Context context) {
		super(context, null);
	}

	public StatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stores the context that drawLineAndText uses and loads the dot bitmap that drawFillData
		// uses.
		initView(context);
	}

	public StatisticsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	private void initView(Context context) {
		this.ct = context;
		dotBitMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dot_draw);
		dotWidth = dotBitMap.getWidth();
		dotHeight = dotBitMap.getHeight();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.log("-------------width" + width + "height" + height);
		// The measure specs are ignored, so only the size from setData counts.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.log("ondraw------"+"dateItem==null?"+(dateItem==null?"yes":"no"));
		if (dateItem == null) {
			return;
		}
		LogUtil.log("ondraw---------------------------------");
		// Example: width 720 gives 720 - 40 - 20 = 660, and seven columns give a cellWidth of 110;
		// height 300 gives an avalibleHeight of 230.
		avalibleWidth = (width - XDIFF * 2) - MARGIN * 2;// 左右均留 XDIFF+MARGIN
		avalibleHeight = (height - YDIFF - MARGIN);// 可用高度
		// Both cell counts must be at least 2, or a float division by zero makes the cell size
		// infinite.
		cellHeight = avalibleHeight * 1.0f / (vCellCount - 1);
		cellWidth = avalibleWidth * 1.0f / (hCellCount - 1);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Grid first, then labels, then the data line, so the line is painted on top.
		drawHorizentalLines(canvas, paint);// 画分割线
		drawVerticalLines(canvas, paint);// 画x坐标底部文字
		drawFillData(canvas, paint);
	}

	public void drawHorizentalLines(Canvas canvas, Paint paint) {
		paint.setColor(getResources().getColor(R.color.gray_tran));
		// Dashes are 2 px on and 2 px off; the last line, the baseline at MARGIN + avalibleHeight,
		// is drawn solid.
		paint.setPathEffect(new DashPathEffect(new float[]{2,2,2,2}, 1));// 画虚线
		Path path = new Path();
		for (int i = 0; i < vCellCount; i++) {
			item = new float[4];
			float y = MARGIN + cellHeight * i;
			path.moveTo(XDIFF, y);
			path.lineTo(width - XDIFF, y);
			if (i == vCellCount - 1) {
				paint.setPathEffect(null);// 撤销虚线
			}
			canvas.drawPath(path, paint);
		}
	}

	public void drawVerticalLines(Canvas canvas, Paint paint) {
		paint.setColor(getResources().getColor(R.color.gray_tran));
		for (int i = 0; i < hCellCount; i++) {
			paint.setColor(getResources().getColor(R.color.gray_tran));
			if (type == WEEK) {
				// WEEK and SEASON label every column that has an entry in dateItem, and columns
				// past its length get no line.
				if (dateItem.length > i) {
					drawLineAndText(canvas, paint, i, dateItem[i]);
				}
			}
			if (type == MONTH) {
				if (dateItem.length > i) {
					// MONTH labels columns 0, 4, 9, 14, 19 and 24, plus 30 when it exists, and
					// skips 29.
					if (i == 0 || (i != 29 && (i + 1) % 5 == 0) || i == 30) {
						drawLineAndText(canvas, paint, i, dateItem[i]);
					}
				}
			}
			if (type == SEASON) {
				if (dateItem.length > i) {
					drawLineAndText(canvas, paint, i, dateItem[i]);
				}
			}
			if (type == YEAR) {
				if (dateItem.length > i) {
					// YEAR labels the even indexes 0, 2, ... 10, which are the odd months.
					if ((i + 1) % 2 != 0) {
						drawLineAndText(canvas, paint, i, dateItem[i]);
					}
				}
			}
		}
	}

	void drawLineAndText(Canvas canvas, Paint paint, int i, String text) {
		item = new float[4];
		// Example: with i of 2 and a cellWidth of 110, x = 30 + 220 = 250; the line runs from the
		// top down to the baseline.
		float x = (MARGIN + XDIFF) + cellWidth * i;
		float bottom = avalibleHeight + MARGIN;
		item[0] = x;
		item[1] = 0;
		item[2] = x;
		item[3] = bottom;
		poiList.add(item);
		canvas.drawLines(item, paint);
		// A null label draws the line only.
		if (null == text) {
			return;
		}
		int textSize = ct.getResources().getDimensionPixelOffset(
				R.dimen.sp_small);
		float widthPercentage = paint.measureText(text);
		paint.setTextSize(textSize);
		paint.setColor(getResources().getColor(
				R.color.title_color));
		// Places the label one text size below the baseline, centered on the line.
		canvas.drawText(text, x - widthPercentage / 2, bottom + textSize - 0,
				paint);
	}

	public void drawFillData(Canvas canvas, Paint paint) {
		paint.setColor(getResources().getColor(
				R.color.ringview_orange));
		paint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		float drawX = MARGIN + XDIFF;
		float y0;
		float grad = avalibleHeight + MARGIN;
		// One point per column whether or not dateItem has a label there; columns with no data get
		// a zero-step bean and fall to the baseline.
		for (int i = 0; i < hCellCount; i++) {
			float cellX = i * cellWidth;
			float x = drawX + cellX;
			if (getBean(i).steps > maxY) {
				y0 = (float) MARGIN;
			} else {
				// Example: 5000 steps, a maxY of 10000 and an avalibleHeight of 230 give grad 240
				// and y0 = 240 - 115 = 125.
				y0 = grad - avalibleHeight * getBean(i).steps * 1.0f / maxY;
			}
			if (i == 0) {
				path.moveTo(x, y0);
			}
			Matrix matrix = new Matrix();
			// Shifts the dot bitmap by half its size so it is centered on the point.
			matrix.postTranslate(x - dotWidth / 2, y0 - dotHeight / 2);
			canvas.drawBitmap(dotBitMap, matrix, paint);
			path.lineTo(x, y0);
		}
		canvas.drawPath(path, paint);
	}

	/**
	 * Scans every bean; if several share a count, the last one wins, and if none match, a new bean
	 * with zero steps is returned.
	 */
	private StatisticBean getBean(int i) {
		StatisticBean bean = new StatisticBean();
		for (StatisticBean b : dataList) {
			if (i == b.count - 1) {
				bean = b;
			}
		}
		return bean;
	}

	public void setData(int view_width, int view_height, int cellCountV,
			int cellCountH, List<StatisticBean> dataList, String[] dateArray,
			int type) {
		// A null list keeps the previous data.
		if (null != dataList) {
			this.dataList = dataList;
		}
		width = view_width;
		height = view_height;
		vCellCount = cellCountV;
		hCellCount = cellCountH;
		dateItem = dateArray;
		this.type = type;
		// The cast needs a RelativeLayout parent with layout params already set.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
		param.width = view_width;
		param.height = view_height;
		setLayoutParams(param);
		// postInvalidate can be called off the UI thread, and setLayoutParams asks for a new
		// layout, so onMeasure picks up the new size.
		postInvalidate();
	}
}
