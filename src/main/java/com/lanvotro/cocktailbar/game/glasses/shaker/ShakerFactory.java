/*
 * Builds shakers that share one BarStyle; each getShaker call returns a new DrawnShaker at the
 * given x, styled with that stored style.
 */
package com.lanvotro.cocktailbar.game.glasses.shaker;

import com.lanvotro.cocktailbar.game.options.BarStyle;

public class ShakerFactory
{
    private final BarStyle shakerStyle;

    public ShakerFactory(BarStyle shakerStyle)
    {
        this.shakerStyle = shakerStyle;
    }

    public AbstractShaker getShaker(float xPosition)
    {
        return new DrawnShaker(xPosition, shakerStyle);
    }
}
