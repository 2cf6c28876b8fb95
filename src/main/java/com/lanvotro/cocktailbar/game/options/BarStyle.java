/*
 * Contract for a bar style: it exposes two colours and can set up a Paint used to fill a bar area.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.res.Resources;
import android.graphics.Paint;

public interface BarStyle
{
	public int getPrimaryColour();
	public int getSecondaryColour();

	public void buildPaintFromStyle(Paint paint, Resources resources);
}
