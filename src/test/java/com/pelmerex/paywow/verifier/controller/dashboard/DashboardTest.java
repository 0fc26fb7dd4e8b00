/*
 * Exercises DashboardActivity after a real sign-in against StandIns. It covers which first page
 * opens (welcome tour, business selection or home), the home page's business and category rows,
 * the drawer and its pages, log-out, back, and the activity log. page reads the fragment in
 * dashboardContainer, and tapTo taps, then waits for a new resumed fragment and checks its class.
 * chooseBusiness taps a card on the selection page, and openDrawer taps the toolbar's navigation
 * icon and draws frames until the drawer is open. Many tests first mark the tour as shown, so the
 * dashboard opens on home rather than the tour.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.controller.SharedPreferencesClass;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.submit_documents.SubmitDocumentsFragment;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.widget.ProgressDialog.MaterialProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard after a sign-in as the app does it, and its pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static final String AVA = "ava.turner@example.com", AVA_PASSWORD = "Ava-Verify-101";
    private static final String BEN = "ben.morales@example.com", BEN_PASSWORD = "Ben-Verify-202";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
    }

    private static Fragment page(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /** Taps, then waits for the next page, which must be of the given class. */
    private static <T extends Fragment> T tapTo(DashboardActivity dashboard, View view, Class<T> type) throws InterruptedException {
        Fragment before = page(dashboard);
        StandIns.tap(view);
        // A different fragment instance that has resumed; comparing by identity lets a return to
        // the same class still count as a new page.
        StandIns.await(() -> page(dashboard) != before && page(dashboard).isResumed());
        // The fragment's string is the failure message, so a wrong page names the one that
        // appeared.
        assertTrue(String.valueOf(page(dashboard)), type.isInstance(page(dashboard)));
        return type.cast(page(dashboard));
    }

    private static HomeFragment chooseBusiness(DashboardActivity dashboard, int index) throws InterruptedException {
        // index is the card's position in businessListLayout; the tap goes to the name view inside
        // the card.
        View card = children(page(dashboard).getView(), R.id.businessListLayout).get(index);
        return tapTo(dashboard, card.findViewById(R.id.cdBusinessName), HomeFragment.class);
    }

    private static void openDrawer(DashboardActivity dashboard) {
        Toolbar toolbar = dashboard.findViewById(R.id.dashBoardToolbar);
        // The navigation icon has no id here, so it is found as the toolbar's first ImageButton
        // child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                StandIns.tap(toolbar.getChildAt(i)); // the navigation icon
                // The drawer slides in with an animation, so frames are drawn until it is open.
                frames(dashboard, true);
                return;
            }
        }
        throw new AssertionError("no navigation icon");
    }

    private static boolean drawerOpen(DashboardActivity dashboard) {
        return ((DrawerLayout) dashboard.findViewById(R.id.rootDrawerLayout)).isDrawerOpen(GravityCompat.START);
    }

    /** Draws the screen frame by frame, as a display does, until the drawer has slid open or shut (at most a second). */
    private static void frames(DashboardActivity dashboard, boolean drawerOpen) {
        View screen = dashboard.getWindow().getDecorView();
        // An off-screen bitmap the size of the window gives the draw calls a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms is about a second; the loop stops early once the drawer reaches the
        // wanted state.
        for (int i = 0; i < 60 && drawerOpen(dashboard) != drawerOpen; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        // Fails if the drawer is still not in the wanted state after 60 frames.
        assertEquals(drawerOpen, drawerOpen(dashboard));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(DashboardActivity dashboard, int id) {
        // Searches the whole window, so views inside the drawer are found too.
        return text(dashboard.getWindow().getDecorView(), id);
    }

    private static int textColor(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getCurrentTextColor();
    }

    private static List<View> children(View root, int id) {
        ViewGroup group = root.findViewById(id);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            list.add(group.getChildAt(i));
        }
        return list;
    }

    // ---------------------------------------------------------------- start-up

    @Test
    public void aSingleBusinessUserStartsOnTheWelcomeTourWithItsBusinessAndDocumentsStored() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        // A single-business user who has not seen the tour starts on WelcomeFragment.
        assertTrue(page(dashboard) instanceof WelcomeFragment);
        pw_Users user = UserRepository.getActiveUserDetail(dashboard);
        pw_Business business = UserRepository.getActiveBusinessByUserId(dashboard, user.getUserId());
        assertEquals("Turner Bakery LLC", business.getBusinessName());
        // Three document categories are stored for that business.
        assertEquals(3, DocumentRepository.getDocumentCategoryList(dashboard, business.getBusinessId()).size());
    }

    @Test
    public void aUserWithoutBusinessIsToldSoAndSentBackToSignIn() throws Exception {
        Intent intent = StandIns.nextScreen(StandIns.signIn("eli.brooks@example.com", "Eli-Verify-505"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // A user with no business makes the dashboard finish after a toast and start sign-in.
        StandIns.await(dashboard::isFinishing);
        assertEquals("Sorry we couldn't find your account", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // The active user is cleared, so nobody is left signed in.
        assertNull(UserRepository.getActiveUserDetail(dashboard));
    }

    // ---------------------------------------------------------------- business selection

    @Test
    public void aUserWithTwoBusinessesStartsOnBusinessSelectionWhereACardTapOpensThatBusiness() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(BEN, BEN_PASSWORD).get();
        assertTrue(page(dashboard) instanceof BusinessSelection);
        List<View> cards = children(page(dashboard).getView(), R.id.businessListLayout);
        assertEquals(2, cards.size());
        assertEquals("Morales Landscaping Inc", text(cards.get(0), R.id.tvBusinessName));
        assertEquals("M", text(cards.get(0), R.id.tvBusinessNameFirstLetter));
        // Each card shows the business name, its first letter and the EIN.
        assertEquals("12-3456702", text(cards.get(0), R.id.tvEIN));
        assertEquals("Morales Auto Repair LLC", text(cards.get(1), R.id.tvBusinessName));
        assertEquals("12-3456703", text(cards.get(1), R.id.tvEIN));

        HomeFragment home = chooseBusiness(dashboard, 1);
        assertEquals("Morales Auto Repair LLC", text(home.getView(), R.id.tvCompanyName));
        // The latest dialog is the progress shown while home loaded, and it must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // ApiHome's progress
        pw_Users user = UserRepository.getActiveUserDetail(dashboard);
        String businessId = UserRepository.getActiveBusinessByUserId(dashboard, user.getUserId()).getBusinessId();
        // Choosing the second card makes that business the active one, with its own categories
        // stored.
        assertEquals("b0000003-0000-4000-8000-000000000203", businessId);
        assertEquals(3, DocumentRepository.getDocumentCategoryList(dashboard, businessId).size());
    }

    // ---------------------------------------------------------------- welcome tour

    @Test
    public void theWelcomeTourGreetsTheUserOnceAndCompleteNowOpensHome() throws Exception {
        Intent intent = StandIns.nextScreen(StandIns.signIn(AVA, AVA_PASSWORD));
        // Built from a saved sign-in intent, so a second dashboard can be built from it at the
        // end.
        DashboardActivity dashboard = StandIns.dashboard(intent).get();
        View tour = page(dashboard).getView();
        assertEquals("Welcome, Ava Turner!", text(tour, R.id.welcomeText));
        assertEquals("for Turner Bakery LLC", text(tour, R.id.tv_BusinessName));
        // The toolbar is hidden during the tour and shown once home opens.
        assertEquals(View.GONE, dashboard.findViewById(R.id.dashBoardToolbar).getVisibility());

        tapTo(dashboard, tour.findViewById(R.id.btnCompleteNow), HomeFragment.class);
        // Completing the tour stores it as shown, so the second dashboard from the same intent
        // opens on home.
        assertTrue(SharedPreferencesClass.isTourShowed());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashBoardToolbar).getVisibility());

        assertTrue(page(StandIns.dashboard(intent).get()) instanceof HomeFragment);
    }

    // ---------------------------------------------------------------- home

    @Test
    public void homeShowsTheBusinessWithItsLookedUpStateAndARowPerCategory() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        View home = page(dashboard).getView();
        assertEquals("Turner Bakery LLC", text(home, R.id.tvCompanyName));
        // The address fills in only after the state lookup answers, so the test waits for it.
        StandIns.await(() -> !text(home, R.id.businessAddress).isEmpty());
        // The state code in the address also ends up stored on the active business.
        assertEquals("120 Market Street, Suite 4\nSan Jose, CA 95113", text(home, R.id.businessAddress));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pw_Users user = UserRepository.getActiveUserDetail(dashboard);
        assertEquals("CA", UserRepository.getActiveBusinessByUserId(dashboard, user.getUserId()).getStateCode());

        List<View> rows = children(home, R.id.documentsListView);
        assertEquals(3, rows.size());
        assertEquals("Identity Verification", text(rows.get(0), R.id.documentLabel));
        // The first row's help image is the myaccount drawable.
        assertEquals(R.drawable.myaccount, shadowOf(((ImageView) rows.get(0).findViewById(R.id.iv_helpImage)).getDrawable()).getCreatedFromResId());
        assertEquals("Examples: EIN Letter or Tax Returns", text(rows.get(1), R.id.description));
        assertEquals("Business Bank Account", text(rows.get(2), R.id.documentLabel));
        // No pages are waiting, so the pending count stays hidden.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.pendingDocumentCount).getVisibility());

        tapTo(dashboard, rows.get(0).findViewById(R.id.documentList), ListOfDocumentsFragmentNew.class);
    }

    @Test
    public void recreatedOnHomeAsOnRotationTheDashboardOpensHomeAgain() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        ActivityController<DashboardActivity> controller = StandIns.dashboard(AVA, AVA_PASSWORD);
        // recreate destroys and rebuilds the activity as a rotation does; the wait covers home
        // coming back on the new instance.
        controller.recreate();
        DashboardActivity dashboard = controller.get();
        StandIns.await(() -> page(dashboard) instanceof HomeFragment && page(dashboard).isResumed());
        assertEquals("Turner Bakery LLC", text(page(dashboard).getView(), R.id.tvCompanyName));
    }

    @Test
    public void withNoActiveBusinessStoredTheDrawersDashboardOpensAnEmptyHome() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        // Marks every user inactive while the dashboard is open.
        UserRepository.updateAllUsersIsActiveFalse(dashboard);
        // The activity log rebuilds the drawer, now without an active user or business.
        View home = page(dashboard).getView();
        // The help text on home leads to the activity log.
        tapTo(dashboard, home.findViewById(R.id.homeHelpText), ActivityLogFragment.class);
        openDrawer(dashboard);
        View emptyHome = tapTo(dashboard, dashboard.findViewById(R.id.dashboardLayout), HomeFragment.class).getView();
        // With no active business, home has no rows and an empty company name.
        assertEquals(0, children(emptyHome, R.id.documentsListView).size());
        assertEquals("", text(emptyHome, R.id.tvCompanyName));
    }

    @Test
    public void theProgressGoesAwayAlsoWhenItsAnimationStoppedWhileTheWindowWasHidden() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        MaterialProgress progress = new MaterialProgress(dashboard);
        progress.showProgress();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A window that is hidden, as when the user switches apps, stops its frame animation.
        ((ImageView) dialog.findViewById(R.id.animation)).getBackground().setVisible(false, false);
        progress.hideProgress();
        // Idles the main looper so any work hideProgress queued runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeCountsSubmittedDocumentsAndAVerifiedCategoryOnlyShowsItsNote() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(BEN, BEN_PASSWORD).get();
        View home = chooseBusiness(dashboard, 0).getView();
        // The empty second address part still leaves the comma and space before the line break.
        assertEquals("4500 Ranch Road, \nAustin, TX 78701", text(home, R.id.businessAddress));
        List<View> rows = children(home, R.id.documentsListView);
        // The second category counts one submitted document.
        assertEquals("1 document submitted", text(rows.get(1), R.id.submittedDocumentCount));

        StandIns.tap(rows.get(0).findViewById(R.id.documentList));
        // The first category is already verified, so tapping it only shows a toast.
        assertEquals("Your Identity Verification documents are already verified.", ShadowToast.getTextOfLatestToast());
        // The same view object shows the page was not replaced.
        assertTrue(page(dashboard).getView() == home);
    }

    @Test
    public void aCategoryWithPendingPagesCountsThemAndOpensTheReviewPage() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        // A page captured earlier and not yet submitted, stored as the scan page stores it.
        DocumentRepository.saveDocumentLocalPaths(dashboard, "b0000001-0000-4000-8000-000000000101", 1352, 12,
                new ArrayList<>(Collections.singletonList(dashboard.getFilesDir() + "/Images/ein-letter-1.jpg")));
        // Reopening home through the drawer builds a new page that counts the stored path.
        openDrawer(dashboard);
        View home = tapTo(dashboard, dashboard.findViewById(R.id.dashboardLayout), HomeFragment.class).getView();
        List<View> rows = children(home, R.id.documentsListView);
        // The stored path shows as one pending document in the second row.
        assertEquals("1 document pending", text(rows.get(1), R.id.pendingDocumentCount));

        // A category with pending pages opens SubmitDocumentsFragment.
        tapTo(dashboard, rows.get(1).findViewById(R.id.documentList), SubmitDocumentsFragment.class);
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void theDrawerShowsTheUserAndLeadsToThePages() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        openDrawer(dashboard);
        assertEquals("Ava Turner", text(dashboard, R.id.userName));
        assertEquals(AVA, text(dashboard, R.id.emailAddress));
        assertEquals("Turner Bakery LLC", text(dashboard, R.id.businessName));
        // The date reads month/day/year with a four-digit year, then 12-hour time with seconds and
        // AM or PM.
        assertTrue(text(dashboard, R.id.tv_lastLoginDate).matches("Last login: \\d\\d/\\d\\d/\\d{4} \\d{1,2}:\\d\\d:\\d\\d [AP]M"));
        // Manage accounts is hidden for a user with one business.
        assertEquals(View.GONE, dashboard.findViewById(R.id.manageAccountsLayout).getVisibility());
        int active = ContextCompat.getColor(dashboard, R.color.secondaryColor);
        // The label of the current page is drawn in secondaryColor.
        assertEquals(active, textColor(dashboard, R.id.dashboardLbl));

        tapTo(dashboard, dashboard.findViewById(R.id.activityLogLayout), ActivityLogFragment.class);
        // Choosing a page closes the drawer, so frames are drawn until it is shut.
        frames(dashboard, false);
        assertEquals("Submitted Documents", text(dashboard, R.id.toolBarTitle));
        assertEquals(active, textColor(dashboard, R.id.activityLogLbl));

        openDrawer(dashboard);
        tapTo(dashboard, dashboard.findViewById(R.id.dashboardLayout), HomeFragment.class);
        assertEquals("Dashboard", text(dashboard, R.id.toolBarTitle));
    }

    @Test
    public void manageAccountsIsOfferedWithTwoBusinessesAndOpensBusinessSelection() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(BEN, BEN_PASSWORD).get();
        chooseBusiness(dashboard, 0);
        openDrawer(dashboard);
        // With two businesses, manage accounts is shown.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.manageAccountsLayout).getVisibility());
        tapTo(dashboard, dashboard.findViewById(R.id.manageAccountsLayout), BusinessSelection.class);
        assertEquals(ContextCompat.getColor(dashboard, R.color.secondaryColor), textColor(dashboard, R.id.manageAccountsLbl));
    }

    // ---------------------------------------------------------------- log out, back

    @Test
    public void logOutAsksFirstThenClearsTheActiveUserAndOpensSignIn() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        StandIns.tap(dashboard.findViewById(R.id.LogOut));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to log out?", text(dialog.getWindow().getDecorView(), R.id.dialogBodyText));
        // No closes the dialog and the dashboard stays open.
        StandIns.tap(dialog.findViewById(R.id.noBtn));
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        StandIns.tap(dashboard.findViewById(R.id.LogOut));
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP must be among the sign-in intent's flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertNull(UserRepository.getActiveUserDetail(dashboard));
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksToPressAgain() throws Exception {
        SharedPreferencesClass.saveTourShowed(true);
        DashboardActivity dashboard = StandIns.dashboard(AVA, AVA_PASSWORD).get();
        openDrawer(dashboard);
        // The first back only closes the open drawer, with no toast.
        dashboard.onBackPressed();
        frames(dashboard, false);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A second press within two seconds ends the process (System.exit), so the test stops at the prompt.
        dashboard.onBackPressed();
        assertEquals("Please click again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
    }

    // ---------------------------------------------------------------- activity log

    @Test
    public void theActivityLogListsTheBusinessSubmissionsWithTheirDocuments() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(BEN, BEN_PASSWORD).get();
        View home = chooseBusiness(dashboard, 0).getView();
        View log = tapTo(dashboard, home.findViewById(R.id.homeHelpText), ActivityLogFragment.class).getView();
        StandIns.await(() -> log.findViewById(R.id.materialProgress).getVisibility() == View.GONE);
        // Newest first: the seeded submission is the last one (other tests in this JVM may add some).
        List<View> submissions = children(log, R.id.activityLogListView);
        // The list is newest first, so the seeded submission is the last entry.
        View seeded = submissions.get(submissions.size() - 1);
        // The date shows the month name, day, year and weekday, then 12-hour time.
        assertEquals("May 02, 2024, Thu 10:15:00 AM", text(seeded, R.id.tv_submissionDate));
        List<View> documents = children(seeded, R.id.docListLayout);
        // The seeded submission holds two documents; the first carries its name and location.
        assertEquals(2, documents.size());
        assertEquals("EIN Letter", text(documents.get(0), R.id.tv_documentName));
        assertEquals("Austin, TX 78701", text(documents.get(0), R.id.tv_location));
        assertEquals(View.GONE, log.findViewById(R.id.noDataAvailableLayout).getVisibility());
    }

    @Test
    public void anActivityLogWithoutSubmissionsShowsTheEmptyView() throws Exception {
        DashboardActivity dashboard = StandIns.dashboard(BEN, BEN_PASSWORD).get();
        // The second business has no submissions.
        chooseBusiness(dashboard, 1);
        openDrawer(dashboard);
        View log = tapTo(dashboard, dashboard.findViewById(R.id.activityLogLayout), ActivityLogFragment.class).getView();
        StandIns.await(() -> log.findViewById(R.id.materialProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, log.findViewById(R.id.noDataAvailableLayout).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.activityLogListView).getVisibility());
        // The list and its help text are hidden when there is nothing to show.
        assertEquals(View.GONE, log.findViewById(R.id.helpText).getVisibility());
    }
}
