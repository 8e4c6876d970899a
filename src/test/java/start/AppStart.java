package start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.creativeapps.calendar_app.R;
import com.jalleno.bangla_calendar.activity.CalendarActivity;
import com.jalleno.bangla_calendar.activity.MainActivity;
import com.jalleno.bangla_calendar.customView.CalenderView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, run with `mvn test -Dtest=AppStart`: launches MainActivity as
 * the launcher does, then the activity it starts, prints the month screen's text and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the app as the launcher does and returns the calendar once its month pages are up. */
    public static ActivityController<CalendarActivity> launch() {
        // The app's users are in Bangladesh, where a Calendar's day is the day its Hijri date reads.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        // AsyncTasks run at once on the calling thread, so their results are in place when setup()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // This is the launcher's own intent for the package, so MainActivity starts with the same
        // action and category as on a device.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Robolectric records the activity MainActivity starts but does not launch it, so the
        // calendar is built from that intent by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class, started).setup();
        // Advances the main looper's clock two seconds, running posts delayed up to then, so the
        // month pages are built before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    /** The month grid's cell, 1 to 35, on the page the pager shows. */
    public static CalenderView cell(CalendarActivity activity, int cell) {
        ViewPager pager = activity.findViewById(R.id.container);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // The grid's cells have ids named cell_1 to cell_35. For an unknown name getIdentifier
        // gives 0, and the lookup then finds no view.
        int id = activity.getResources().getIdentifier("cell_" + cell, "id", activity.getPackageName());
        return page.findViewById(id).findViewById(R.id.cal);
    }

    /** A private field of the first commit's views, which have no getters for what they show. */
    public static Object field(Object object, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not ones it
            // inherits.
            java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    @Test
    public void start() throws Exception {
        CalendarActivity activity = launch().get();
        int[] toolbarTexts = {R.id.toolbar_month_name_english, R.id.toolbar_year_name_english,
                R.id.toolbar_month_name_bengali, R.id.toolbar_month_name_arabic};
        for (int id : toolbarTexts) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
        StringBuilder grid = new StringBuilder();
        for (int cell = 1; cell <= 35; cell++) {
            // cell % 7 == 1 breaks the line before cells 1, 8, 15, 22 and 29, giving five rows of
            // seven.
            grid.append(cell % 7 == 1 ? "\n" : " ").append(field(cell(activity, cell), "englishDateText"));
        }
        System.out.println(grid);
        View decor = activity.getWindow().getDecorView();
        // The decor view has to be laid out, since createBitmap throws when width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
