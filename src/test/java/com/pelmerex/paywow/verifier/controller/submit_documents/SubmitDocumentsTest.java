package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.HomeFragment;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.scan_documents.ScanDocumentFragment;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.webservices.APILibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing the scanned pages of a document and submitting them, from the scan page's finish. */
@RunWith(RobolectricTestRunner.class)
public class SubmitDocumentsTest {
    /**
     * PERSONAL is the document type used for storing, reviewing and counting; DRIVERS_LICENSE is
     * the verification document id stored on each page row.
     */
    private static final long PERSONAL = 995;
    private static final long DRIVERS_LICENSE = 1;
    private static final String LOCATION = "12 Harbor Road, Portland, ME 04101, USA";

    private DashboardActivity dashboard;
    /**
     * Read once in signIn from the active user's active business and passed to every repository
     * call.
     */
    private String businessId;

    @Before
    public void signIn() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
        dashboard = StandIns.dashboard("ava.turner@example.com", "Ava-Verify-101").get();
        pw_Users user = UserRepository.getActiveUserDetail(dashboard);
        businessId = UserRepository.getActiveBusinessByUserId(dashboard, user.getUserId()).getBusinessId();
        // The scan page's location fix, as its location callback stores it.
        UserRepository.updateUserLocation(dashboard, user.getUserId(), LOCATION);
    }

    private Fragment shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /** Pages as the scan page stores them: the document selected, then one file and one row per page. */
    private List<File> scanPages(String documentName, long verificationDocumentId, int pages) throws Exception {
        // Clears every selection, then marks only documentName as selected; the empty last
        // argument matches the empty typed name that finishScan and storedPages pass.
        DocumentRepository.setIsSelectedFalse(dashboard);
        DocumentRepository.updateDocumentSelectedOrNot(dashboard, businessId, PERSONAL, documentName, true, "");
        File folder = new File(dashboard.getExternalFilesDir(null), "Images");
        folder.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            // Non-word characters are stripped from the document name, e.g. "Driver's License"
            // gives "DriversLicense_<uuid>.png"; the random text makes each page's bytes differ,
            // so uploaded copies can be matched to their pages.
            File file = new File(folder, documentName.replaceAll("\\W", "") + "_" + UUID.randomUUID() + ".png");
            Files.write(file.toPath(), ("page " + (i + 1) + " " + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
            // One call per page, each with a single-path list, so the rows are stored in page
            // order.
            DocumentRepository.saveDocumentLocalPaths(dashboard, businessId, PERSONAL, verificationDocumentId,
                    new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
            files.add(file);
        }
        return files;
    }

    /** The scan page's finish: the review screen for the business, type and the typed document name. */
    private SubmitDocumentsFragment finishScan() {
        // Opens the review screen the way the finish does, with the empty typed document name.
        UtilsClass.beginFragmentTransaction(new SubmitDocumentsFragment(dashboard, businessId, PERSONAL, ""),
                dashboard.getSupportFragmentManager(), R.id.dashboardContainer);
        settle();
        return (SubmitDocumentsFragment) shown();
    }

    /** Lets the main looper run its due work and draw the next frames. */
    private static void settle() {
        // idleFor runs everything due within the next 500 ms, including delayed work, not only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static RecyclerView grid(View screen) {
        return screen.findViewById(R.id.listImageRecyclerView);
    }

    /** The stored pages of the driver's license. */
    private List<pw_DocumentImages> storedPages() {
        // Document name and empty typed name must match what scanPages stored, or no rows are
        // found.
        return DocumentRepository.getLocalPathList(dashboard, businessId, PERSONAL, "Driver's License", "");
    }

    private int submittedCount() {
        // Read before scanning in the submit test, so the home text can be checked against this
        // value plus one.
        return DocumentRepository.getDocumentCategoryByDocumentType(dashboard, businessId, PERSONAL).getSubmittedDocumentCount();
    }

    /** The home screen's row of a document category. */
    private View homeRow(long documentType) {
        // Rows are matched by the category's name; a missing row fails the test with an
        // AssertionError naming it.
        String name = DocumentRepository.getDocumentCategoryByDocumentType(dashboard, businessId, documentType).getDocumentCategoryName();
        ViewGroup rows = shown().getView().findViewById(R.id.documentsListView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.documentLabel))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static View cell(View screen, int position) {
        // Holder of the grid position as currently laid out; settle runs before it is read.
        return grid(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the page's preview from the grid and picks an item of its menu. */
    private void previewMenu(View review, int position, int item) {
        // Tapping a page's image opens its preview, whose title must be the document name.
        StandIns.tap(cell(review, position).findViewById(R.id.grid_item_image));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Driver's License", text(preview.getWindow().getDecorView(), R.id.documentNameTv));
        StandIns.tap(preview.findViewById(R.id.menuIcon));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked; its click listener is called directly with the menu item found
        // by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }

    /** The document row's menu, then Delete. */
    private void documentMenuDelete(View review) {
        StandIns.tap(review.findViewById(R.id.menuIcon));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        settle();
    }

    /**
     * A cell whose image layout is hidden is the add tile, so two pages read as ["#1", "#2",
     * "add"].
     */
    private List<String> pagesOnScreen() {
        List<String> names = new ArrayList<>();
        RecyclerView grid = grid(shown().getView());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = cell(shown().getView(), i);
            if (cell.findViewById(R.id.ll_imageLayout).getVisibility() == View.VISIBLE) {
                names.add(text(cell, R.id.tv_imageCount));
            } else {
                names.add("add");
            }
        }
        return names;
    }

    @Test
    public void reviewShowsThePagesWithAnAddTileAndLeadsBackToTheCamera() throws Exception {
        scanPages("Driver's License", DRIVERS_LICENSE, 2);
        View review = finishScan().getView();
        assertEquals("Driver's License", text(review, R.id.tvDocumentName));
        assertEquals(Arrays.asList("#1", "#2", "add"), pagesOnScreen());
        assertEquals(LOCATION, text(cell(review, 0), R.id.tvLocation));

        // The add tile asks for the camera's permissions, then opens the camera for a new page.
        StandIns.tap(cell(review, 2).findViewById(R.id.ll_AddImageLayout));
        // The add tile's permission request is granted and answered with all zeros, which equals
        // PackageManager.PERMISSION_GRANTED for every permission.
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        shadowOf(dashboard.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();
        assertTrue(shown() instanceof ScanDocumentFragment);
        // Opening the camera for a new page shows the capture instructions; opening it through
        // Retake hides them.
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.captureInstructionsTv).getVisibility());

        // Its finish comes back here; a page's Retake opens the camera for that page.
        StandIns.tap(shown().getView().findViewById(R.id.ll_finishLayout));
        previewMenu(shown().getView(), 1, R.id.retakeDocument);
        assertTrue(shown() instanceof ScanDocumentFragment);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.captureInstructionsTv).getVisibility());

        // Cancel goes home, where the pages wait as pending.
        StandIns.tap(shown().getView().findViewById(R.id.ll_finishLayout));
        // Cancel returns home, where the two stored pages count as one pending document.
        StandIns.tap(shown().getView().findViewById(R.id.cancelBtn));
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("1 document pending", text(homeRow(PERSONAL), R.id.pendingDocumentCount));
    }

    @Test
    public void removingPagesKeepsTheOthersUntilTheLastIsGone() throws Exception {
        scanPages("Driver's License", DRIVERS_LICENSE, 2);
        // After the first page is removed, the former second page must be the only stored row.
        String second = storedPages().get(1).getLocalPath();
        previewMenu(finishScan().getView(), 0, R.id.removeDocument);
        assertTrue(shown() instanceof SubmitDocumentsFragment);
        assertEquals(Arrays.asList("#1", "add"), pagesOnScreen());
        assertEquals(second, storedPages().get(0).getLocalPath());

        // The last page, by its delete icon: without pages the document is no longer selected,
        // and the user is back at the list of documents.
        StandIns.tap(cell(shown().getView(), 0).findViewById(R.id.iv_delete));
        // Deleting the last page asks first; after Yes the rows are gone, no document of PERSONAL
        // remains selected and the list of documents is shown.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this page?", text(ask.getWindow().getDecorView(), R.id.dialogBodyText));
        StandIns.tap(ask.findViewById(R.id.yesBtn));
        assertEquals(0, storedPages().size());
        assertFalse(DocumentRepository.checkAnyOneSelected(dashboard, businessId, PERSONAL));
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);
    }

    @Test
    public void deletingADocumentAsksFirstThenRemovesAllItsPages() throws Exception {
        scanPages("Driver's License", DRIVERS_LICENSE, 2);
        View review = finishScan().getView();
        documentMenuDelete(review);
        // No must keep both pages and the review screen; the second attempt answers Yes and
        // removes every page.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this document?", text(ask.getWindow().getDecorView(), R.id.dialogBodyText));
        StandIns.tap(ask.findViewById(R.id.noBtn));
        assertEquals(2, storedPages().size());
        assertTrue(shown() instanceof SubmitDocumentsFragment);

        documentMenuDelete(review);
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertEquals(0, storedPages().size());
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);
    }

    @Test
    public void aFailedUploadIsToldAndNothingIsSubmitted() throws Exception {
        List<File> pages = scanPages("Driver's License", DRIVERS_LICENSE, 2);
        View review = finishScan().getView();
        // The second page's file is deleted after the review screen opens, so its upload fails
        // once the comment dialog's Next is tapped.
        assertTrue(pages.get(1).delete());
        StandIns.tap(review.findViewById(R.id.submitBtn));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.nextBtn));
        // The failure arrives asynchronously as a snack bar; afterwards the screen, the submit
        // button and both stored rows are unchanged.
        StandIns.await(() -> StandIns.snackBar(dashboard) != null);
        assertEquals("Something went wrong. Please try again.", StandIns.snackBar(dashboard));
        assertTrue(shown() instanceof SubmitDocumentsFragment);
        assertEquals(View.VISIBLE, review.findViewById(R.id.submitBtn).getVisibility());
        assertEquals(2, storedPages().size());
    }

    @Test
    public void aReboundCellShowsOnlyItsOwnPageAndEachPositionKeepsOneHolder() throws Exception {
        // A real 40 by 40 PNG, so the cell can decode it into a drawable.
        File picture = new File(dashboard.getCacheDir(), "uploaded-page.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pw_DocumentImages uploaded = new pw_DocumentImages();
        uploaded.setLocalPath(picture.getAbsolutePath());
        // The upload path and submission time make the cell show an "Uploaded On" stamp; the
        // second page has neither, and its file is never created.
        uploaded.setS3AmazonImagePath("https://s3.amazonaws.com/bucket/uploaded-page.png");
        uploaded.setDocumentSubmittedOn(System.currentTimeMillis());
        pw_DocumentImages gone = new pw_DocumentImages();
        gone.setLocalPath(new File(dashboard.getCacheDir(), "deleted-page.png").getAbsolutePath());
        // The grid of All done, which only shows the pages.
        ListImageAdapter adapter = new ListImageAdapter(dashboard, Arrays.asList(uploaded, gone), false);
        ViewGroup screen = dashboard.findViewById(android.R.id.content);
        ListImageAdapter.ListImageViewHolder cell = adapter.onCreateViewHolder(screen, 0);
        // The cell is added to the content view at 400 by 400 so it can be laid out and its image
        // loaded.
        screen.addView(cell.itemView, 400, 400);
        adapter.onBindViewHolder(cell, 0);
        StandIns.await(() -> cell.grid_item_image.getDrawable() != null);
        assertTrue(cell.tvSubmittedOnTimeStamp.getText().toString().startsWith("Uploaded On "));

        // The same cell, recycled for the next page, whose file is gone and which was never uploaded.
        adapter.onBindViewHolder(cell, 1);
        settle();
        // Rebinding must clear the first page's drawable and hide its timestamp rather than leave
        // them showing for the second page.
        assertNull(cell.grid_item_image.getDrawable());
        assertEquals(View.GONE, cell.tvSubmittedOnTimeStamp.getVisibility());

        // Binding a new holder to position 0 replaces the earlier holder at that position, so the
        // list keeps one holder per position: the new one at 0 and the recycled cell at 1.
        ListImageAdapter.ListImageViewHolder other = adapter.onCreateViewHolder(screen, 0);
        adapter.onBindViewHolder(other, 0);
        assertEquals(2, adapter.getMyViewHolders().size());
        assertSame(other, adapter.getMyViewHolders().get(0).getListImageViewHolder());
        assertSame(cell, adapter.getMyViewHolders().get(1).getListImageViewHolder());
    }

    @Test
    public void submittingUploadsEachPageAndSavesTheDocuments() throws Exception {
        // Read before scanning; with before = 0 the home row must read "1 document submitted",
        // with before = 1 "2 documents submitted".
        int before = submittedCount();
        List<File> pages = scanPages("Driver's License", DRIVERS_LICENSE, 2);
        View review = finishScan().getView();
        StandIns.tap(review.findViewById(R.id.submitBtn));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.etVerificationComment)).setText("  Front and back of my licence  ");
        StandIns.tap(comment.findViewById(R.id.nextBtn));
        StandIns.await(() -> shown() instanceof AllDoneFragment);

        // Uploaded copies land in the bucket's folder under the test run directory with each
        // page's own file name, compared byte for byte.
        File bucket = new File(StandIns.RUN_DIR, "s3/" + APILibrary.getS3_BUCKET_NAME());
        for (File page : pages) {
            assertArrayEquals(Files.readAllBytes(page.toPath()), Files.readAllBytes(new File(bucket, page.getName()).toPath()));
        }
        // All done lists what was sent and has cleared those pages.
        View allDone = shown().getView();
        assertEquals(2, grid(allDone).getAdapter().getItemCount());
        assertTrue(text(cell(allDone, 1), R.id.tvSubmittedOnTimeStamp).startsWith("Uploaded On "));
        // After a successful submission no stored page rows remain for the document.
        assertEquals(0, storedPages().size());

        StandIns.tap(allDone.findViewById(R.id.gotoDashBoard));
        StandIns.await(() -> shown() instanceof HomeFragment);
        assertEquals((before + 1) + " document" + (before + 1 > 1 ? "s" : "") + " submitted",
                text(homeRow(PERSONAL), R.id.submittedDocumentCount));

        // The activity log lists the submission, newest first, a line per page with its location.
        StandIns.tap(shown().getView().findViewById(R.id.homeHelpText));
        ViewGroup log = shown().getView().findViewById(R.id.activityLogListView);
        StandIns.await(() -> log.getChildCount() > 0);
        // The newest entry comes first; it has two lines, the first showing the document name and
        // the second the stored LOCATION.
        ViewGroup sent = log.getChildAt(0).findViewById(R.id.docListLayout);
        assertEquals(2, sent.getChildCount());
        assertEquals("Driver's License", text(sent.getChildAt(0), R.id.tv_documentName));
        assertEquals(LOCATION, text(sent.getChildAt(1), R.id.tv_location));
    }
}
