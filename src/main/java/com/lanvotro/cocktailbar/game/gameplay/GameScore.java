package com.lanvotro.cocktailbar.game.gameplay;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.cocktail.CocktailEvaluationResult;

/**
 * The running totals of one game: money earned, cocktails served and trashed, customer
 * satisfaction, timeouts left and the XP gathered towards the current level's target.
 */
public class GameScore {

    // A new game starts with this many timeouts; the timeouts row draws one icon for each.
    static final int STARTING_TIMEOUTS = 5;
    /**
     * Satisfaction is clamped to 0..100 by updateScore only; the setter takes any value.
     */
    private static final int MAX_SATISFACTION_PERCENT = 100;
    private static final int MIN_SATISFACTION_PERCENT = 0;
    // The game is lost once satisfaction falls below this, the mark the satisfaction bar draws.
    private static final int LOSING_SATISFACTION_PERCENT = 20;
    // XP earned by a 100% accurate cocktail; less accurate ones earn their share of it.
    private static final int MAX_XP_PER_COCKTAIL = 40;
    // Cocktails above this accuracy raise satisfaction and those below it lower it.
    private static final int NEUTRAL_SATISFACTION_ACCURACY = 60;
    // Every this many accuracy points away from neutral moves satisfaction by one percent.
    private static final int ACCURACY_PER_SATISFACTION_PERCENT = 4;

    private long score;
    private long cocktailsServed;
    private long cocktailsTrashed;
    private int satisfactionPercent;
    private int timeOutsRemaining;
    private int xp;

    public GameScore() {
        // Starting at 100%, six 0% cocktails in a row, at -15 each, take it to 10% and lose the
        // game.
        satisfactionPercent = MAX_SATISFACTION_PERCENT;
        timeOutsRemaining = STARTING_TIMEOUTS;
    }

    /**
     * Adds the cocktail's money and XP, and moves satisfaction by its accuracy: a perfect cocktail
     * gives 40 XP and +10%, one at 80% gives 32 XP and +5%, and one at 0% gives no XP and -15%.
     */
    public void updateScore(CocktailEvaluationResult evaluationResult) {
        score += evaluationResult.getScore();
        // Multiplied before dividing, so 79% earns 79 * 40 / 100 = 31 XP; dividing first would
        // give 0 for anything under 100.
        xp += evaluationResult.getAccuracy() * MAX_XP_PER_COCKTAIL / 100;

        // Integer division truncates toward zero, so accuracies 57 to 63 leave satisfaction
        // unchanged and 56 is the first to lower it.
        int satisfactionChange = (evaluationResult.getAccuracy() - NEUTRAL_SATISFACTION_ACCURACY) / ACCURACY_PER_SATISFACTION_PERCENT;
        // At 95%, a perfect cocktail's +10 stops at 100.
        satisfactionPercent = Math.max(MIN_SATISFACTION_PERCENT,
                Math.min(MAX_SATISFACTION_PERCENT, satisfactionPercent + satisfactionChange));
    }

    /**
     * Every field is copied by hand, so a new field must be added here or the copy keeps its
     * default.
     */
    public GameScore copy() {
        GameScore gameScore = new GameScore();
        gameScore.score = score;
        gameScore.cocktailsServed = cocktailsServed;
        gameScore.cocktailsTrashed = cocktailsTrashed;
        gameScore.satisfactionPercent = satisfactionPercent;
        gameScore.timeOutsRemaining = timeOutsRemaining;
        gameScore.xp = xp;
        return gameScore;
    }

    public void incrementCocktailsServed() {
        cocktailsServed++;
    }

    public void incrementCocktailsTrashed() {
        cocktailsTrashed++;
    }

    /**
     * Uses up one timeout for a customer who waited too long; the count never goes below zero.
     */
    public void decreaseTimeouts() {
        if (timeOutsRemaining > 0) {
            timeOutsRemaining--;
        }
    }

    /**
     * True once the XP reaches the target. The target is then taken off, so the overshoot carries
     * into the next level: 110 XP against a target of 100 leaves 10.
     */
    public boolean checkForLevelUp(int xpTarget) {
        if (xp >= xpTarget) {
            xp -= xpTarget;
            return true;
        }
        return false;
    }

    /**
     * True when the last timeout has been used or satisfaction has fallen below 20%.
     */
    public boolean checkForEndGame() {
        // Exactly 20% still plays on; 19% loses.
        return timeOutsRemaining <= 0 || satisfactionPercent < LOSING_SATISFACTION_PERCENT;
    }

    /**
     * The string id saying why the game ended; running out of timeouts is reported first. Only
     * meaningful once checkForEndGame is true.
     */
    public int getGameLostReason() {
        if (timeOutsRemaining <= 0) {
            return R.string.no_more_timeouts;
        }
        return R.string.satisfaction_too_low;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getCocktailsServed() {
        return cocktailsServed;
    }

    public void setCocktailsServed(long cocktailsServed) {
        this.cocktailsServed = cocktailsServed;
    }

    public long getCocktailsTrashed() {
        return cocktailsTrashed;
    }

    public void setCocktailsTrashed(long cocktailsTrashed) {
        this.cocktailsTrashed = cocktailsTrashed;
    }

    public int getSatisfactionPercent() {
        return satisfactionPercent;
    }

    public void setSatisfactionPercent(int satisfactionPercent) {
        this.satisfactionPercent = satisfactionPercent;
    }

    public int getTimeOutsRemaining() {
        return timeOutsRemaining;
    }

    /**
     * Timeouts draws only STARTING_TIMEOUTS icons, so a count above 5 still shows five full ones.
     */
    public void setTimeOutsRemaining(int timeOutsRemaining) {
        this.timeOutsRemaining = timeOutsRemaining;
    }

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }
}
