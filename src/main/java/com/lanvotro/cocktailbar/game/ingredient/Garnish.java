package com.lanvotro.cocktailbar.game.ingredient;

/**
 * The garnishes a drink can take.
 */
public enum Garnish {
	
	CHERRY,  
	LEMON_SLICE,
	OLIVE
}
