/*
 * Robolectric tests for the journey history, the PJP store list and its date picker, and the
 * document lists for catalogues, user manuals and schemes, including downloading, opening and
 * viewing a catalogue online. Failure cases either stop the shared server or clear the active
 * network before the screen starts. Tests that restart the server stop the new instance in
 * finally. Rows are located by their text through the row helper, which returns null when no row
 * matches.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.catalogue.CatalogueListActivity;
import com.galdenia.isp.catalogue.ChooseCatalogueActivity;
import com.galdenia.isp.catalogue.ViewCatalogueActivity;
import com.galdenia.isp.journey.MyJourneyActivity;
import com.galdenia.isp.pjp.PjpActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import stubserver.BackendServer;

public class DocumentsJobsTest extends AppTest {

    /**
     * Both storage permissions are granted together and then passed to onRequestPermissionsResult
     * in the same order as their grant results.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void journeyHistoryListsTheCounters() {
        signIn("isp1", "isp1@123");
        MyJourneyActivity journey = start(MyJourneyActivity.class);
        // The journey loads asynchronously, so the test waits for a counter name before checking
        // the "Present" status.
        waitUntil("journey shown", () -> screenText(journey).contains("Sunrise Paints, Kothrud"));
        assertTrue(screenText(journey).contains("Present"));
    }

    @Test
    public void journeyOfflineSaysNoInternet() {
        signIn("isp1", "isp1@123");
        // A null active NetworkInfo makes ConnectivityManager report no connection, and the
        // message is expected as soon as the screen starts, without any waiting.
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyJourneyActivity journey = start(MyJourneyActivity.class);
        assertTrue(screenText(journey).contains("No Internet Connection"));
    }

    @Test
    public void pjpTodayAndAnotherDate() {
        signIn("am1", "am1@123");
        PjpActivity pjp = start(PjpActivity.class);
        RecyclerView list = pjp.findViewById(R.id.recycler_view);
        // For am1, today's PJP is expected to hold exactly two stores.
        waitUntil("today's stores", () -> list.getAdapter().getItemCount() == 2);
        // Called directly rather than through a click; the dialog it shows is then taken from
        // latestDialog.
        pjp.showCalendar(null);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) latestDialog();
        // DatePicker months are zero-based, so month 0 gives 2024-01-07, which must then appear as
        // "2024-01-07" in the list header.
        picker.updateDate(2024, 0, 7); // a Sunday
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("Sunday's stores", () -> screenText(pjp).contains("Paint Point, Hinjewadi"));
        assertTrue(screenText(pjp).contains("2024-01-07\n"));
        assertTrue(screenText(pjp).contains("Home Decor Mart, Wakad"));
        // a cancelled picker keeps the picked date for the next refresh
        pjp.showCalendar(null);
        ((android.app.DatePickerDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the cancelled picker, a direct refresh must still load the Sunday stores, which
        // shows the earlier choice was kept.
        pjp.refreshPjpDataFromServer(null);
        waitUntil("reloaded", () -> pjp.findViewById(R.id.view_pjp_loading_layout).getVisibility() == View.GONE);
        assertTrue(row(list, "Paint Point, Hinjewadi") != null && row(list, "Home Decor Mart, Wakad") != null);
    }

    @Test
    public void pjpRetriesAfterTheServerWasDown() {
        signIn("isp1", "isp1@123");
        // The server is stopped before the screen starts, so the first load fails and both the
        // retry layout and an error dialog appear; the dialog is dismissed before retrying.
        server().stop();
        PjpActivity pjp = start(PjpActivity.class);
        View retry = pjp.findViewById(R.id.view_pjp_retry_layout);
        waitUntil("retry offered", () -> retry.getVisibility() == View.VISIBLE);
        latestDialog().dismiss();
        BackendServer again = BackendServer.start(9086);
        try {
            ((ViewGroup) retry).getChildAt(0).performClick();
            waitUntil("retried", () -> retry.getVisibility() == View.GONE && pjp.findViewById(R.id.view_pjp_loading_layout).getVisibility() == View.GONE);
        } finally {
            again.stop();
        }
    }

    @Test
    public void catalogueDownloadedOpenedAndViewedOnline() throws Exception {
        signIn("isp1", "isp1@123");
        ChooseCatalogueActivity choose = start(ChooseCatalogueActivity.class);
        // The permission notice stays visible until storage is granted; granting through the
        // shadow and then replaying the result callback stands in for the user accepting the
        // request.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.permission_required_layout).getVisibility());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        choose.onRequestPermissionsResult(155, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        click(choose, R.id.documents_catalogues);
        CatalogueListActivity list = follow(choose, CatalogueListActivity.class);
        RecyclerView rows = list.findViewById(R.id.view_catalogue_recycler_view);
        waitUntil("catalogues", () -> row(rows, "Interior Colour Catalogue") != null);
        // Only catalogues belong in this list, and "Wood Care Catalogue" is expected to be left
        // out.
        assertFalse(screenText(list).contains("Wood Care Catalogue"));

        // The first click on the download action downloads the file into the public .AppImages
        // folder and marks catalogue C1 as DOWNLOADED.
        row(rows, "Interior Colour Catalogue").findViewById(R.id.catalogue_row_download_action).performClick();
        waitUntil("downloaded", () -> textOf(row(rows, "Interior Colour Catalogue")).contains("Downloaded"));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(".AppImages"), "interior-catalogue.pdf");
        assertTrue(Files.size(pdf.toPath()) > 0);
        assertEquals("DOWNLOADED", ServiceLocator.provideCatalogueRepository(list).getDownloadStatus("C1"));

        // The same action on a downloaded row opens the file instead. The started intent is a
        // chooser, and the wrapped view intent is read from EXTRA_INTENT; its data is a content
        // URI from the app's provider.
        row(rows, "Interior Colour Catalogue").findViewById(R.id.catalogue_row_download_action).performClick();
        Intent open = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.galdenia.isp.provider/app_images/interior-catalogue.pdf", open.getData().toString());

        // The view action opens the online viewer, whose loaded URL must end with "url=" followed
        // by the server_url string and the file path.
        row(rows, "Interior Colour Catalogue").findViewById(R.id.catalogue_row_view_action).performClick();
        ViewCatalogueActivity online = follow(list, ViewCatalogueActivity.class);
        String url = shadowOf((WebView) online.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("url=" + online.getString(R.string.server_url) + "file/interior-catalogue.pdf"));
    }

    @Test
    public void userManualsAndNoDataDocuments() {
        signIn("isp1", "isp1@123");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ChooseCatalogueActivity choose = start(ChooseCatalogueActivity.class);
        // The user manuals list must contain only manuals, not catalogues.
        click(choose, R.id.documents_user_manuals);
        CatalogueListActivity manuals = follow(choose, CatalogueListActivity.class);
        waitUntil("manuals", () -> screenText(manuals).contains("App User Manual"));
        assertFalse(screenText(manuals).contains("Interior Colour Catalogue"));

        // Going back to the same chooser opens a second list, and for schemes the no-data layout
        // is expected straight away.
        click(choose, R.id.documents_schemes);
        CatalogueListActivity schemes = follow(choose, CatalogueListActivity.class);
        assertEquals(View.VISIBLE, schemes.findViewById(R.id.view_catalogue_no_sale_data_found).getVisibility());
    }

    @Test
    public void journeyRowOfAPastCounterLosesThePresentStyleWhenRecycled() {
        signIn("isp1", "isp1@123");
        // checkIn makes a row show "Present". Binding that row's holder to the position of the
        // past counter imitates RecyclerView reusing it, and the line and circle backgrounds must
        // be reset to plain ColorDrawables.
        VisitSupport.checkIn();
        MyJourneyActivity journey = start(MyJourneyActivity.class);
        RecyclerView list = journey.findViewById(R.id.journey_recycler);
        waitUntil("journey shown", () -> row(list, "Timber Hub, Baner") != null);
        View present = row(list, "Present");
        list.getAdapter().bindViewHolder(list.getChildViewHolder(present), list.getChildAdapterPosition(row(list, "Timber Hub, Baner")));
        assertEquals(0xffaaaaaa, ((android.graphics.drawable.ColorDrawable) present.findViewById(R.id.view_line).getBackground()).getColor());
        assertTrue(present.findViewById(R.id.view_circle).getBackground() instanceof android.graphics.drawable.ColorDrawable);
    }

    @Test
    public void journeyTellsWhenTheServerCannotBeReached() {
        signIn("isp1", "isp1@123");
        // With the server stopped before start, the journey must show the connection error and
        // hide its loading layout.
        server().stop();
        MyJourneyActivity journey = start(MyJourneyActivity.class);
        waitUntil("the error", () -> dialogText().contains("Cannot Connect To Server"));
        assertEquals(View.GONE, journey.findViewById(R.id.loading_layout).getVisibility());
    }
}
