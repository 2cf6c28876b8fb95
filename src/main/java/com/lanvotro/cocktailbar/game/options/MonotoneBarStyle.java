/*
 * A bar style made of one solid colour, applied to a Paint through buildPaintFromStyle.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.res.Resources;
import android.graphics.Paint;

public class MonotoneBarStyle implements BarStyle
{
	private int colour;

	public MonotoneBarStyle(int colour)
	{
		this.colour = colour;
	}

	/**
	 * Both colour getters return 0, not the stored colour, so the colour reaches a Paint only
	 * through buildPaintFromStyle.
	 */
	@Override
	public int getPrimaryColour()
	{
		return 0;
	}

	@Override
	public int getSecondaryColour()
	{
		return 0;
	}

	@Override
	public void buildPaintFromStyle(Paint paint, Resources resources)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colour);
	}
}
