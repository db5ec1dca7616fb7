/*
 * Stand-in for the FancyShowCaseView library, which no registry here serves: a dimmed layer over
 * the activity that shows a title, frames the focused view, and goes away on a tap.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusView;
    private final Paint framePaint = new Paint();

    private FancyShowCaseView(Activity activity, String title, View focusView) {
        super(activity);
        this.activity = activity;
        this.focusView = focusView;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(6);
        framePaint.setColor(Color.YELLOW);
        setBackgroundColor(0xB0000000);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays the show case over the activity; a tap removes it and then runs whenDone.
     */
    void show(final Runnable whenDone) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(FancyShowCaseView.this);
                whenDone.run();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int[] focus = new int[2];
        int[] self = new int[2];
        // Needs focusOn: with no focus view this throws, while the library then shows just the
        // title.
        focusView.getLocationInWindow(focus);
        getLocationInWindow(self);
        int left = focus[0] - self[0];
        int top = focus[1] - self[1];
        // The focused view is only framed by a yellow rectangle on the dim layer, whereas the
        // library cuts a see-through hole around it, a circle by default.
        canvas.drawRect(left, top, left + focusView.getWidth(), top + focusView.getHeight(), framePaint);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private View focusView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, title, focusView);
        }
    }
}
