/*
 * Stand-in for the FlipView library, which no registry here serves. It shows the adapter's pages
 * one at a time and goes to the next or previous one on a vertical swipe or when asked; it has no
 * flip animation.
 */
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage);
    }

    private final int touchSlop;
    private ListAdapter adapter;
    /** -1 while there is no page. */
    private int currentPage = -1;
    private View pageView;
    private float downY;
    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.max(currentPage, 0));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        currentPage = -1;
        showPage(0);
    }

    /**
     * Pages are shown one at a time, so no next page ever peeks out.
     */
    public void peakNext(boolean peakNext) {
    }

    public OverFlipMode getOverFlipMode() {
        return overFlipMode;
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        this.onOverFlipListener = onOverFlipListener;
    }

    public void smoothFlipTo(int page) {
        showPage(page);
    }

    public void smoothFlipBy(int delta) {
        showPage(currentPage + delta);
    }

    /**
     * Shows the page, kept within the adapter's pages, and tells the flip listener when the page
     * changed.
     */
    private void showPage(int page) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            currentPage = -1;
            pageView = null;
            removeAllViews();
            return;
        }
        page = Math.max(0, Math.min(page, count - 1));
        View view = adapter.getView(page, pageView, this);
        if (view != pageView) {
            removeAllViews();
            addView(view);
            pageView = view;
        }
        if (page != currentPage) {
            currentPage = page;
            if (onFlipListener != null) {
                onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
            }
        }
    }

    /**
     * A vertical drag is taken from the page, so the page's own clicks still work.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
    }

    /**
     * Up goes to the next page, down to the previous one; past either end it is an over-flip.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(downY - event.getY()) > touchSlop) {
            float distance = downY - event.getY();
            int target = currentPage + (distance > 0 ? 1 : -1);
            if (target >= 0 && target < (adapter == null ? 0 : adapter.getCount())) {
                showPage(target);
            } else if (onOverFlipListener != null) {
                onOverFlipListener.onOverFlip(this, overFlipMode, distance < 0, Math.abs(distance), getHeight());
            }
        }
        return true;
    }
}
