/*
 * Touch events collect point numbers into one list, and onDraw paints from that list and the
 * current colour. passWordCorrect and passWordError replace the list from outside to show a
 * result. All geometry comes from cell(), a third of the shorter side, so the grid stays square
 * and centred in any view size.
 */
package com.telrino.encryptsteward.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Gesture lock: a 3x3 grid of points numbered 1 to 9 row by row. A finger joins the points it
 * passes, each once; on release the listener gets them in the order drawn.
 */
public class Gesture extends View {
    private static final int DRAWING_COLOR = 0xFF4FC3F7;
    private static final int CORRECT_COLOR = 0xFF4CAF50;
    private static final int ERROR_COLOR = 0xFFF44336;
    private static final int POINT_COLOR = Color.LTGRAY;

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Point numbers in the order joined; shared by touch handling, drawing and showPattern.
     */
    private final ArrayList<Integer> points = new ArrayList<>();
    private GestureListener listener;
    /**
     * Colour for the joined points and lines; reset to the drawing colour on each new touch.
     */
    private int stateColor = DRAWING_COLOR;
    /**
     * True between down and up, while a line follows the finger.
     */
    private boolean drawing;
    private float touchX, touchY;

    public Gesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(POINT_COLOR);
        patternPaint.setStrokeWidth(12);
    }

    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    /** Shows the pattern in the correct colour until the next touch. */
    public void passWordCorrect(ArrayList<Integer> list) {
        showPattern(list, CORRECT_COLOR);
    }

    /** Shows the pattern in the error colour until the next touch. */
    public void passWordError(ArrayList<Integer> list) {
        showPattern(list, ERROR_COLOR);
    }

    private void showPattern(ArrayList<Integer> list, int color) {
        points.clear();
        points.addAll(list);
        stateColor = color;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // The column is (point - 1) % 3; in a 300 by 500 view the cell is 100, so point 5 lands at
        // x 150.
        return (getWidth() - 3 * cell()) / 2 + ((point - 1) % 3 + 0.5f) * cell();
    }

    private float centerY(int point) {
        // The row is (point - 1) / 3, and the grid is offset by half the spare height, so in a 300
        // by 500 view point 1 sits at y 100 + 50 = 150.
        return (getHeight() - 3 * cell()) / 2 + ((point - 1) / 3 + 0.5f) * cell();
    }

    /** The point within reach of (x, y), or 0. */
    private int pointAt(float x, float y) {
        // The hit radius, 0.3 of a cell, is larger than the drawn radius of 0.12, so a finger need
        // not land on the dot itself.
        float radius = cell() * 0.3f;
        for (int point = 1; point <= 9; point++) {
            float dx = x - centerX(point);
            float dy = y - centerY(point);
            if (dx * dx + dy * dy <= radius * radius) {
                return point;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                stateColor = DRAWING_COLOR;
                drawing = true;
                // fall through: the first touch may land on a point
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(touchX, touchY);
                // Points already joined are skipped, so crossing one again neither adds it nor
                // changes the order.
                if (point > 0 && !points.contains(point)) {
                    points.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (listener != null) {
                    // The listener gets a copy, so the next touch clearing points leaves its list
                    // intact; a stroke over no point yields an empty list.
                    listener.getGestureNum(new ArrayList<>(points));
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() * 0.12f;
        patternPaint.setColor(stateColor);
        for (int point = 1; point <= 9; point++) {
            canvas.drawCircle(centerX(point), centerY(point), radius, points.contains(point) ? patternPaint : pointPaint);
        }
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(centerX(points.get(i - 1)), centerY(points.get(i - 1)),
                    centerX(points.get(i)), centerY(points.get(i)), patternPaint);
        }
        // While drawing, a line runs from the last joined point to the finger.
        if (drawing && !points.isEmpty()) {
            int last = points.get(points.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, patternPaint);
        }
    }

    public interface GestureListener {
        void getGestureNum(ArrayList<Integer> points);
    }
}
