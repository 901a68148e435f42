/*
 * A list view with pull-to-refresh and pull-to-load-more. A header and footer are inflated,
 * measured for their natural height and collapsed to 1 pixel, and onTouchEvent measures vertical
 * drag from the raw Y of the press. Dragging down at the top grows the header, and dragging up at
 * the bottom grows the footer; the state field records whether the drag passed the full height. On
 * release, upDateView either snaps the view back or fires the listener's refresh or load callback
 * and disables that pull until toRefreshFinish or toPullLoadFinish re-enables it. Both pulls start
 * disabled, and the owner sets a changed listener before enabling them, since a completed pull
 * calls it directly.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oasismedical.comment_lib.R;

public class PullListView extends ListView implements AbsListView.OnScrollListener,AbsListView.RecyclerListener{

	/**
	 * Raw screen Y of the press that started the current drag; set to -1 on release so the next
	 * event anchors it again.
	 */
	private float moveY;
	private View header;//顶部布局文件；  
    private int headerH;//顶部布局文件高度；  
    private TextView headerText;  
    private View footer;  
    private int footerH;  
    private ProgressBar progressBar1;  
    private TextView footerText; 
    /**
     * Holds one of the STATE_ constants, written while dragging and read on release to choose the
     * action.
     */
    private int state = 0;
    
    private onListViewChangedListener changedListener;
    
    private final int STATE_NULL = 0;
    private final int STATE_PULL_UPING = 1;
    private final int STATE_PULL_UP = 2;
    private final int STATE_PULL_DOWNING = 3;
    private final int STATE_PULL_DOWN = 4;
    
    /**
     * Both flags start false. Each is cleared when its callback fires and set again by the
     * matching finish method, so a second refresh or load cannot start while one is running.
     */
    private boolean isCanPullDown;
    private boolean isCanPullUp;
    
    public onListViewChangedListener getChangedListener() {
		return changedListener;
	}

	public boolean isCanPullDown() {
		return isCanPullDown;
	}

	public void setCanPullDown(boolean isCanPullDown) {
		this.isCanPullDown = isCanPullDown;
	}

	public boolean isCanPullUp() {
		return isCanPullUp;
	}

	public void setCanPullUp(boolean isCanPullUp) {
		this.isCanPullUp = isCanPullUp;
	}

	public void setChangedListener(onListViewChangedListener changedListener) {
		this.changedListener = changedListener;
	}

    public PullListView(Context context, AttributeSet attrs, int defStyle)  //构造函数、实例化头布局和底布局  
    {  
        super(context, attrs, defStyle);    
        init(context);  
    }  
  
    public PullListView(Context context, AttributeSet attrs)  
    {  
        super(context, attrs);  
        init(context);  
    }  
  
    public PullListView(Context context)  
    {  
        super(context);  
        init(context);  
    }  
    
    private void init(Context context)  //初始化操作  
    {  
        // Inflating with this list as root gives header and footer layout params, which
        // setVisibleHeight needs. Measuring before adding records their natural heights, then both
        // are shrunk to 1 pixel and stay attached.
        header = LayoutInflater.from(context).inflate(R.layout.layout_pull_list_header, this, false);//测量头部布局高度，然后隐藏到视图之外；  
        measureView(header);  
        headerH = header.getMeasuredHeight();  
        headerText = (TextView) header.findViewById(R.id.header_text);  
  
        footer = LayoutInflater.from(context).inflate(R.layout.layout_pull_list_footer,   this, false);  
        measureView(footer);  
        footerH = footer.getMeasuredHeight();  
        progressBar1 = (ProgressBar) footer.findViewById(R.id.progressBar1);  
        footerText = (TextView) footer.findViewById(R.id.footer_text);  
        
        addHeaderView(header);  
        addFooterView(footer);  
        setVisibleHeight(header, 1);  
        setVisibleHeight(footer, 1);  
    }  
  
    /**
     * Changes only the layout height; negative heights are ignored.
     */
    public void setVisibleHeight(View view, int height)  
    {  
        if (height < 0)  
        {  
            return;  
        }  
  
        ViewGroup.LayoutParams params = view.getLayoutParams();  
        params.height = height;  
        view.setLayoutParams(params);  
    }  
  
    /**
     * Width is measured unconstrained; a fixed positive layout height is used EXACTLY, otherwise
     * height is UNSPECIFIED so a wrap-content view reports its natural height.
     */
    private void measureView(View view)//视图的测量方法；  
    {  
        ViewGroup.LayoutParams params = view.getLayoutParams();  
        if (params == null)  
        {  
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.WRAP_CONTENT);  
        }  
        int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height;  
        int tempHeight = params.height;  
        if (tempHeight > 0)  
        {  
            height = MeasureSpec.makeMeasureSpec(tempHeight,   MeasureSpec.EXACTLY);  
        } else  
        {  
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        }  
        view.measure(width, height);  
    }  
  
    /**
     * height is the downward drag in pixels. With headerH 60, a drag of 40 shows 40 pixels of
     * header and sets STATE_PULL_DOWNING; a drag of 75 pins the header at 60 and sets
     * STATE_PULL_DOWN, which refreshes on release.
     */
    private void movepPullDown(float height)  //下拉动作  
    {  
        if (height <= 1)  //下拉高度大于1时才开始移动  
        {  
            return;  
        }  
        if (height >= headerH)  //如果已经滑动到定义好的顶布局高度的情况，切换到等待状态  
        {  
            state = STATE_PULL_DOWN;  
            setVisibleHeight(header, headerH);  
  
        } else  
        //否则跟随拖动高度显示顶布局，切换到准备状态  
        {  
            setVisibleHeight(header, (int)height);  
            // Keeps the first row, the header, scrolled into view while it grows.
            setSelection(0);  
            
            headerText.setText("松手刷新");  
            state = STATE_PULL_DOWNING;  
        }  
    }  
  
    private void movePullUp(float heght)  //上拉动作；  
    {  
        if (heght <= 1)  //上拉高度大于1时才开始移动  
        {  
            return;  
        }
        // Loading arms only 20 pixels past the footer height. With footerH 50, a drag of 70 arms
        // it, while a drag of 60 shows 60 pixels and stays STATE_PULL_UPING.
        if (heght >= footerH + 20)  //移动高度大于定义的高度情况，切换到等待状态  
        {  
            state = STATE_PULL_UP;  
            setVisibleHeight(footer, footerH);  
        } else  //否则，切换到准备状态  
        {  
            setVisibleHeight(footer, (int)heght);  
            footerText.setText("松手加载更多");  
            progressBar1.setVisibility(View.GONE); //加载圈隐藏  
            state = STATE_PULL_UPING;  
        }  
    }  
  
    private void upPullDown()   //向下松开  
    {  
        state = STATE_NULL;   //切换到空状态  
        headerText.setText("正在刷新");  
        // The header keeps its full height and the refreshing text until toRefreshFinish collapses
        // it.
        isCanPullDown = false;
        
        changedListener.onListViewRefresh();
    }  
  
    private void upPullUp()  //向上松开  
    {  
        setVisibleHeight(footer, footerH);    //显示底布局  
        state = STATE_NULL;  
        progressBar1.setVisibility(View.VISIBLE); // 旋转加载圈显示  
        footerText.setText("正在加载更多");
        isCanPullUp = false;
        
        changedListener.onListViewPullLoad();
    }  
  
    /**
     * Called by the owner when refresh work is done. It re-enables pull-down even if it was off
     * before, and collapses the header.
     */
    public void toRefreshFinish()
    {
    	isCanPullDown = true;
    	state = STATE_NULL;
    	setVisibleHeight(header, 1);
    	headerText.setText("");
    }
    
    public void toPullLoadFinish()
    {
    	isCanPullUp = true;
    	state = STATE_NULL;
    	setVisibleHeight(footer, 1);
    	footerText.setText("");
    	progressBar1.setVisibility(View.GONE);
    }
  
    public boolean onTouchEvent(MotionEvent ev)   //监听触屏滑动事件；  
    {  
        // After a release moveY is -1, so a move without a fresh press is measured from here
        // rather than from the old anchor.
        if (moveY == -1)  
        {  
            moveY = ev.getRawY();  
        }  
        switch (ev.getAction())  
        {  
        case MotionEvent.ACTION_DOWN:  
            moveY = ev.getRawY();  
            break;  
  
        case MotionEvent.ACTION_MOVE:  
            // Positive when the finger has moved down since the press.
            float move = ev.getRawY() - moveY;  
            if (getAdapter() != null)  
            { // 滑到ListView顶部、向下拖动  
                // Adapter positions include header and footer, so position 0 is the header and
                // count - 1 is the footer.
                if (getFirstVisiblePosition() == 0 && move > 0 && isCanPullDown)  
                {  
                    movepPullDown(move);  
                    // Collapsing the opposite end keeps only one of header and footer open at a
                    // time.
                    setVisibleHeight(footer, 1);  
                }   // 滑动到ListView底部并且向上拖动；  
                else if (getLastVisiblePosition() == (getAdapter().getCount() - 1) && move < 0  
                        && isCanPullUp)  
                {  
                    // Negating turns the upward drag into a positive distance.
                    movePullUp(-move);  
                    setVisibleHeight(header, 1);  
                }  
            }  
  
            break;  
        case MotionEvent.ACTION_UP:  
            moveY = -1;  
            upDateView(state);
            break;  
        }  
        // The event is always passed on, so normal scrolling continues during a pull.
        return super.onTouchEvent(ev);  
    }  
    
    /**
     * Partial pulls snap back to 1 pixel and full pulls fire the listener; STATE_NULL does
     * nothing.
     */
    public void upDateView(int state)
    {
    	switch (state)  
        {  
        case STATE_PULL_UPING:  //评估阶段，直接隐藏footer布局试图  
            setVisibleHeight(footer, 1);  
            break;  
        case STATE_PULL_UP:  //执行加载更多  
            upPullUp();  
            break;  
        case STATE_PULL_DOWNING: //评估阶段，直接隐藏header布局试图  
            setVisibleHeight(header, 1);  
            break;  
        case STATE_PULL_DOWN: //执行刷新  
            upPullDown();   
            break;                    
        }  
    }

	/**
	 * Implemented by the owner; each callback is followed by the matching finish call so the
	 * gesture works again.
	 */
	public interface onListViewChangedListener
	{
		public void onListViewRefresh();
		public void onListViewPullLoad();
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
