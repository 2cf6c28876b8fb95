/*
 * Hands out stirrers drawn in the bar style given at construction, each placed at the requested x
 * position.
 */
package com.lanvotro.cocktailbar.game.glasses.stirrer;

import com.lanvotro.cocktailbar.game.options.BarStyle;

public class StirrerFactory {

	private BarStyle stirrerStyle;
	
	public StirrerFactory(BarStyle stirrerStyle) {
		this.stirrerStyle = stirrerStyle;
	}
	
	public AbstractStirrer getStirrer(float xPosition) {
		return new DrawnStirrer(xPosition, stirrerStyle);
	}
	
	
}
