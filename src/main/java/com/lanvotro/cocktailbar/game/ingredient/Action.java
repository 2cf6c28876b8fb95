package com.lanvotro.cocktailbar.game.ingredient;

/**
 * The actions available for mixing a drink.
 */
public enum Action {
	
	SHAKE,  
	STIR,
}
