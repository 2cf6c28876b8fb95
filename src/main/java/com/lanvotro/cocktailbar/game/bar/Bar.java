package com.lanvotro.cocktailbar.game.bar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.framework.GestureMotionEvent;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;

/**
 * The bar behind the game: background, a shelf under each of the two bottle rows, the bar top the
 * glasses stand on, the bar front below it, and a bin at the right end of the bar top. The theme is
 * read once, when the bar is built.
 */
public class Bar {

    /**
     * The bar top is the band from y 390 to 410, with the glasses standing on 390; the front runs
     * from 410 to the bottom.
     */
    private static final float BAR_TOP_Y = 390f;
    private static final float BAR_FRONT_Y = 410f;
    private static final float SHELF_HEIGHT = 7f;
    // The bottle rows end at y 80 and y 165.
    private static final float UPPER_SHELF_Y = 80f;
    /**
     * Each shelf is 7 tall: the upper one covers y 80 to 87 and the lower one 165 to 172.
     */
    private static final float LOWER_SHELF_Y = 165f;
    private static final float BIN_WIDTH = 55f;
    private static final float BIN_HEIGHT = 55f;
    private static final float BIN_RIGHT_MARGIN = 10f;
    private static final float BIN_LID_HEIGHT = 7f;

    private final RectF backgroundRect;
    private final RectF upperShelfRect;
    private final RectF lowerShelfRect;
    private final RectF barTopRect;
    private final RectF barFrontRect;
    // Stands on the bar top, right of the customers and below the pour volume buttons.
    private final RectF binBox;
    private final RectF binLidRect;
    private final Path binBodyPath;
    private final Path binRibPath;

    private final Paint backgroundPaint;
    private final Paint shelfPaint;
    private final Paint barTopPaint;
    private final Paint barFrontPaint;
    private Paint binBodyPaint;
    private Paint binLidPaint;
    private Paint outlinePaint;

    public Bar(float width, float height, Resources resources, UserGameOptions userGameOptions) {
        // Reading the theme only here means a later change to the options shows only when a new
        // Bar is built.
        final BarStyleTheme theme = userGameOptions.getStyleTheme();

        backgroundPaint = createStylePaint();
        shelfPaint = createStylePaint();
        barTopPaint = createStylePaint();
        barFrontPaint = createStylePaint();
        theme.getBackgroundStyle().buildPaintFromStyle(backgroundPaint, resources);
        theme.getShelfStyle().buildPaintFromStyle(shelfPaint, resources);
        theme.getBarTopStyle().buildPaintFromStyle(barTopPaint, resources);
        theme.getBarFrontStyle().buildPaintFromStyle(barFrontPaint, resources);
        createBinPaints();

        backgroundRect = new RectF(0, 0, width, height);
        upperShelfRect = new RectF(0, UPPER_SHELF_Y, width, UPPER_SHELF_Y + SHELF_HEIGHT);
        lowerShelfRect = new RectF(0, LOWER_SHELF_Y, width, LOWER_SHELF_Y + SHELF_HEIGHT);
        barTopRect = new RectF(0, BAR_TOP_Y, width, BAR_FRONT_Y);
        barFrontRect = new RectF(0, BAR_FRONT_Y, width, height);

        // With an 800-wide screen the bin spans x 735 to 790 and y 335 to 390.
        final float binRight = width - BIN_RIGHT_MARGIN;
        final float binLeft = binRight - BIN_WIDTH;
        final float binTop = BAR_TOP_Y - BIN_HEIGHT;
        // The trash test uses this whole box, lid included, rather than the drawn paths; its top
        // is 390 - 55 = 335.
        binBox = new RectF(binLeft, binTop, binRight, BAR_TOP_Y);
        binLidRect = new RectF(binLeft, binTop, binRight, binTop + BIN_LID_HEIGHT);
        // The body narrows by 5 pixels each side towards the bottom.
        binBodyPath = new Path();
        // With the bin at 735 to 790, the body spans 737 to 788 at the lid's bottom (y 342) and
        // 742 to 783 at y 390.
        binBodyPath.moveTo(binLeft + 2, binTop + BIN_LID_HEIGHT);
        binBodyPath.lineTo(binRight - 2, binTop + BIN_LID_HEIGHT);
        binBodyPath.lineTo(binRight - 7, BAR_TOP_Y);
        binBodyPath.lineTo(binLeft + 7, BAR_TOP_Y);
        binBodyPath.close();
        // Two ribs down the body.
        final float ribTop = binTop + BIN_LID_HEIGHT + 8;
        final float ribBottom = BAR_TOP_Y - 8;
        binRibPath = new Path();
        binRibPath.moveTo(binLeft + BIN_WIDTH / 3, ribTop);
        binRibPath.lineTo(binLeft + BIN_WIDTH / 3 + 1, ribBottom);
        binRibPath.moveTo(binRight - BIN_WIDTH / 3, ribTop);
        binRibPath.lineTo(binRight - BIN_WIDTH / 3 - 1, ribBottom);
    }

    public void draw(Canvas canvas) {
        // Painted back to front: background first, then shelves and bar, and the bin last. Each
        // fill comes before its outline, and the lid comes after the body so its outline lies over
        // the body's top edge.
        canvas.drawRect(backgroundRect, backgroundPaint);
        canvas.drawRect(upperShelfRect, shelfPaint);
        canvas.drawRect(lowerShelfRect, shelfPaint);
        canvas.drawRect(barTopRect, barTopPaint);
        canvas.drawRect(barFrontRect, barFrontPaint);

        canvas.drawPath(binBodyPath, binBodyPaint);
        canvas.drawPath(binBodyPath, outlinePaint);
        canvas.drawPath(binRibPath, outlinePaint);
        canvas.drawRect(binLidRect, binLidPaint);
        canvas.drawRect(binLidRect, outlinePaint);
    }

    /**
     * True when the held drink's box touches the bin, or the gesture is on the bin. The box is
     * only read, never changed.
     */
    public boolean isTrashed(RectF glassBoundingBox, GestureMotionEvent gestureMotionEvent) {
        // RectF.intersects changes neither box, and boxes that only share an edge don't count.
        return RectF.intersects(glassBoundingBox, binBox)
                || binBox.contains(gestureMotionEvent.getX(), gestureMotionEvent.getY());
    }

    /**
     * A plain fill; the theme's style then sets its colour or texture.
     */
    private Paint createStylePaint() {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private void createBinPaints() {
        binBodyPaint = new Paint();
        binBodyPaint.setStyle(Paint.Style.FILL);
        binBodyPaint.setColor(Color.rgb(160, 160, 160));
        binBodyPaint.setAntiAlias(true);

        binLidPaint = new Paint();
        binLidPaint.setStyle(Paint.Style.FILL);
        binLidPaint.setColor(Color.rgb(100, 100, 100));

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f);
        // Round joins soften the corners of the body's outline.
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setAntiAlias(true);
    }
}
