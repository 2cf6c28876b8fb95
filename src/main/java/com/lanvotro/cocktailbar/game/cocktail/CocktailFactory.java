package com.lanvotro.cocktailbar.game.cocktail;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.game.Position;
import com.lanvotro.cocktailbar.game.glasses.AbstractGlass;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.glasses.HighballGlass;
import com.lanvotro.cocktailbar.game.glasses.MartiniGlass;
import com.lanvotro.cocktailbar.game.glasses.OldFashionedGlass;
import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Makes new drinks at five fixed places on the bar top, each glass with its own shaker and stirrer.
 */
public class CocktailFactory {

    private final ShakerFactory shakerFactory;
    private final StirrerFactory stirrerFactory;
    private final Resources resources;
    private final List<Position> positions;

    public CocktailFactory(ShakerFactory shakerFactory, StirrerFactory stirrerFactory, Resources resources) {
        this.shakerFactory = shakerFactory;
        this.stirrerFactory = stirrerFactory;
        this.resources = resources;

        // 130 apart, so even the 80-wide martini glass, which starts 20 left of its place, clears
        // its neighbours; the last one ends at 700.
        positions = new ArrayList<>();
        // Ids 0 to 4 follow list order, and the free-place search walks the list in that order.
        positions.add(new Position(0, 120));
        positions.add(new Position(1, 250));
        positions.add(new Position(2, 380));
        positions.add(new Position(3, 510));
        positions.add(new Position(4, 640));
    }

    /**
     * Returns null when every place on the bar is taken; the leftmost free place is used.
     */
    public CocktailDrink getCocktail(GlassType glassType) {
        final Optional<Position> freePosition = positions.stream()
                .filter(position -> !position.isOccupied())
                .findFirst();

        if (!freePosition.isPresent()) {
            return null;
        }

        final Position position = freePosition.get();
        // Claimed before anything is built, so the next call cannot pick the same place.
        position.claimPosition();

        // Shaker, stirrer and glass all take this one x, so they stand together at the place.
        final float xPosition = position.getPoint();
        final AbstractShaker shaker = shakerFactory.getShaker(xPosition);
        final AbstractStirrer stirrer = stirrerFactory.getStirrer(xPosition);
        final AbstractGlass glass = createGlass(glassType, xPosition, shaker, stirrer);
        // A glass may set its capacity or a new bounding box after its superclass has built the
        // shapes, so they are built again where the glass stands.
        glass.update(glass.getXPosition(), glass.getYPosition());

        // The place id goes with the drink so that freePosition can release this place later.
        return new CocktailDrink(position.getId(), glassType, glass);
    }

    /**
     * Must be called when a drink leaves the bar, or its place stays taken.
     */
    public void freePosition(int positionId) {
        // An id that matches no place is ignored.
        positions.stream()
                .filter(position -> position.getId() == positionId)
                .findAny()
                .ifPresent(Position::freePosition);
    }

    private AbstractGlass createGlass(GlassType glassType, float xPosition, AbstractShaker shaker, AbstractStirrer stirrer) {
        // A null glass type throws a NullPointerException here, as a switch on an enum does.
        switch (glassType) {
            case MARTINI:
                return new MartiniGlass(xPosition, shaker, stirrer, resources);
            case HIGHBALL:
                return new HighballGlass(xPosition, shaker, stirrer, resources);
            case OLD_FASHIONED:
            // Any constant without its own case, including one added to GlassType later, gets an
            // old-fashioned glass.
            default:
                return new OldFashionedGlass(xPosition, shaker, stirrer, resources);
        }
    }
}
