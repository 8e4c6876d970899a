// Stand-in for GuideView's dismiss listener.
package smartdevelop.ir.eram.showcaseviewlib.b_2;

import android.view.View;

public interface f_2 {
    void a(View view);
}
