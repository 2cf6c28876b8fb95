/*
 * A bar style defined by two colours, which callers read through the getters.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.res.Resources;
import android.graphics.Paint;

public class TwoToneBarStyle implements BarStyle
{
	private int primaryColour;
	private int secondaryColour;

	public TwoToneBarStyle(int primaryColour, int secondaryColour)
	{
		this.primaryColour = primaryColour;
		this.secondaryColour = secondaryColour;
	}

	@Override
	public int getPrimaryColour()
	{
		return primaryColour;
	}

	@Override
	public int getSecondaryColour()
	{
		return secondaryColour;
	}

	/**
	 * Empty on purpose: the two colours are read through the getters. GameStyleViewer builds its
	 * paints from them and never calls this for two-tone styles.
	 */
	@Override
	public void buildPaintFromStyle(Paint paint, Resources resources)
	{
	}
}
