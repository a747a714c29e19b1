/*
 * Tests the Gesture pattern view, both on its own and inside the set, input, confirm and change
 * gesture screens. Each view is laid out as a 900 x 900 grid and fed synthetic MotionEvents at the
 * centres of its cells. Outcomes are read from toasts and from the paint colours ShadowCanvas
 * records for the nine circles. The colours are compared with one another across states instead of
 * with fixed values.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.telrino.encryptsteward.ui.activity.gesture.ChangeGestureActivity;
import com.telrino.encryptsteward.ui.activity.gesture.ConfirmGestureActivity;
import com.telrino.encryptsteward.ui.activity.gesture.InputGestureActivity;
import com.telrino.encryptsteward.ui.activity.gesture.SetGestureActivity;
import com.telrino.encryptsteward.ui.view.Gesture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/** The gesture view and its four screens. */
public class GestureTest extends AppTestCase {
    private static final int CELL = 300;

    /** A 900 x 900 grid: point p sits in the middle of cell ((p - 1) % 3, (p - 1) / 3). */
    private static Gesture laidOut(Gesture gesture) {
        // The view gets explicit bounds because the coordinates in touch assume exactly this size.
        gesture.layout(0, 0, 3 * CELL, 3 * CELL);
        return gesture;
    }

    private static Gesture gestureOf(Activity activity) {
        return laidOut(activity.findViewById(R.id.gesture));
    }

    private static void touch(Gesture gesture, int action, int point) {
        // Maps a point number to the centre of its cell. For example, point 6 gives column 5 % 3 =
        // 2 and row 5 / 3 = 1, so x = 2.5 * 300 = 750 and y = 1.5 * 300 = 450.
        float x = ((point - 1) % 3 + 0.5f) * CELL;
        float y = ((point - 1) / 3 + 0.5f) * CELL;
        gesture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void draw(Gesture gesture, int... points) {
        // A stroke is DOWN on the first point, then a MOVE to every point including the first,
        // then UP on the last, and finally idle().
        touch(gesture, MotionEvent.ACTION_DOWN, points[0]);
        for (int point : points) {
            touch(gesture, MotionEvent.ACTION_MOVE, point);
        }
        touch(gesture, MotionEvent.ACTION_UP, points[points.length - 1]);
        idle();
    }

    /** The colour each of the points 1 to 9 is drawn in. */
    private static int[] pointColors(Gesture gesture) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(3 * CELL, 3 * CELL, Bitmap.Config.ARGB_8888));
        // The canvas is backed by a bitmap and its shadow records each circle drawn. Circle i is
        // read as point i + 1, so this assumes the view draws the nine points first and in order.
        gesture.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        int[] colors = new int[9];
        for (int i = 0; i < 9; i++) {
            colors[i] = shadow.getDrawnCircle(i).paint.getColor();
        }
        return colors;
    }

    @Test
    public void setScreenAcceptsOneToFiveAndShowsEachState() {
        Gesture gesture = gestureOf(start(SetGestureActivity.class));

        draw(gesture, 1, 2, 3);
        assertEquals("请至少连接4个点", toast());
        int[] shortPattern = pointColors(gesture);
        // Point 9 is not part of 1-2-3, so its colour serves as the unchosen colour in later
        // comparisons.
        int unchosen = shortPattern[8];

        draw(gesture, 1, 2, 3, 4, 5);
        assertEquals("密码成功", toast());
        int[] correct = pointColors(gesture);
        // On success, chosen points 1 and 5 share one colour and point 6 keeps the unchosen
        // colour. The success colour must also differ from the colour shown after the too-short
        // stroke.
        assertEquals(correct[0], correct[4]);
        assertEquals(unchosen, correct[5]);
        assertNotEquals(shortPattern[0], correct[0]);

        draw(gesture, 1, 2, 3, 6, 9);
        assertEquals("手势密码错误，请重试", toast());
        int[] error = pointColors(gesture);
        // The error state colours all chosen points alike, including 1 and 9, and leaves point 4
        // unchosen. Its colour must differ from both the too-short state and the success state.
        assertEquals(error[0], error[8]);
        assertEquals(unchosen, error[3]);
        assertNotEquals(shortPattern[0], error[0]);
        assertNotEquals(correct[0], error[0]);
    }

    @Test
    public void otherScreensAcceptOnlyOneToFive() {
        // A free-standing view put into its error state with point 1 supplies the error colour
        // that each screen's rejection must show.
        Gesture reference = laidOut(new Gesture(RuntimeEnvironment.getApplication(), null));
        reference.passWordError(new ArrayList<>(List.of(1)));
        int errorColor = pointColors(reference)[0];
        List<Class<? extends Activity>> screens =
                List.of(InputGestureActivity.class, ConfirmGestureActivity.class, ChangeGestureActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Gesture gesture = gestureOf(start(screen));
            draw(gesture, 1, 2, 3, 4, 5);
            assertEquals("密码成功", toast());
            // This stroke uses the same five points in reverse order and must be rejected, so the
            // order of points matters.
            draw(gesture, 5, 4, 3, 2, 1);
            assertEquals("手势密码错误，请重试", toast());
            assertEquals(errorColor, pointColors(gesture)[0]);
        }
    }

    @Test
    public void reportsPointsInDrawingOrderEachOnce() {
        Gesture gesture = laidOut(new Gesture(RuntimeEnvironment.getApplication(), null));
        List<List<Integer>> reported = new ArrayList<>();
        gesture.setOnGestureListener(reported::add);

        // Coming back to 5 adds nothing, so 7-5-3-5-1 is reported as 7, 5, 3, 1. Each stroke gives
        // its own list, so 9-8 starts fresh.
        draw(gesture, 7, 5, 3, 5, 1);
        draw(gesture, 9, 8);
        assertEquals(List.of(List.of(7, 5, 3, 1), List.of(9, 8)), reported);
    }
}
