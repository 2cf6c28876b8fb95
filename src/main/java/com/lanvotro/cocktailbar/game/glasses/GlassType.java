package com.lanvotro.cocktailbar.game.glasses;

import com.lanvotro.cocktailbar.R;

/**
 * The glasses a drink can be made in, each with its icon and the icon's x in the row at y 425.
 * The row is 50-pixel icons 53 apart from x 25: glasses, then actions, then garnishes.
 */
public enum GlassType
{
    /**
     * Each x is 25 plus 53 times the slot: 25, 78, 131. A new glass here moves every action and
     * garnish slot after it.
     */
    MARTINI(R.drawable.martini_icon, 25),
    HIGHBALL(R.drawable.highball_icon, 78),
    OLD_FASHIONED(R.drawable.old_icon, 131);

    private final int iconImageResourceId;
    private final float x;
    /**
     * Null until setDisplayName runs, as for the other game enums.
     */
    private String displayName;

    GlassType(int iconImageResourceId, float x)
    {
        this.iconImageResourceId = iconImageResourceId;
        this.x = x;
    }

    public int getIconImageResourceId()
    {
        return iconImageResourceId;
    }

    public float getX()
    {
        return x;
    }

    /**
     * Null until setDisplayName runs. An enum constant has one instance, so the name set is shared
     * everywhere.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }
}
