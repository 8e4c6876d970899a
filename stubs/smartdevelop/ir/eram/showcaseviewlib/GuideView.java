// Stand-in for GuideView and its builder: a dark overlay, title and text below the target view.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private GuideView(Context context) {
        super(context);
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String text;
        private View target;
        private Typeface titleTypeface;
        private Typeface textTypeface;
        private DismissType dismissType;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTargetView(View target) {
            this.target = target;
            return this;
        }

        public Builder setTitleTypeFace(Typeface titleTypeface) {
            this.titleTypeface = titleTypeface;
            return this;
        }

        public Builder setContentTypeFace(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            GuideView overlay = new GuideView(context);
            // Unlike the library's GuideView, which leaves the target showing through a
            // highlighted gap with a pointer to it, this overlay dims the whole window evenly,
            // including the target.
            overlay.setBackgroundColor(0xB3000000);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(titleTypeface, Typeface.BOLD);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textTypeface);
            box.addView(titleView);
            box.addView(textView);
            overlay.addView(box, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Placed just below the target once the window is laid out.
            overlay.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
                if (target != null) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    // The box always goes below the target, even when the target is near the
                    // bottom of the window, where the library places its message above the target
                    // instead.
                    box.setTranslationY(location[1] + target.getHeight());
                }
            });
            // Every dismiss type (only "anywhere") closes on a tap on the overlay.
            overlay.setOnClickListener(v -> {
                ViewGroup parent = (ViewGroup) overlay.getParent();
                if (parent != null) {
                    parent.removeView(overlay);
                }
                if (listener != null) {
                    listener.onDismiss(target);
                }
            });
            return overlay;
        }
    }
}
