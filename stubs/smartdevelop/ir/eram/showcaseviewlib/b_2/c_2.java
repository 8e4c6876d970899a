// Stand-in for GuideView's builder: a dark overlay with a title and text below the target view.
package smartdevelop.ir.eram.showcaseviewlib.b_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class c_2 {
    private final Context context;
    private String title;
    private String text;
    private View target;
    private Typeface titleTypeface;
    private Typeface textTypeface;
    private d_2 dismissType;
    private f_2 listener;
    private FrameLayout overlay;

    public c_2(Context context) {
        this.context = context;
    }

    public c_2 g(String title) {
        this.title = title;
        return this;
    }

    public c_2 b(String text) {
        this.text = text;
        return this;
    }

    public c_2 f(View target) {
        this.target = target;
        return this;
    }

    public c_2 c(Typeface titleTypeface) {
        this.titleTypeface = titleTypeface;
        return this;
    }

    public c_2 h(Typeface textTypeface) {
        this.textTypeface = textTypeface;
        return this;
    }

    public c_2 d(d_2 dismissType) {
        this.dismissType = dismissType;
        return this;
    }

    public c_2 e(f_2 listener) {
        this.listener = listener;
        return this;
    }

    public c_2 a() {
        overlay = new FrameLayout(context);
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
                listener.a(target);
            }
        });
        return this;
    }

    public void k() {
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
