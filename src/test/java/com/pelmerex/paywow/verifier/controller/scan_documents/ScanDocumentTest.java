/*
 * Drives the dashboard from sign-in through home, a document category and the document list to the
 * scan page, then checks what capturing does there. Each saved picture becomes a stored page row
 * and a file under the app's Images folder, the finish button and page count appear, and finishing
 * opens the submit screen. Other tests cover the back button, the flash button and torch,
 * recreating the activity, the GPS-disabled prompt and its alert, and how a location fix reaches
 * the user record and later pages. setUp enables GPS and empties the geocoder's answers before
 * every test, so a test that wants GPS off must turn it off before scanPage.
 */
package com.pelmerex.paywow.verifier.controller.scan_documents;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.HomeFragment;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.submit_documents.SubmitDocumentsFragment;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.AlertPopUp;
import com.pelmerex.paywow.verifier.utils.widget.CustomSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.fotoapparat.Fotoapparat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning the pages of the chosen document with the camera stand-in, its flash and the user's location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class ScanDocumentTest {
    /**
     * Kept so tests can pause or recreate the activity; dashboard must be read again from it after
     * a recreate, because the old instance is no longer the one on screen.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    /**
     * With the empty geocoder answer, any fix resolves to no address until a test calls
     * GeocoderStandIn.answer.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
        GeocoderStandIn.answer(Collections.emptyList());
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // The frame property is set by the capture test only; clearing it here keeps that frame
        // file from feeding the camera in later tests.
        System.clearProperty(Fotoapparat.FRAME_PROPERTY);
    }

    /**
     * Uses the Identity Verification category; the null name leaves the document-name field
     * untouched in next.
     */
    private ScanDocumentFragment scanPage(String document) throws Exception {
        return scanPage("Identity Verification", document, null);
    }

    /** Signs in as Ava, opens the category from home, chooses the document (typing the name for Others) and taps Next. */
    private ScanDocumentFragment scanPage(String category, String document, String name) throws Exception {
        controller = StandIns.dashboard("ava.turner@example.com", "Ava-Verify-101");
        dashboard = controller.get();
        // From home this opens the category list; the loop then taps each row whose label equals
        // category exactly, so an unknown category taps nothing.
        StandIns.tap(dashboard.findViewById(R.id.btnCompleteNow));
        ViewGroup rows = dashboard.findViewById(R.id.documentsListView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (category.equals(text(rows.getChildAt(i), R.id.documentLabel))) {
                StandIns.tap(rows.getChildAt(i).findViewById(R.id.documentList));
            }
        }
        // Camera, storage and location permissions are granted before Next is tapped, so the scan
        // page opens with them already allowed.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return next(document, name);
    }

    /** On the document list: chooses the document, types its name if asked and taps Next. */
    private ScanDocumentFragment next(String document, String name) {
        CustomSpinner spinner = dashboard.findViewById(R.id.documentSpinner);
        // If several items match, the last one stays selected; the main looper is idled afterwards
        // so the spinner's selection handling runs before the name is typed and Next is tapped.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (document.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (name != null) {
            ((TextView) dashboard.findViewById(R.id.etDocumentName)).setText(name);
        }
        StandIns.tap(dashboard.findViewById(R.id.nextBtn));
        // The cast fails the test with a ClassCastException if Next led anywhere but the scan
        // page.
        return (ScanDocumentFragment) shown();
    }

    private Fragment shown() {
        // Null when no fragment sits in the dashboard container.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String screen(int id) {
        // Searches the whole decor view, so ids inside the current fragment are found without
        // knowing which fragment it is.
        return text(dashboard.getWindow().getDecorView(), id);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Page rows stored for the active user's active business under document type 995; capture
     * tests count and read saved pages through this.
     */
    private List<pw_DocumentImages> pages() {
        String businessId = UserRepository.getActiveBusinessByUserId(dashboard, UserRepository.getActiveUserDetail(dashboard).getUserId()).getBusinessId();
        return DocumentRepository.getTotalLocalPathList(dashboard, businessId, 995);
    }

    /** Taps the shutter; returns the preview that opens once the picture is written. */
    private Dialog capture() {
        // The assertion fails as soon as the tap does not leave a showing PreviewImageDialog, for
        // example when the picture could not be written.
        StandIns.tap(dashboard.findViewById(R.id.captureBtn));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewImageDialog && preview.isShowing());
        return preview;
    }

    private static int imageOf(ImageView view) {
        // The resource the drawable was created from, which lets the flash tests tell the on and
        // off icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the fragment's private fotoapparat field by reflection so torch state can be checked;
     * renaming that field makes getDeclaredField throw NoSuchFieldException.
     */
    private static Fotoapparat camera(ScanDocumentFragment page) throws Exception {
        Field field = ScanDocumentFragment.class.getDeclaredField("fotoapparat");
        field.setAccessible(true);
        return (Fotoapparat) field.get(page);
    }

    @Test
    public void capturedPagesAreSavedAndCounted() throws Exception {
        // A temporary file with known bytes serves as the camera frame; the saved page file is
        // later compared with it byte for byte.
        File frame = File.createTempFile("frame", ".jpg");
        frame.deleteOnExit();
        Files.write(frame.toPath(), "a page of the passport".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Fotoapparat.FRAME_PROPERTY, frame.getPath());
        scanPage("Passport");
        assertEquals("Passport", screen(R.id.documentNameTv));
        // No page has been saved yet, so the finish layout is hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_finishLayout).getVisibility());

        Dialog preview = capture();
        assertEquals("Passport", text(preview.getWindow().getDecorView(), R.id.previewTitleTv));
        // Taken before Save; the check below allows five seconds of slack before it and none after
        // now, e.g. before = 1,000,000 accepts 995,001 up to the current time.
        long before = System.currentTimeMillis();
        StandIns.tap(preview.findViewById(R.id.previewSaveBtn));
        List<pw_DocumentImages> pages = pages();
        assertEquals(1, pages.size());
        pw_DocumentImages page = pages.get(0);
        File file = new File(page.getLocalPath());
        assertEquals(new File(dashboard.getExternalFilesDir(null), "Images"), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(frame.toPath()), Files.readAllBytes(file.toPath()));
        assertEquals(file.getName(), page.getDocumentLocalName());
        assertEquals("Passport", page.getDocumentName());
        assertEquals(7, page.getVerificationDocumentId());
        assertTrue(page.getDocumentCapturedOn() > before - 5000 && page.getDocumentCapturedOn() <= System.currentTimeMillis());
        // Saving the first page shows the finish layout and sets the count to 1.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_finishLayout).getVisibility());
        assertEquals("1", screen(R.id.tv_count));
        // The thumbnail is loaded asynchronously, so the test polls for its drawable instead of
        // asserting at once.
        StandIns.await(() -> ((ImageView) dashboard.findViewById(R.id.iv_thumbnailImage)).getDrawable() != null);

        // Retake discards the capture, leaving one stored page; the next Save adds a second row
        // and the count reads 2.
        StandIns.tap(capture().findViewById(R.id.previewRetakeBtn));
        assertEquals(1, pages().size());
        StandIns.tap(capture().findViewById(R.id.previewSaveBtn));
        assertEquals(2, pages().size());
        assertEquals("2", screen(R.id.tv_count));

        StandIns.tap(dashboard.findViewById(R.id.ll_finishLayout));
        assertTrue(shown() instanceof SubmitDocumentsFragment);
    }

    @Test
    public void backReturnsToTheListAndTheFlashShowsOnlyWithAFlashAndSwapsTheTorch() throws Exception {
        scanPage("Passport");
        // Without the camera-flash feature the flash button stays hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.flashBtn).getVisibility());
        StandIns.tap(dashboard.findViewById(R.id.backBtn));
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);

        // The feature is set before going forward again so the new scan page sees it; camera reads
        // the Fotoapparat of that new fragment.
        shadowOf(dashboard.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Fotoapparat camera = camera(next("Passport", null));
        ImageView flash = dashboard.findViewById(R.id.flashBtn);
        assertEquals(View.VISIBLE, flash.getVisibility());
        // Each tap swaps both the icon and the torch state: on, then off.
        StandIns.tap(flash);
        assertEquals(R.drawable.ic_flash_on_black_24dp, imageOf(flash));
        assertTrue(camera.isTorchOn());
        StandIns.tap(flash);
        assertEquals(R.drawable.ic_flash_off_black_24dp, imageOf(flash));
        assertFalse(camera.isTorchOn());

        // The torch is turned on before pausing; pausing must put the icon back to off and switch
        // the torch off.
        StandIns.tap(flash);
        controller.pause();
        assertEquals(R.drawable.ic_flash_off_black_24dp, imageOf(flash));
        assertFalse(camera.isTorchOn());
    }

    @Test
    public void recreatedOnTheScanPageAsOnRotationTheDashboardOpensHomeAgain() throws Exception {
        scanPage("Passport");
        // Recreating stands in for a rotation; the home fragment appears after the recreated
        // activity settles, hence the await rather than a direct check.
        controller.recreate();
        dashboard = controller.get();
        StandIns.await(() -> shown() instanceof HomeFragment && shown().isResumed());
    }

    @Test
    public void withGpsOffTheActivityAsksAndCancelOnTheAlertLeaves() throws Exception {
        // GPS off before scanPage makes the scan page ask to enable it through an IntentSender
        // request with code 2411.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        scanPage("Passport");
        ShadowActivity.IntentSenderRequest asked = shadowOf(dashboard).getLastIntentSenderRequest();
        assertEquals(2411, asked.requestCode);

        // The user declines the location dialog: the app's alert; Continue asks again.
        shadowOf(dashboard).callOnActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        // Declining shows the app's GPS alert; Continue must start a new request object, which
        // assertNotSame checks against the first.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Your GPS seems to be disabled!", text(alert.getWindow().getDecorView(), R.id.alertHeader));
        StandIns.tap(alert.findViewById(R.id.yesBtn));
        assertNotSame(asked, shadowOf(dashboard).getLastIntentSenderRequest());
        asked = shadowOf(dashboard).getLastIntentSenderRequest();
        assertEquals(2411, asked.requestCode);

        // A second decline followed by the alert's No leaves the scan page for the document list.
        shadowOf(dashboard).callOnActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        StandIns.tap(ShadowDialog.getLatestDialog().findViewById(R.id.noBtn));
        assertTrue(shown() instanceof ListOfDocumentsFragmentNew);
    }

    @Test
    public void aFixAfterGpsIsTurnedOnIsStoredOnTheUserAndStampedOnLaterPages() throws Exception {
        // With GPS off the page saved here has no location to stamp, so its location is null.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        scanPage("Passport");
        ShadowActivity.IntentSenderRequest asked = shadowOf(dashboard).getLastIntentSenderRequest();
        assertEquals(2411, asked.requestCode);
        StandIns.tap(capture().findViewById(R.id.previewSaveBtn));
        assertNull(pages().get(0).getLocation());

        // The user agrees in the location dialog, which turns GPS on; the device gets a fix the geocoder knows.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is enabled before RESULT_OK is delivered; accepting must not leave the GPS alert
        // showing.
        shadowOf(dashboard).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertPopUp && ShadowDialog.getLatestDialog().isShowing());
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "120 Market Street, San Jose, CA 95113, USA");
        // Every Geocoder now answers this one address, whatever coordinates it is given.
        GeocoderStandIn.answer(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.3337);
        fix.setLongitude(-121.8907);
        shadowOf(locationManager()).simulateLocation(fix);
        // The fix is handled asynchronously; the test waits until the address's first line is
        // stored as the active user's location.
        StandIns.await(() -> address.getAddressLine(0).equals(UserRepository.getActiveUserDetail(dashboard).getLocation()));

        StandIns.tap(capture().findViewById(R.id.previewSaveBtn));
        List<pw_DocumentImages> pages = pages();
        // The page saved before the fix keeps its null location; only the page saved after it
        // carries the address.
        assertNull(pages.get(0).getLocation());
        assertEquals(address.getAddressLine(0), pages.get(1).getLocation());
    }

    @Test
    public void pagesOfANamedOtherDocumentAreCounted() throws Exception {
        // The keyboard leaves a space after the last word.
        scanPage("Business Documents", "Others", "Lease agreement ");
        // The title is "Others - " followed by the typed name without its trailing space.
        assertEquals("Others - Lease agreement", screen(R.id.documentNameTv));
        StandIns.tap(capture().findViewById(R.id.previewSaveBtn));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_finishLayout).getVisibility());
        assertEquals("1", screen(R.id.tv_count));
    }
}
