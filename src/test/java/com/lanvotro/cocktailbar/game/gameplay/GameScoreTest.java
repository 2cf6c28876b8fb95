/*
 * Exercises GameScore's level-up, money, timeout and satisfaction rules by feeding it results from
 * served. Each served(accuracy) result earns accuracy / 10 as money and, by the figures here, 40
 * XP at accuracy 100 and 20 at accuracy 50. The game is lost when the fifth timeout is used or
 * when satisfaction falls below 20 percent, and getGameLostReason names which one.
 */
package com.lanvotro.cocktailbar.game.gameplay;

import static org.junit.Assert.*;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.cocktail.CocktailEvaluationResult;

import org.junit.Test;

public class GameScoreTest {

    private static CocktailEvaluationResult served(int accuracy) {
        // Integer division drops the remainder, so served(56) earns 5 and served(40) earns 4 as
        // money.
        return new CocktailEvaluationResult(accuracy / 10, accuracy, false);
    }

    @Test
    public void levelsUpAtTheTargetAndCarriesTheSurplusXp() {
        GameScore score = new GameScore();
        score.updateScore(served(100));
        score.updateScore(served(100));
        // Two serves at 100 give 40 + 40 = 80 XP, short of the 100 target.
        assertFalse("80 of 100 XP", score.checkForLevelUp(100));
        assertEquals(80, score.getXp());

        score.updateScore(served(50));
        // 80 + 20 = 100 exactly reaches the target and XP goes back to 0, so a level-up subtracts
        // the target.
        assertTrue("100 of 100 XP", score.checkForLevelUp(100));
        assertEquals(0, score.getXp());

        score.updateScore(served(100));
        score.updateScore(served(100));
        score.updateScore(served(100));
        // Three more serves give 120, and one level-up leaves 120 − 100 = 20.
        assertTrue("120 of 100 XP", score.checkForLevelUp(100));
        assertEquals(20, score.getXp());
        assertFalse("surplus alone is not another level", score.checkForLevelUp(100));
        // Six serves at 100 and one at 50 give 10 + 10 + 5 + 30 = 55.
        assertEquals("money adds up", 10 + 10 + 5 + 10 * 3, score.getScore());
    }

    @Test
    public void gameIsLostWhenTheTimeoutsRunOut() {
        GameScore score = new GameScore();
        for (int i = 0; i < 4; i++) {
            score.decreaseTimeouts();
        }
        // Four of the five timeouts have been used.
        assertFalse("one timeout left", score.checkForEndGame());
        score.decreaseTimeouts();
        assertTrue(score.checkForEndGame());
        assertEquals(R.string.no_more_timeouts, score.getGameLostReason());
        // A sixth decrease leaves the count at 0, not −1.
        score.decreaseTimeouts();
        assertEquals(0, score.getTimeOutsRemaining());
    }

    @Test
    public void gameIsLostWhenSatisfactionFallsBelowTwentyPercent() {
        GameScore score = new GameScore();
        score.updateScore(served(100));
        // One perfect serve cannot lift satisfaction past 100.
        assertEquals("satisfaction is capped", 100, score.getSatisfactionPercent());
        for (int i = 0; i < 5; i++) {
            // Five serves at 0 take satisfaction from 100 to 25, 15 points each.
            score.updateScore(served(0));
        }
        assertEquals(25, score.getSatisfactionPercent());
        assertFalse("25% still plays", score.checkForEndGame());
        // Accuracy 40 costs 5 points, from 25 to 20, and 20 itself does not end the game, so the
        // limit is strictly below 20.
        score.updateScore(served(40));
        assertEquals(20, score.getSatisfactionPercent());
        assertFalse("20% still plays", score.checkForEndGame());
        // Accuracy 56 costs 1 point, from 20 to 19, which ends the game.
        score.updateScore(served(56));
        assertEquals(19, score.getSatisfactionPercent());
        assertTrue(score.checkForEndGame());
        assertEquals(R.string.satisfaction_too_low, score.getGameLostReason());
        // Two more serves at 0 would go from 19 to 4 and then below zero; the value stops at 0.
        score.updateScore(served(0));
        score.updateScore(served(0));
        assertEquals("satisfaction never goes negative", 0, score.getSatisfactionPercent());
    }
}
