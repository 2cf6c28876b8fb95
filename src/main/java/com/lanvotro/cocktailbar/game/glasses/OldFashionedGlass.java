/*
 * A tumbler that keeps the inherited drawing and shapes, placed at y 325 in a 45 by 65 box,
 * holding up to 300 units with its ice image scaled to match.
 */
package com.lanvotro.cocktailbar.game.glasses;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;

public class OldFashionedGlass extends AbstractGlass
{

    public OldFashionedGlass(float xPosition, AbstractShaker shaker, AbstractStirrer stirrer, Resources resources)
    {
        super(xPosition, 325, 45, 65, shaker, stirrer);
        maxVolume = 300;
        // At 300 units the liquid reaches 10 pixels below HEIGHT.
        pixelVolumeConstant = (HEIGHT - 10f) / maxVolume;

        loadIceImage(resources, R.drawable.old_ice, 45, 65);
    }

}
