package com.lanvotro.cocktailbar.game.glasses;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;

/**
 * A tall straight-sided glass that uses only the superclass drawing, with its size, capacity and
 * ice image. Its base is on the bar top at y 390, like the old fashioned glass.
 */
public class HighballGlass extends AbstractGlass
{

    public HighballGlass(float xPosition, AbstractShaker shaker, AbstractStirrer stirrer, Resources resources)
    {
        // Moved 5 pixels right so its centre lines up with an old fashioned glass at the same
        // position, and with the shaker made there.
        super(xPosition + 5, 305, 35, 85, shaker, stirrer);
        // pixelVolumeConstant below divides by this, so it must be set first.
        maxVolume = 300;
        // With HEIGHT 85 and maxVolume 300 this is (85 - 10) / 300 = 0.25 pixels per unit,
        // leaving a 10-pixel margin.
        pixelVolumeConstant = (HEIGHT - 10f) / maxVolume;

        // The same 35 by 85 size passed to the superclass, so the ice image fills the glass
        // exactly.
        loadIceImage(resources, R.drawable.highball_ice, 35, 85);
    }

}
