/*
 * Checks that the pinned layout and dimension ids name the intended resources, and that the month
 * layout inflates with its cells.
 */
package app.resources;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import com.creativeapps.calendar_app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test // pinned ids name the month layout (which inflates) and the three cell spacing dimens
    public void idsNameTheirResources() {
        Context c = RuntimeEnvironment.getApplication();
        // getResourceEntryName gives the bare name, without package or type.
        assertEquals("monthview_frag", c.getResources().getResourceEntryName(LayoutIds.monthViewLayout));
        // Finding cell_7 shows that the inflated month layout holds the day cells.
        assertNotNull(LayoutInflater.from(c).inflate(LayoutIds.monthViewLayout, null).findViewById(R.id.cell_7));
        assertEquals(R.dimen.cell_spacing_small, CellSpacingIds.cellSpacingSmall);
        assertEquals(R.dimen.cell_spacing_medium, CellSpacingIds.cellSpacingMedium);
        assertEquals(R.dimen.cell_spacing_large, CellSpacingIds.cellSpacingLarge);
    }
}
