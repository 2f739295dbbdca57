/*
 * ListView with a pull-down refresh header: the header sits above the first item, hidden by a
 * negative top padding equal to its height, and a drag reveals it at one third of the finger
 * distance. onTouchEvent steps a state machine through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH
 * and REFRESHING, while onScroll records the first visible position so pulls start only at the
 * top. Releasing past the header height calls the OnRefreshListener, and the owner must call
 * onRefreshComplete to hide the header again. Pull handling stays off until setCanRefresh(true) or
 * a non-null listener is set.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirovio.xboss.R;

/**
 * 聊天界面listview,可下拉刷新；可设置是否可以刷新，以及刷新结束之后是否回到第一个item
 */
public class ChatListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RELEASE_TO_REFRESH = 0;

	private final static int PULL_TO_REFRESH = 1;

	private final static int REFRESHING = 2;

	private final static int DONE = 3;

	private final static int LOADING = 4;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	private LayoutInflater mInflater;

	private LinearLayout mHeadView;

	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;

	/**
	 * True while a drag that began at the list top is being tracked; mStartY is meaningful only
	 * then.
	 */
	private boolean mIsRecored;

	private int mHeadViewWidth;

	private int mHeadViewHeight;

	private int mStartY;

	/**
	 * Set by onScroll; 0 means the list shows its first position, the header counting as one, and
	 * only then can a pull begin.
	 */
	private int mFirstItemIndex;

	/**
	 * Holds one of the state constants; addHeadView starts it at DONE.
	 */
	private int mHeadState;

	private ProgressBar mProgressBar;

	private OnRefreshListener mRefreshListener;

	/**
	 * Gates all pull handling in onTouchEvent; setOnRefreshListener turns it on.
	 */
	private boolean mCanRefresh = false;

	// 设置刷新后是否回到第一个Item

	private boolean mIsMoveToFirstItemAfterRefresh = false;

	public boolean isCanRefresh() {
		return mCanRefresh;
	}

	public void setCanRefresh(boolean mCanRefresh) {
		this.mCanRefresh = mCanRefresh;
	}

	public boolean isMoveToFirstItemAfterRefresh() {
		return mIsMoveToFirstItemAfterRefresh;
	}

	public void setMoveToFirstItemAfterRefresh(
			boolean mIsMoveToFirstItemAfterRefresh) {
		this.mIsMoveToFirstItemAfterRefresh = mIsMoveToFirstItemAfterRefresh;
	}

	public ChatListView(Context context) {
		super(context);
		init(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * init
	 */
	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		mInflater = LayoutInflater.from(context);
		addHeadView();
		setOnScrollListener(this);
		initPullImageAnimation(0);
	}

	/**
	 * Inflates the header, measures it to learn its height, hides it with a negative top padding
	 * of that height, and adds it as a list header.
	 */
	public void addHeadView() {
		mHeadView = (LinearLayout) mInflater.inflate(
				R.layout.include_chat_listview_head, null);

		mProgressBar = (ProgressBar) mHeadView
				.findViewById(R.id.head_progressBar);
		// 计算出要显示的控件宽高
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		mHeadViewWidth = mHeadView.getMeasuredWidth();
		// 设置初始padding 使其不显示
		mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();
		Log.v("size", "width:" + mHeadViewWidth + " height:" + mHeadViewHeight);

		// Passing false for isSelectable keeps the header from being selected or clicked like a
		// list item.
		addHeaderView(mHeadView, null, false);
		mHeadState = DONE;
	}

	/**
	 * initPullImageAnimation
	 * 
	 * @param duration
	 *            动画时长
	 */
	private void initPullImageAnimation(int duration) {
		if (duration <= 0) {
			duration = 250;
		}

		LinearInterpolator lir = new LinearInterpolator();
		mArrowAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(lir);
		mArrowAnim.setDuration(duration);
		mArrowAnim.setFillAfter(true);

		mArrowReverseAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(lir);
		mArrowReverseAnim.setDuration(duration);
		mArrowReverseAnim.setFillAfter(true);
	}

	/**
	 * Measures a view that has no parent yet: missing LayoutParams become full width and wrap
	 * content; height is exact when a positive height is set, otherwise unconstrained, so the view
	 * reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mCanRefresh) {
			switch (ev.getAction()) {
			// 按下时，若位于列表顶部则记录起始位置
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only at the top and only once per gesture, so the first down
				// point stays the origin.
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:// 当松开按住时
				// A partial pull (PULL_TO_REFRESH) snaps back to DONE and hides the header; a full
				// pull (RELEASE_TO_REFRESH) goes to REFRESHING and calls the listener; a release
				// during a refresh changes nothing.
				if (mHeadState != REFRESHING && mHeadState != LOADING) {
					if (mHeadState == DONE) {
					}
					if (mHeadState == PULL_TO_REFRESH) {
						mHeadState = DONE;
						changeHeaderViewByState();
					}
					if (mHeadState == RELEASE_TO_REFRESH) {
						mHeadState = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
				// Tracking ends on every release so the next gesture takes a fresh origin.
				mIsRecored = false;
				break;
			case MotionEvent.ACTION_MOVE:// 滑动
				int tempY = (int) ev.getY();
				// A drag can begin mid-gesture: if the list reaches the top while the finger
				// moves, the current point becomes the origin.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = tempY;
				}
				// The blocks below run in sequence on the same event, so a state set by one block
				// is checked again by the later ones; e.g. DONE dragged downward becomes
				// PULL_TO_REFRESH and gets its padding in the same pass.
				if (mHeadState != REFRESHING && mIsRecored
						&& mHeadState != LOADING) {
					// With a 60 px header, moving back to 120 px of drag gives 120 / 3 = 40 < 60
					// and returns to PULL_TO_REFRESH; at or above the origin it drops straight to
					// DONE.
					if (mHeadState == RELEASE_TO_REFRESH) {
						// 往上推了
						if (((tempY - mStartY) / RATIO < mHeadViewHeight)
								&& (tempY - mStartY) > 0) {
							mHeadState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						} else if (tempY - mStartY <= 0) {// 一下子推到顶了
							mHeadState = DONE;
							changeHeaderViewByState();
						}
					}
					if (mHeadState == PULL_TO_REFRESH) {// 往下拉了
						// With a 60 px header, 180 px of drag gives 180 / 3 = 60, which reaches
						// RELEASE_TO_REFRESH.
						if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
							mHeadState = RELEASE_TO_REFRESH;
							changeHeaderViewByState();
						} else if (tempY - mStartY <= 0) {// 上推到顶了
							mHeadState = DONE;
							changeHeaderViewByState();
						}
					}
					if (mHeadState == DONE) {
						if (tempY - mStartY > 0) {
							mHeadState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					}
					if (mHeadState == PULL_TO_REFRESH) {
						// Reveals the header at one third of the drag: 90 px on a 60 px header
						// gives -60 + 30 = -30, so half of it shows.
						mHeadView.setPadding(0, -1 * mHeadViewHeight + (tempY - mStartY) / RATIO, 0, 0);
					}
					if (mHeadState == RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive and adds space above the
						// header: 240 px gives 80 - 60 = 20.
						mHeadView.setPadding(0, (tempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
					}
				}
				break;
			}
		}
		// The list still receives every event, so normal scrolling goes on during a pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * 根据当前状态更新头部视图
	 */
	private void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mProgressBar.setVisibility(View.VISIBLE);
			break;
		case PULL_TO_REFRESH:
			mProgressBar.setVisibility(View.VISIBLE);
			break;
		case REFRESHING:
			// REFRESHING keeps the header fully visible with zero padding until onRefreshComplete.
			mHeadView.setPadding(0, 0, 0, 0);
			mProgressBar.setVisibility(View.VISIBLE);
			break;
		case DONE:
			mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mProgressBar.setVisibility(View.GONE);
			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// A null listener is ignored and leaves mCanRefresh unchanged.
		if (refreshListener != null) {
			mRefreshListener = refreshListener;
			mCanRefresh = true;
		}
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Returns the header to DONE, hiding it; when mIsMoveToFirstItemAfterRefresh is set the list
	 * first jumps to position 0.
	 */
	public void onRefreshComplete() {
		if (mIsMoveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		mHeadState = DONE;
		changeHeaderViewByState();
	}
}
