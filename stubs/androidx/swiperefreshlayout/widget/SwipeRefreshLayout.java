// Stand-in for androidx SwipeRefreshLayout, served only as an AAR that Maven can't put on a class path:
// a FrameLayout that calls its listener when the user pulls down from the top of its content.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float PULL_DISTANCE_DP = 64;

    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY = -1;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only sets a flag; the library's version also shows or hides a spinner, which this stub never
     * draws.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
                startY = atTop ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = event.getY() - startY;
                if (startY >= 0 && !refreshing && listener != null
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    listener.onRefresh();
                }
                startY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
