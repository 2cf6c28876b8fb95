/*
 * Tracks eight fixed customer spots, hands out a random unoccupied one on each claim and releases
 * a spot by id, keeping a count of claimed spots in index.
 */
package com.lanvotro.cocktailbar.game.customers;

import com.lanvotro.cocktailbar.game.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class CustomerSpace {

    private final List<Position> positions;
    private Integer index = 0;
    /**
     * Equals the number of spots, so isSpaceAvailable turns false once all eight are claimed.
     */
    private final Integer MAX_INDEX = 8;

    public CustomerSpace() {
        positions = new ArrayList<>();
        positions.add(new Position(0, 100));
        positions.add(new Position(1, 180));
        positions.add(new Position(2, 260));
        positions.add(new Position(3, 340));
        positions.add(new Position(4, 420));
        positions.add(new Position(5, 500));
        positions.add(new Position(6, 580));
        positions.add(new Position(7, 660));
    }

    public boolean isSpaceAvailable() {
        return index < MAX_INDEX;
    }

    public Position claimCustomerSpace() {
        final List<Position> availablePositions = positions.stream()
                .filter(position -> !position.isOccupied())
                .collect(Collectors.toList());

        // Math.random is always below 1, so the chosen index lies in 0..size-1; with 3 free spots,
        // 0.7 gives index 2. Callers check isSpaceAvailable first, because get would throw on an
        // empty list.
        final Position position = availablePositions.get((int) (Math.random() * availablePositions.size()));

        if (position != null) {
            position.claimPosition();
            index++;
        }

        return position;
    }

    public void freeCustomerSpace(final Integer positionId) {
        final Optional<Position> optionalPosition = positions.stream()
                .filter(position -> position.getId().equals(positionId))
                .findAny();

        // An id that matches no spot leaves the count unchanged.
        if (optionalPosition.isPresent()) {
            optionalPosition.get().freePosition();
            index--;
        }
    }
}
