/*
 * Draws a fixed rounded panel showing the selected item's text on the left and, on the right, the
 * score prefixed with the default locale's currency symbol. update counts a three-second timer
 * down and toggles drawScore each time the timer expires.
 */
package com.lanvotro.cocktailbar.game.infobox;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.game.gameplay.GameScore;

import java.text.NumberFormat;

public class InfoBox {
	private static final float DEFAULT_SWITCH_TIME = 3;

	private final Resources resources; 
	private final RectF infoBoxRectangle;
	private final GameScore gameScore;
	private final String currencySymbol;
	private boolean drawScore;
	private Paint backgroundPaint;
	private Paint outlinePaint;
	private Paint scorePaint;
	private Paint selectedItemTextPaint;
	private String selectedItemText;
	private float switchTimer;

	public InfoBox(Resources resources, GameScore gameScore) {
		drawScore = true;
		selectedItemText = "";
		this.resources = resources;
		this.gameScore = gameScore;
		infoBoxRectangle = new RectF(5, 568, 268, 596);
		// Taken once from the default locale and held in a final field, so a locale change while
		// the box exists is not picked up.
		currencySymbol = NumberFormat.getCurrencyInstance().getCurrency().getSymbol();
		createBackgroundPaint();
		createOutlinePaint();
		createSelectedItemTextPaint();
		createScorePaint();
		setSelectedItemText("");
		switchTimer = DEFAULT_SWITCH_TIME; 
	}

	public void draw(Canvas canvas) {
		canvas.drawRoundRect(infoBoxRectangle, 15, 15, backgroundPaint);
		canvas.drawRoundRect(infoBoxRectangle, 15, 15, outlinePaint);
		// Both texts share the baseline at y 587, inside the panel's 568 to 596 band, and the
		// score text starts at x 165.
		canvas.drawText(selectedItemText, 12, 587, selectedItemTextPaint);
		canvas.drawText(currencySymbol + gameScore.getScore(), 165, 587, scorePaint);
	}

	public void update(float elapsedTime) {
		switchTimer-= elapsedTime;
		// There is at most one switch per call, and the timer restarts at 3 rather than keeping
		// the overshoot. For example, with 0.5 left and 1.0 elapsed, the display flips once and
		// the timer is set to 3.
		if (switchTimer <= 0) {
			switchDisplay();
		}
	}

	public void setSelectedItemText(String text) {
		selectedItemText = text;
	}

	private void createBackgroundPaint() {
		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setARGB(255, 245, 228, 156);
	}

	private void createOutlinePaint() {
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2.5f);
		outlinePaint.setStrokeJoin(Paint.Join.ROUND);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setAntiAlias(true);
	}

	private void createSelectedItemTextPaint() {
		selectedItemTextPaint = new Paint();
		selectedItemTextPaint.setTextSize(14);
		selectedItemTextPaint.setColor(Color.BLACK);
		selectedItemTextPaint.setTextAlign(Align.LEFT);
		selectedItemTextPaint.setAntiAlias(true);
		selectedItemTextPaint.setFakeBoldText(true);
	}
	
	private void createScorePaint() {
		scorePaint = new Paint();
		scorePaint.setAntiAlias(true);
		scorePaint.setTextSize(14);
		scorePaint.setFakeBoldText(true);
		scorePaint.setColor(Color.RED);
	}

	private void switchDisplay() {
		drawScore = !drawScore;
		switchTimer = DEFAULT_SWITCH_TIME;
	}
}
