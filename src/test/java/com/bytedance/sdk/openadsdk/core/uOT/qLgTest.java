/*
 * Robolectric tests that drive the SDK listener qLg through a subclass recording what qLg passes
 * to its oSB hook. Setup turns the eJb click setting on and lays out a 100x100 ad view, with the
 * recorder as its touch and click listener, beside a clickable 40x40 view 200 px to the right. The
 * tests send touch events and performClick, then check the delivered positions, per-action records
 * and clickable flag. They also cover a drag of qLg.kW pixels, the settings switch, and an UP that
 * lands on the clickable view.
 */
package com.bytedance.sdk.openadsdk.core.uOT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.eJb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class qLgTest {
    /** A click listener of the SDK's kind: keeps what qLg hands it. */
    static class Recorder extends qLg {
        /**
         * These stay null or false until qLg calls oSB, which is how a test sees that no click was
         * delivered.
         */
        float[] positions;
        SparseArray<oSB> records;
        boolean clickable;

        @Override
        protected void oSB(View view, float downRawX, float downRawY, float rawX, float rawY,
                           SparseArray<oSB> actionRecords, boolean clickable) {
            positions = new float[] {downRawX, downRawY, rawX, rawY};
            records = actionRecords;
            this.clickable = clickable;
        }
    }

    private final Recorder recorder = new Recorder();
    private View adView;
    private View closeButton;

    @Before
    public void layOutAdView() {
        // Reset before each test: a later test turns this static switch off, and it would
        // otherwise carry over.
        eJb.clicksEnabled = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var parent = new FrameLayout(activity);
        adView = new View(activity);
        adView.setOnTouchListener(recorder);
        adView.setOnClickListener(recorder);
        // The ad view's clicks come through the recorder, so it does not take its own clicks.
        adView.setClickable(false);
        parent.addView(adView, new FrameLayout.LayoutParams(100, 100));
        closeButton = new View(activity);
        closeButton.setClickable(true);
        var params = new FrameLayout.LayoutParams(40, 40);
        params.leftMargin = 200;
        parent.addView(closeButton, params);
        activity.setContentView(parent);
        // Runs pending layout so the views have screen positions before touches are sent and
        // getLocationOnScreen is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean touch(int action, float rawX, float rawY) {
        // Both times are 0; the return value is whether the ad view's listeners consumed the
        // event.
        return adView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }

    @Test
    public void tapHandsPositionsRecordsAndFlagToTheSubclass() {
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        touch(MotionEvent.ACTION_MOVE, 11, 20);
        touch(MotionEvent.ACTION_UP, 12, 21);
        adView.performClick();

        // Only the DOWN (10,20) and UP (12,21) points are handed on; the MOVE at x=11 is not among
        // the positions.
        assertArrayEquals(new float[] {10, 20, 12, 21}, recorder.positions, 0);
        assertTrue(recorder.clickable);
        // The records give DOWN, MOVE and UP the values 0, 2 and 3.
        assertEquals(0, recorder.records.get(MotionEvent.ACTION_DOWN).oSB);
        assertEquals(2, recorder.records.get(MotionEvent.ACTION_MOVE).oSB);
        assertEquals(3, recorder.records.get(MotionEvent.ACTION_UP).oSB);
    }

    @Test
    public void dragPastTheThresholdClearsTheFlagAndSettingsCanDropClicks() {
        touch(MotionEvent.ACTION_DOWN, 10, 20);
        // Moves exactly kW pixels along x, which must count as a drag: PVX turns false and the
        // next click reports clickable false.
        touch(MotionEvent.ACTION_MOVE, 10 + qLg.kW, 20);
        assertFalse(recorder.PVX());
        adView.performClick();
        assertFalse(recorder.clickable);

        // With the setting off, performClick must not reach oSB at all, so positions stays null.
        eJb.clicksEnabled = false;
        recorder.positions = null;
        adView.performClick();
        assertNull(recorder.positions);
    }

    @Test
    public void upOnAViewThatTakesItsOwnClicksIsConsumed() {
        int[] button = new int[2];
        closeButton.getLocationOnScreen(button);

        // The DOWN inside the ad view is not consumed, while an UP 5 px inside the button's
        // on-screen corner is, and gox keeps no UP entry.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 20));
        assertTrue(touch(MotionEvent.ACTION_UP, button[0] + 5, button[1] + 5));
        assertNull(recorder.gox.get(MotionEvent.ACTION_UP));
    }
}
