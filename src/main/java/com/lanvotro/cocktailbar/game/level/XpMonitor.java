/*
 * Draws a small vertical experience bar near the left edge, filled in proportion to the score's
 * current xp against the active level's target, with an "xp" caption below it and the level number
 * above. After setLevel the same xp is scaled against the new target.
 */
package com.lanvotro.cocktailbar.game.level;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanvotro.cocktailbar.game.gameplay.GameScore;

public class XpMonitor {

    private static final float WIDTH = 10f;
    private static final float HEIGHT = 100f;
    private static final float X_POSITION = 15f;
    private static final float Y_POSITION = 300f;
    private static final float XP_TEXT_Y_POS = 315f;

    private final GameScore gameScore;
    private Level level;

    private Paint fillPaint;
    private Paint outlinePaint;
    private Paint textPaint;

    public XpMonitor(GameScore gameScore, Level level) {
        this.gameScore = gameScore;
        this.level = level;
        createFillPaint();
        createOutlinePaint();
        createTextPaint();
    }

    public void draw(Canvas canvas){
        // The fill grows upward from y = 300 by xp / target of the 100 px height, and the 1f
        // forces float division: xp 50 with a target of 200 gives a 25 px bar reaching y = 275.
        // The outline comes after, so it sits on top of the fill.
        canvas.drawRect(X_POSITION, Y_POSITION - (gameScore.getXp() /(level.getXpTarget() * 1f)) * HEIGHT, X_POSITION + WIDTH , Y_POSITION, fillPaint);
        canvas.drawRect(X_POSITION, Y_POSITION - HEIGHT, X_POSITION + WIDTH , Y_POSITION, outlinePaint);

        canvas.drawText("xp", X_POSITION -2, XP_TEXT_Y_POS, textPaint);
        canvas.drawText("Lvl " + level.getLevelNumber(), X_POSITION - 5, Y_POSITION - HEIGHT - 10, textPaint);
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    private void createOutlinePaint() {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.BLACK);
    }

    private void createFillPaint() {
        fillPaint= new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // crimson red
        fillPaint.setColor(Color.rgb(183, 2 , 48));
    }

    private void createTextPaint() {
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12);
    }
}
