/*
 * Auto-scrolling carousel that expects one wrap page at each end of the adapter and keeps a row of
 * indicator dots in sync. initStart builds the dots, shows page 1 and starts a Handler loop that
 * advances one page every 3 seconds. The page listener moves the lit dot and, once idle on a wrap
 * page, jumps silently to the matching real page.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.LiveUtils;

public class CarouselViewPager extends ViewPager {
	LinearLayout mPoint;
	boolean isWhile = false;
	/**
	 * Index of the lit dot, which is also the value click reports.
	 */
	private int prePointPosition = 0;
	private IclickListener litener;
	/**
	 * Dot size and gap in pixels; both constructors replace 20 with 6dp.
	 */
	private int pointBounds = 20;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setCurrentItem(getCurrentItem() + 1);
				// Re-posting itself keeps the loop running until relase removes the messages.
				handler.sendEmptyMessageDelayed(1, 3000);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int position = getCurrentItem();
		if (i >= position) {
			// Children from the current index onward are drawn in reverse order; for example,
			// childCount 3 and item 1 give the order 0, 2, 1.
			return childCount - 1 - i + position;
		} else {
			// ViewPager only keeps its own drawing order with a page transformer, so the pages
			// before the current one keep their natural order
			return i;
		}
	}

	public CarouselViewPager(Context context) {
		super(context);
		setChildrenDrawingOrderEnabled(true);
		pointBounds = LiveUtils.dip2px(context, 6);
	}

	public CarouselViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
		pointBounds = LiveUtils.dip2px(context, 6);
	}

	public void setIclickListener(IclickListener litener) {
		this.litener = litener;
	}

	public void initStart(Context context, final LinearLayout mPoint, int count) {
		if (count == 0) {
			return;
		}
		if (count > 2) {
			count = count - 2;
			// 首尾各有一页用于循环，轮播点数量为总数减2
		}
		// 1. 初始化轮播点
		mPoint.removeAllViews();
		for (int i = 0; i < count; i++) {
			View v = new View(context);
			v.setBackgroundResource(R.drawable.progress_selected);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointBounds,
					pointBounds);
			if (i != 0) {
				params.leftMargin = pointBounds;
			}
			v.setLayoutParams(params);
			v.setEnabled(false);
			mPoint.addView(v);
		}
		mPoint.getChildAt(0).setEnabled(true);
		this.setCurrentItem(1);

		// With a single dot there is nothing to rotate to, so no loop is started.
		if (count > 1) {
			// 2. 发送延时消息
			handler.sendEmptyMessageDelayed(1, 3000);
		}

		this.setOnPageChangeListener(new OnPageChangeListener() {
			int currentPosition = 0;

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				position = mathPos(position);
				// The previous dot is disabled before the new one is enabled, so only one stays
				// lit.
				mPoint.getChildAt(prePointPosition).setEnabled(false);
				mPoint.getChildAt(position).setEnabled(true);
				prePointPosition = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			/**
			 * 在这个方法中完成了我们无限循环的操作
			 */
			@Override
			public void onPageScrollStateChanged(int state) {
				// Once settled on a wrap page, jump without animation to the matching real
				// page.
				if (state == SCROLL_STATE_IDLE) {
					// With 5 adapter pages, settling on page 4 jumps to page 1, and settling on
					// page 0 jumps to page 3.
					if (currentPosition == getAdapter().getCount() - 1) {
						CarouselViewPager.this.setCurrentItem(1, false);
					} else if (currentPosition == 0) {
						CarouselViewPager.this.setCurrentItem(
								getAdapter().getCount() - 2, false);
					}
				}
			}

		});

	}

	/**
	 * 得到当前页对应的轮播点位置
	 */
	private int mathPos(int position) {
		// With 5 adapter pages (3 real), page 0 gives dot 2, page 4 gives dot 0, and pages 1 to 3
		// give dots 0 to 2.
		int returnPositon = getAdapter().getCount() - 2;
		if (position == 0) {
			returnPositon = returnPositon - 1;
		} else if (position == getAdapter().getCount() - 1) {
			returnPositon = 0;
		} else {
			returnPositon = position - 1;
		}
		return returnPositon;
	}

	/**
	 * 清除旧消息后重新开始自动轮播
	 */
	public void restart() {
		// Clearing first prevents two overlapping loops that would double the scroll speed.
		relase();
		if (handler != null)
			handler.sendEmptyMessageDelayed(1, 3000);
	}

	/**
	 * 在停止发消息的时候，清理所有消息
	 */
	public void relase() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 回返点击
	 */
	public void click() {
		if (litener != null) {
			litener.click(prePointPosition);
		}
	}

	interface IclickListener {
		void click(int position);
	}
}
