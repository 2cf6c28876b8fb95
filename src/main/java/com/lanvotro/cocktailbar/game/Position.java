package com.lanvotro.cocktailbar.game;

/**
 * A numbered place along the bar at a fixed x, which one customer or one glass can hold at a time.
 */
public class Position {

    private final Integer id;
    private final float point;
    private boolean occupied;

    public Position(final int id, final float point) {
        this.id = id;
        this.point = point;
    }

    public Integer getId() {
        return id;
    }

    public float getPoint() {
        return point;
    }

    public boolean isOccupied() {
        return occupied;
    }

    /**
     * Neither claiming nor freeing checks the current state, so callers check isOccupied first.
     */
    public void claimPosition() {
        occupied = true;
    }

    public void freePosition() {
        occupied = false;
    }
}
