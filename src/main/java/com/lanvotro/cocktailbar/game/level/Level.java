/*
 * Immutable settings for one game level, holding its number, customer limit, the experience total
 * needed and two float modifiers, all fixed at construction and read through getters.
 */
package com.lanvotro.cocktailbar.game.level;

public class Level {

    private final int levelNumber;
    private final int maxCustomers;
    /**
     * XpMonitor divides by this value to decide how full its bar is drawn.
     */
    private final int xpTarget;
    private final float timeToMakeModifier;
    private final float newCustomerTimeDelayModifier;

    public Level(int levelNumber, int maxCustomers, int xpTarget, float timeToMakeModifier, float newCustomerTimeDelayModifier) {
        this.levelNumber = levelNumber;
        this.maxCustomers = maxCustomers;
        this.xpTarget = xpTarget;
        this.timeToMakeModifier = timeToMakeModifier;
        this.newCustomerTimeDelayModifier = newCustomerTimeDelayModifier;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getMaxCustomers() {
        return maxCustomers;
    }

    public int getXpTarget() {
        return xpTarget;
    }

    public float getTimeToMakeModifier() {
        return timeToMakeModifier;
    }

    public float getNewCustomerTimeDelayModifier() {
        return newCustomerTimeDelayModifier;
    }
}
