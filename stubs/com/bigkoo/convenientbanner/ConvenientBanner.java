// Stand-in for ConvenientBanner: shows one page at a time in a single holder, turns to the next
// page on its own after startTurning, marks the current page with the indicator dots and reports
// taps with the page position.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        /**
         * Only centred dots exist here, unlike ConvenientBanner, whose dots can also sit at the
         * left or right edge.
         */
        CENTER_HORIZONTAL
    }

    private final LinearLayout mDots;
    private Holder mHolder;
    private List mPages = new ArrayList();
    private int mCurrent;
    private int[] mIndicator;
    private OnItemClickListener mOnItemClickListener;
    private long mTurningTime;
    private boolean mTurning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mPages.isEmpty()) {
                showPage((mCurrent + 1) % mPages.size());
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(mDots, params);
    }

    /**
     * Pages change only by the timer; one view is filled anew each time, so there is no swiping or
     * slide animation, unlike ConvenientBanner, whose pages the user can swipe by hand.
     */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List datas) {
        mPages = datas == null ? new ArrayList() : datas;
        if (mHolder != null) {
            removeView(mHolder.itemView);
        }
        View itemView = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), this, false);
        mHolder = creator.createHolder(itemView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mCurrent < mPages.size()) {
                    mOnItemClickListener.onItemClick(mCurrent);
                }
            }
        });
        addView(itemView, 0);
        showPage(0);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    // indicator[0] marks the other pages, indicator[1] the current one.
    public ConvenientBanner setPageIndicator(int[] indicator) {
        mIndicator = indicator;
        showPage(mCurrent);
        return this;
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mDots.requestLayout();
    }

    public void setPointViewVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startTurning(long autoTurningTime) {
        mTurningTime = autoTurningTime;
        mTurning = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, autoTurningTime);
    }

    private void showPage(int position) {
        mCurrent = position;
        if (mHolder != null && position < mPages.size()) {
            mHolder.updateUI(mPages.get(position));
        }
        mDots.removeAllViews();
        if (mIndicator == null) {
            return;
        }
        for (int i = 0; i < mPages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mIndicator[i == position ? 1 : 0]);
            dot.setPadding(dp(4), 0, dp(4), 0);
            mDots.addView(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
