/*
 * Tests of choosing a document from a home category, reached through documentList, which signs in,
 * gets past whichever first page the user sees and taps the category's row. The tests then drive
 * the CustomSpinner drop-down with choose, tap next or back, and check which fragment fills
 * dashboardContainer through shown. A saved choice is read back with selected, which looks it up
 * for the active user's active business and a document type number. Permissions are granted on the
 * shadow application either before next, so the camera page opens at once, or after the screen has
 * asked for them.
 */
package com.pelmerex.paywow.verifier.controller.list_of_documents;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.BusinessSelection;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.HomeFragment;
import com.pelmerex.paywow.verifier.controller.dashboard.WelcomeFragment;
import com.pelmerex.paywow.verifier.controller.scan_documents.ScanDocumentFragment;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.CustomSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a requested document from a home category row, and the documents already submitted. */
@RunWith(RobolectricTestRunner.class)
public class ListOfDocumentsTest {
    /**
     * Kept in the order the screen requests them, because one test compares the requested list to
     * this array element by element.
     */
    private static final String[] SCAN_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set by documentList; the other helpers read it, so documentList has to run first in each
     * test.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
    }

    /** Signs in, passes the first page (welcome tour, or the business of that name) and taps the category's row. */
    private ListOfDocumentsFragmentNew documentList(String email, String password, String business, String category) throws Exception {
        dashboard = StandIns.dashboard(email, password).get();
        // The first page depends on the user: the welcome tour is skipped with its button, or a
        // business is picked by name. business is only read when the business list shows, so
        // callers whose user lands elsewhere pass null.
        if (shown() instanceof WelcomeFragment) {
            StandIns.tap(dashboard.findViewById(R.id.btnCompleteNow));
        } else if (shown() instanceof BusinessSelection) {
            StandIns.tap(row(R.id.businessListLayout, R.id.tvBusinessName, business).findViewById(R.id.cdBusinessName));
        }
        StandIns.await(() -> shown() instanceof HomeFragment);
        StandIns.tap(row(R.id.documentsListView, R.id.documentLabel, category).findViewById(R.id.documentList));
        // The cast throws ClassCastException if tapping the row opened some other fragment.
        return (ListOfDocumentsFragmentNew) shown();
    }

    private Fragment shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /** The child of the list whose text view reads the given text. */
    private View row(int list, int label, String text) {
        // Checks rows in order and returns the first whose label matches; a category or business
        // not in the list ends the test with an AssertionError naming it.
        ViewGroup rows = dashboard.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(text(rows.getChildAt(i), label))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private CustomSpinner spinner() {
        return dashboard.findViewById(R.id.documentSpinner);
    }

    private List<String> spinnerItems() {
        List<String> items = new ArrayList<>();
        // Includes the prompt at position 0, so the identity list reads the prompt followed by
        // three documents.
        for (int i = 0; i < spinner().getCount(); i++) {
            items.add((String) spinner().getItemAtPosition(i));
        }
        return items;
    }

    /** The user picks the item from the drop-down. */
    private void choose(String item) {
        // The index is a position in spinnerItems, so "Passport" in the identity list is 3. Idling
        // the main looper lets the selection listener run before the test goes on, which is what
        // shows the name field after "Others".
        spinner().setSelection(spinnerItems().indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private pw_DocumentVerificationList selected(long documentType) {
        // The lookup is keyed by the active user's active business and the document type; it
        // returns null when nothing was saved, which the failed-next tests assert.
        String businessId = UserRepository.getActiveBusinessByUserId(dashboard, UserRepository.getActiveUserDetail(dashboard).getUserId()).getBusinessId();
        return DocumentRepository.getUserSelectedDocumentByDocumentType(dashboard, businessId, documentType);
    }

    @Test
    public void aChosenDocumentIsSelectedAndTheCameraPageOpens() throws Exception {
        documentList("ava.turner@example.com", "Ava-Verify-101", null, "Identity Verification");
        assertEquals("Identity Verification", DashboardActivity.toolBarTitle.getText().toString());
        ImageView icon = dashboard.findViewById(R.id.iv_helpImage);
        // The help icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.myaccount, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Choose a document for identity verification.", text(dashboard.getWindow().getDecorView(), R.id.tvChooseDocumentHead));
        assertEquals(Arrays.asList("Select a document", "Driver's License", "State Issued ID", "Passport"), spinnerItems());

        // Granting the permissions first means next opens the camera page without asking for them.
        shadowOf(dashboard.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        choose("Passport");
        StandIns.tap(dashboard.findViewById(R.id.nextBtn));

        assertTrue(shown() instanceof ScanDocumentFragment);
        assertEquals("Passport", selected(995).getDocumentName());
    }

    @Test
    public void nextWithNothingChosenShowsTheDropDownError() throws Exception {
        documentList("ava.turner@example.com", "Ava-Verify-101", null, "Identity Verification");
        shadowOf(dashboard.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        StandIns.tap(dashboard.findViewById(R.id.nextBtn));

        // With the prompt still chosen, the error sits on the drop-down's selected view, the list
        // stays shown and nothing is saved.
        assertEquals("Please select a document", ((TextView) spinner().getSelectedView()).getError().toString());
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);
        assertNull(selected(995));
    }

    @Test
    public void othersNeedsANameAndTheCameraPageWaitsForThePermissions() throws Exception {
        documentList("ava.turner@example.com", "Ava-Verify-101", null, "Business Documents");
        MaterialEditText name = dashboard.findViewById(R.id.etDocumentName);
        // The name field stays hidden until "Others" is chosen.
        assertEquals(View.GONE, name.getVisibility());
        choose("Others");
        assertEquals(View.VISIBLE, name.getVisibility());
        StandIns.tap(dashboard.findViewById(R.id.nextBtn));
        // An empty name stops next before any choice is saved.
        assertEquals("Document name is required", name.getError().toString());
        assertNull(selected(1352));

        name.setText("Lease agreement");
        StandIns.tap(dashboard.findViewById(R.id.nextBtn));
        // The choice is saved once a name is given, even though the camera page then waits for the
        // permission request.
        assertEquals("Lease agreement", selected(1352).getOtherDocumentName());
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(2303, request.requestCode);
        assertEquals(Arrays.asList(SCAN_PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);

        shadowOf(dashboard.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        // The user's consent is played back by granting the permissions on the shadow application
        // and then passing an all-granted result to the dashboard; idling runs the fragment change
        // that follows.
        int[] granted = new int[SCAN_PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ScanDocumentFragment);
        // The camera page title joins "Others - " with the entered name.
        assertEquals("Others - Lease agreement", text(dashboard.getWindow().getDecorView(), R.id.documentNameTv));
    }

    @Test
    public void backReturnsHome() throws Exception {
        documentList("ava.turner@example.com", "Ava-Verify-101", null, "Business Bank Account");
        StandIns.tap(dashboard.findViewById(R.id.backBtn));
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void theSubmittedDocumentsLinkListsTheCategorysPages() throws Exception {
        documentList("ben.morales@example.com", "Ben-Verify-202", "Morales Landscaping Inc", "Business Documents");
        View link = dashboard.findViewById(R.id.documentList);
        assertEquals(View.VISIBLE, link.getVisibility());
        // The pattern accepts both "document" and "documents".
        assertTrue(text(link, R.id.submittedDocumentCount).matches("View \\d+ documents? already submitted"));

        StandIns.tap(link);
        assertTrue(shown() instanceof DocumentsSubmittedFragment);
        View list = dashboard.findViewById(R.id.activityLogListView);
        // The progress view turning GONE marks the end of loading, so the rows are in place before
        // they are read.
        StandIns.await(() -> dashboard.findViewById(R.id.materialProgress).getVisibility() == View.GONE);
        List<String> pages = new ArrayList<>();
        ViewGroup groups = (ViewGroup) list;
        // Each group is one document type whose docListLayout holds its pages; every page becomes
        // "type: file name, uploaded on", so the checks below do not depend on row order.
        for (int i = 0; i < groups.getChildCount(); i++) {
            ViewGroup items = groups.getChildAt(i).findViewById(R.id.docListLayout);
            for (int j = 0; j < items.getChildCount(); j++) {
                pages.add(text(groups.getChildAt(i), R.id.tv_DocumentName) + ": " + text(items.getChildAt(j), R.id.tv_documentFileName)
                        + ", " + text(items.getChildAt(j), R.id.tv_uploadedOn));
            }
        }
        assertTrue(pages.toString(), pages.contains("EIN Letter: seed-ein-letter-1.jpg, May 02, 2024, Thu 10:10:00 AM"));
        assertTrue(pages.toString(), pages.contains("EIN Letter: seed-ein-letter-2.jpg, May 02, 2024, Thu 10:11:00 AM"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.noDataAvailableLayout).getVisibility());

        // OK returns from the submitted list to the document list.
        StandIns.tap(dashboard.findViewById(R.id.okBtn));
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);
    }

    @Test
    public void aCategoryWithoutSubmissionsShowsTheEmptyView() throws Exception {
        documentList("ben.morales@example.com", "Ben-Verify-202", "Morales Auto Repair LLC", "Business Bank Account");
        String businessId = UserRepository.getActiveBusinessByUserId(dashboard, UserRepository.getActiveUserDetail(dashboard).getUserId()).getBusinessId();
        // Opens the submitted list for category 1353 directly, without the link.
        UtilsClass.beginFragmentTransaction(new DocumentsSubmittedFragment(dashboard, businessId, 1353),
                dashboard.getSupportFragmentManager(), R.id.dashboardContainer);
        // The layout is checked for null first because the fragment's view may not be inflated
        // when waiting starts.
        StandIns.await(() -> dashboard.findViewById(R.id.noDataAvailableLayout) != null
                && dashboard.findViewById(R.id.materialProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.noDataAvailableLayout).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.activityLogListView).getVisibility());
    }
}
