/*
 * Loads the app's resources under a plain Application and checks that the ints held in ViewIds and
 * DrawableIds resolve to the expected entry names, so a shifted id fails here and not on a screen.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import com.galdenia.resources.DrawableIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ids that the code reads through ViewIds and DrawableIds name the app's own resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("toolbar", res.getResourceEntryName(ViewIds.toolbar));
        assertEquals("viewVisitRecycler", res.getResourceEntryName(ViewIds.viewVisitRecycler));
        assertEquals("giftPjpNoDataFoundLayout", res.getResourceEntryName(ViewIds.giftPjpNoDataFoundLayout));
        assertEquals("ic_error", res.getResourceEntryName(DrawableIds.ic_error));
        assertEquals("ic_success", res.getResourceEntryName(DrawableIds.ic_success));
        // ic_information is only loaded; getDrawable throws if the id names no drawable.
        res.getDrawable(DrawableIds.ic_information, null);
    }
}
