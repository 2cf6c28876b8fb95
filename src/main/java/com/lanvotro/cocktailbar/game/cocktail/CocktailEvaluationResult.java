package com.lanvotro.cocktailbar.game.cocktail;

/**
 * The verdict on one served cocktail: the money it earned, how closely it followed the recipe as
 * a percentage, and whether it was served quickly enough for the speed bonus.
 */
public class CocktailEvaluationResult {

    private final int score;
    private final int accuracy;
    private final boolean speedBonus;

    /**
     * The score ranges from 0 to 15 (10 for the drink plus 5 bonus); the accuracy ranges from 0 to
     * 100.
     */
    public CocktailEvaluationResult(int score, int accuracy, boolean speedBonus) {
        this.score = score;
        this.accuracy = accuracy;
        this.speedBonus = speedBonus;
    }

    public int getScore() {
        return score;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public boolean isSpeedBonus() {
        return speedBonus;
    }
}
