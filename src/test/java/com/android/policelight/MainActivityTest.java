/*
 * Robolectric tests that drive MainActivity only through the views on its binding. start builds a
 * fresh, resumed activity before each test. Each test then clicks views or picks spinner entries
 * and advances the main looper with idle or idleFor, so that posted and timed work runs.
 * Afterwards it checks the preview in frameLayoutPreview, the full-screen light dialog, or the
 * menu's intents. Helpers such as preview, previewPart and color read that state and assume one
 * preview child holding colored views.
 */
package com.android.policelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * setup() carries the activity through create, start and resume. The idle call then runs work
     * the activity posted while starting, so the first preview exists before any test looks at it.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Runs main-looper tasks that are due now without moving the fake clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the fake clock forward by millis and runs every task falling due on the way; this
     * drives the timed swaps and sweeps.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks the entry with this text, as a user would from the spinner's list. */
    private static void pick(Spinner spinner, String entry) {
        // Matches on each item's toString, so the text must equal the array entry exactly. The
        // idle after setSelection lets the selection callback run before the caller asserts.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Fails with the missing entry's text, so a renamed array entry shows up clearly rather
        // than as a wrong selection.
        throw new AssertionError("no entry " + entry);
    }

    private View preview() {
        // Assumes the container holds the current preview as its first child; the tests expect
        // exactly one child while the preview is on.
        return activity.binding.frameLayoutPreview.getChildAt(0);
    }

    private View previewPart(int index) {
        // Only works for styles whose preview is a ViewGroup; the image styles' ImageView would
        // throw ClassCastException here.
        return ((ViewGroup) preview()).getChildAt(index);
    }

    private static int color(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable, as on the
        // Blink panels.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void startShowsSpinnersFromTheirArraysAndTheBlinkPreview() {
        // Position 3 in each spinner is also checked, so these assertions pin the order of both
        // arrays as well as the defaults.
        assertEquals("Blink", activity.binding.spinnerStyle.getSelectedItem().toString());
        assertEquals("Strobe", activity.binding.spinnerStyle.getItemAtPosition(3).toString());
        assertEquals("Standard", activity.binding.spinnerFrequency.getSelectedItem().toString());
        assertEquals("Crazy", activity.binding.spinnerFrequency.getItemAtPosition(3).toString());
        assertEquals(1, activity.binding.frameLayoutPreview.getChildCount());
        assertEquals(Color.RED, color(previewPart(0)));
        assertEquals(Color.BLUE, color(previewPart(1)));
    }

    @Test
    public void blinkPanelsSweepIntoEachOtherUntilRemoved() {
        // Frames then come only as the clock moves: the first starts the new preview's sweep,
        // the next reads it about half-way through.
        ShadowChoreographer.setPaused(true);
        // Switching off and back on rebuilds the preview while frames are paused, so its sweep
        // starts at the first clock step.
        activity.binding.showPreview.performClick();
        activity.binding.showPreview.performClick();
        idleFor(16);
        idleFor(120);
        int red = color(previewPart(0));
        int blue = color(previewPart(1));
        assertNotEquals(Color.RED, red);
        // Halfway through, the two panels are mirror images: the first panel's red channel equals
        // the second's blue channel, and the reverse.
        assertEquals(Color.red(red), Color.blue(blue));
        assertEquals(Color.blue(red), Color.red(blue));

        // After the switch removes this panel, its color must stay where it was 60 ms later, which
        // shows the sweep stops with the panel.
        View removed = previewPart(0);
        activity.binding.showPreview.performClick();
        idleFor(60);
        assertEquals(red, color(removed));
    }

    @Test
    public void eachStyleRebuildsThePreviewAndImageStylesHideTheFrequency() {
        pick(activity.binding.spinnerStyle, "Classical");
        // The drawable's resource id is read through the shadow to see which image the style
        // loaded.
        assertEquals(R.drawable.blobe,
                shadowOf(((ImageView) preview()).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.binding.spinnerFrequency.getVisibility());

        pick(activity.binding.spinnerStyle, "Single");
        assertEquals(R.drawable.singlelamp,
                shadowOf(((ImageView) preview()).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.binding.spinnerFrequency.getVisibility());

        pick(activity.binding.spinnerStyle, "Strobe");
        assertEquals(View.VISIBLE, activity.binding.spinnerFrequency.getVisibility());
        assertEquals(1, activity.binding.frameLayoutPreview.getChildCount());
        ViewGroup red = (ViewGroup) previewPart(0);
        ViewGroup blue = (ViewGroup) previewPart(1);
        assertEquals(6, red.getChildCount());
        assertEquals(6, blue.getChildCount());
        assertEquals(Color.RED, red.getChildAt(0).getBackgroundTintList().getDefaultColor());
        assertEquals(Color.BLUE, blue.getChildAt(5).getBackgroundTintList().getDefaultColor());
        // Each circle is one seventh of the container's height, using integer division: 700 px
        // gives 100, 704 px also gives 100.
        assertEquals(activity.binding.frameLayoutPreview.getHeight() / 7,
                red.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void frequencyRebuildsThePreviewAtItsInterval() {
        pick(activity.binding.spinnerStyle, "Strobe");
        // Crazy swaps red and blue within 50 ms.
        pick(activity.binding.spinnerFrequency, "Crazy");
        View red = previewPart(0);
        View blue = previewPart(1);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertEquals(View.INVISIBLE, blue.getVisibility());
        idleFor(50);
        assertEquals(View.INVISIBLE, red.getVisibility());
        assertEquals(View.VISIBLE, blue.getVisibility());

        // The replaced preview stops swapping.
        pick(activity.binding.spinnerFrequency, "Standard");
        idleFor(50);
        assertEquals(View.INVISIBLE, red.getVisibility());
    }

    @Test
    public void previewSwitchRemovesAndRebuildsThePreview() {
        activity.binding.showPreview.performClick();
        // Switching the preview off empties the container; switching it back on rebuilds the
        // default Blink style as a LinearLayout.
        assertEquals(0, activity.binding.frameLayoutPreview.getChildCount());
        activity.binding.showPreview.performClick();
        assertTrue(preview() instanceof LinearLayout);
    }

    private FrameLayout startLight() {
        activity.binding.btnStartLight.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The decor view must match the display metrics on both axes, which confirms the dialog
        // fills the whole screen.
        assertEquals(screen.widthPixels, decor.getWidth());
        assertEquals(screen.heightPixels, decor.getHeight());
        return dialog.findViewById(R.id.dialog_container);
    }

    @Test
    public void startLightShowsTheLightTurnedAtFullBrightnessUntilDismissed() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Brightness is set to 0.3 first so that both the raise to full brightness and the later
        // restore can be seen.
        attributes.screenBrightness = 0.3f;
        activity.getWindow().setAttributes(attributes);

        FrameLayout container = startLight();
        assertEquals(90f, container.getChildAt(0).getRotation(), 0f);
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);

        ShadowDialog.getLatestDialog().dismiss();
        // The restore is checked only after idle, letting the dismiss callbacks run first.
        idle();
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void startLightShowsStrobeUprightAtScreenSize() {
        pick(activity.binding.spinnerStyle, "Strobe");
        FrameLayout container = startLight();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, container.getWidth());
        assertEquals(screen.heightPixels, container.getHeight());
        ViewGroup strobe = (ViewGroup) container.getChildAt(0);
        assertEquals(0f, strobe.getRotation(), 0f);
        View red = strobe.getChildAt(0);
        View circle = ((ViewGroup) red).getChildAt(0);
        // Strobe is not rotated, so its circles are sized from the screen height: heightPixels /
        // 7.
        assertEquals(screen.heightPixels / 7, circle.getLayoutParams().height);

        // It swaps while shown, and stops once dismissed.
        int shown = red.getVisibility();
        idleFor(250);
        assertNotEquals(shown, red.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        shown = red.getVisibility();
        // Recording the visibility after dismissal and advancing 250 ms shows that no swap fires
        // any more.
        idleFor(250);
        assertEquals(shown, red.getVisibility());
    }

    @Test
    public void menuItemsOpenThePolicyRateTheAppAndExit() {
        activity.binding.imgMenu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        assertEquals("Privacy policy", popup.getMenu().getItem(0).getTitle().toString());

        popup.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        // getNextStartedActivity removes intents from the queue in order, so each check reads the
        // intent its own menu action started.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Configs.PRIVACY_POLICY_URL, policy.getDataString());

        popup.getMenu().performIdentifierAction(R.id.rate_app, 0);
        // Rating shows the thanks toast as well as starting the view intent.
        assertEquals("Thanks for your review!", ShadowToast.getTextOfLatestToast());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Configs.RATE_APP, rate.getDataString());

        popup.getMenu().performIdentifierAction(R.id.exit_app, 0);
        // Exit only has to leave the activity finishing; nothing further is started.
        assertTrue(activity.isFinishing());
    }
}
