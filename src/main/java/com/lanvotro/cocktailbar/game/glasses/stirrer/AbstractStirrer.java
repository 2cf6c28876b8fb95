/*
 * Sways a stirrer from side to side inside a glass for a fixed amount of travel, then hides it.
 * showStirrer places it using the glass geometry set beforehand. Each update shifts a horizontal
 * offset back and forth and then has the subclass rebuild its shapes, and draw passes the canvas
 * to the subclass hook.
 */
package com.lanvotro.cocktailbar.game.glasses.stirrer;

import android.graphics.Canvas;
import android.util.Log;

public class AbstractStirrer {

	/**
	 * Distance per second of elapsed time. Once the travel summed over update calls reaches
	 * MAX_ADJUSTMENT of 150, which is 1.5 seconds, reset ends the stir.
	 */
	private static final float PIXELS_PER_SECOND = 100;
	private static final float MAX_X_ADJUSTMENT = 10F;
	private static final float MAX_ADJUSTMENT = 150F;

	protected static final float STIRRER_HEIGHT = 120F;

	protected float xPosition;
	protected float yPosition;
	protected float centreXPosition;
	protected float topYPosition;
	protected float glassWidth;
	protected float glassHeight;
	protected float xAdjustment;

	protected boolean moveLeft;
	protected boolean showStirrer;

	private float totalAdjustment;

	public AbstractStirrer(float xPos) {
		yPosition = 275;
		xAdjustment = 0;
		moveLeft = true;
		xPosition = xPos;
	}

	public void setXPosition(float xPosition) {
		this.xPosition = xPosition;
	}

	public void setGlassWidth(float glassWidth) {
		this.glassWidth = glassWidth;
	}

	public void setGlassHeight(float glassHeight) {
		this.glassHeight = glassHeight;
	}
	
	protected void drawAnimation(Canvas canvas) {
		// Base class no-op.
	}

	public void draw(Canvas canvas) {
		drawAnimation(canvas);
	}

	public void update(float elapsedTime) {
		updateMovement(elapsedTime);
		updateDrawable();
	}

	public void showStirrer() {
		Log.v("AbstractStirrer", "Starting Stir");
		showStirrer = true;
		// Reads glass width, glass height and yPosition at call time, so their setters must run
		// first. With yPosition 275 and glassHeight 100, the top is 275 + 100 - 20 - 120 - 12 =
		// 223.
		centreXPosition = xPosition + (glassWidth / 2);
		topYPosition = yPosition + glassHeight - (glassHeight / 5) - STIRRER_HEIGHT - STIRRER_HEIGHT / 10;
	}
	
	public void updateDrawable() {
		// Base class no-op.
	}

	public boolean isShowStirrer() {
		return showStirrer;
	}

	public void setYPosition(float yPosition) {
		this.yPosition = yPosition;
	}

	public void setCentreXPosition(float centreXPosition) {
		this.centreXPosition = centreXPosition;
	}

	public void setTopYPosition(float topYPosition) {
		this.topYPosition = topYPosition;
	}

	private void updateMovement(float elapsedTime) {
		float distanceToTravel = elapsedTime * PIXELS_PER_SECOND;
		totalAdjustment = totalAdjustment + distanceToTravel;
		if (totalAdjustment >= MAX_ADJUSTMENT) {
			reset();
		} else {

			// Each tick moves by the full step, so the offset can pass ±10 by less than one step.
			// At 5 per tick it goes 0, -5, -10, and the next tick only flips direction without
			// moving.
			if (moveLeft) {
				if (xAdjustment <= -MAX_X_ADJUSTMENT) {
					moveLeft = false;
				} else {
					xAdjustment = xAdjustment - distanceToTravel;
				}
			} else {
				if (xAdjustment >= MAX_X_ADJUSTMENT) {
					moveLeft = true;
				} else {
					xAdjustment = xAdjustment + distanceToTravel;
				}
			}
		}
	}

	private void reset() {
		Log.v("AbstractStirrer", "Stopping Stir");
		showStirrer = false;
		xAdjustment = 0;
		moveLeft = true;
		totalAdjustment = 0;
	}

}
