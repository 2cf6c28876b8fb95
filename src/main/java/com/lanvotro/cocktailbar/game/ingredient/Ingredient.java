/*
 * Lists each ingredient the bar offers as a constant carrying fixed data: an icon drawable
 * resource, a default x and y position, a default pour volume, a packed colour and a transparency
 * factor. Those values never change after class loading. Only the display name is mutable, and
 * because each constant is a single shared instance, setting it once makes it visible wherever
 * that constant is used.
 */
package com.lanvotro.cocktailbar.game.ingredient;

import android.graphics.Color;

import com.lanvotro.cocktailbar.R;

public enum Ingredient {

	/**
	 * Arguments run icon resource, default x, default y, default pour volume, colour,
	 * transparency. The constants down to GOLD_RUM share y 5, with x rising from 3 to 762.
	 */
	ABSINTHE(R.drawable.absinthe, 3, 5, 25, Color.rgb(0, 255, 64), 0.5f),
	ADVOCAAT(R.drawable.advocaat, 32, 5, 25, Color.rgb(206, 214, 114), 0.9f),
	ALMOND_LIQUEUR(R.drawable.almond_liquor, 69, 5, 25, Color.rgb(153, 51, 0), 0.9f),
	APPLE_BRANDY(R.drawable.apple_brandy, 102, 5, 25, Color.rgb(255, 128, 51), 0.7f),
	APRICOT_LIQUEUR(R.drawable.apricot_liqueur, 135, 5, 25, Color.rgb(255, 172, 89), 0.6f),
	BANANA_LIQUEUR(R.drawable.banana_liqueur, 168, 5, 50, Color.rgb(248, 230, 107), 0.4f),
	/**
	 * BITTERS alone uses 5, the smallest pour volume; every other constant uses 15, 25 or 50.
	 */
	BITTERS(R.drawable.bitters, 201, 5, 5, Color.rgb(134, 45, 2), 0.8f),
	BLUE_CURACAO(R.drawable.curacao_blue, 234, 5, 25, Color.rgb(2, 79, 207), 0.8f),
	BOURBON(R.drawable.bourbon, 267, 5, 25, Color.rgb(204, 102, 0), 0.7f), 
	BRANDY(R.drawable.brandy, 300, 5, 25, Color.rgb(255, 128, 51), 0.7f), 
	CHAMPAGNE(R.drawable.champagne, 333, 5, 50, Color.rgb(255, 249, 189), 0.2f),
	CHERRY_BRANDY(R.drawable.cherry_brandy, 366, 5, 25, Color.rgb(153, 0, 51), 0.7f),
	/**
	 * A white colour paired with transparency 0.0 recurs for several constants, such as this one,
	 * GIN and VODKA.
	 */
	CHERRY_LIQUEUR(R.drawable.cherry_liqueur, 399, 5, 25, Color.rgb(255, 255, 255), 0.0f),
	COFFEE_LIQUEUR(R.drawable.coffee_liqueur, 431, 5, 25, Color.rgb(50, 36, 35), 0.9f),
	CREME_DE_CASSIS(R.drawable.creme_de_cassis, 465, 5, 25, Color.rgb(102, 51, 153), 0.9f),
	CREME_DE_COCOA_DARK(R.drawable.creme_de_cocoa_dark, 498, 5, 25, Color.rgb(204, 102, 51),
			0.9f),
	CREME_DE_COCOA_WHITE(R.drawable.creme_de_cocoa_white, 531, 5, 25, Color.rgb(255, 255, 204),
			0.9f),
	CREME_DE_MENTHE(R.drawable.creme_de_menthe, 564, 5, 25, Color.rgb(0, 200, 200), 0.9f),
	DARK_RUM(R.drawable.dark_rum, 597, 5, 25, Color.rgb(85, 0, 0), 0.8f),
	DRY_VERMOUTH(R.drawable.dry_vermouth, 630, 5, 25, Color.rgb(254, 230, 146), 0.7f),
	ELDERFLOWER_LIQUEUR(R.drawable.elderflower_liqueur, 663, 5, 25, Color.rgb(255, 251, 168), 0.3f),
	FALERNUM(R.drawable.falernum, 696, 5, 25, Color.rgb(255, 255, 255), 0.0f),
	GIN(R.drawable.gin, 729, 5, 25, Color.rgb(255, 255, 255), 0.0f),
	GOLD_RUM(R.drawable.gold_rum, 762, 5, 25, Color.rgb(253, 159, 28), 0.5f),
	/**
	 * From here to WHITE_RUM, y is 90 and x rises again, from 15 to 741.
	 */
	GREEN_HERBAL_LIQUEUR(R.drawable.green_herbal_liqueur, 15, 90, 25, Color.rgb(129, 255, 2), 0.4f),
	HERBAL_LIQUEUR(R.drawable.benedictine, 48, 90, 25, Color.rgb(102, 51, 51), 0.3f),
	IRISH_CREAM_LIQUEUR(R.drawable.irish_cream_liquour, 81, 90, 25, Color.rgb(253, 244, 187), 1.0f),
	IRISH_WHISKEY(R.drawable.irish_whiskey, 114, 90, 25, Color.rgb(255, 128, 51), 0.7f),
	ITALIAN_RED_BITTERS(R.drawable.italian_red_bitters, 147, 90, 25, Color.rgb(255, 0, 0), 0.5f),
	ITALIAN_SWEET_LIQUEUR(R.drawable.italian_sweet_liqueur, 180, 90, 25, Color.rgb(255, 255, 0),
			0.6f),
	LEMON_VODKA(R.drawable.lemon_vodka, 213, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	MELON_LIQUEUR(R.drawable.melon_liqueur, 246, 90, 25, Color.rgb(128, 255, 0), 0.5f),
	ORANGE_BITTERS(R.drawable.orange_bitters, 279, 90, 25, Color.rgb(134, 45, 2), 0.8f),
	ORANGE_CURACAO(R.drawable.curacao_orange, 312, 90, 25, Color.rgb(255, 128, 0), 0.2f),
	PEACH_SCHNAPPS(R.drawable.peach_schnapps, 345, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	RED_WINE(R.drawable.red_wine, 378, 90, 25, Color.rgb(154, 12, 19), 0.8f),
	RYE_WHISKEY(R.drawable.rye_whiskey, 411, 90, 25, Color.rgb(255, 128, 51), 0.7f),
	SCOTCH_WHISKY(R.drawable.scotch_whisky, 444, 90, 25, Color.rgb(255, 128, 51), 0.7f),
	SHERRY(R.drawable.sherry, 477, 90, 25, Color.rgb(240, 153, 21), 0.6f),
	SLOE_GIN(R.drawable.sloe_gin, 510, 90, 25, Color.rgb(73, 29, 92), 0.8f),
	SOUTHERN_LIQUEUR(R.drawable.southern_liqueur, 543, 90, 25, Color.rgb(255, 153, 92), 0.8f),
	SWEET_VERMOUTH(R.drawable.sweet_vermouth, 576, 90, 25, Color.rgb(170, 0, 0), 0.7f),
	TEQUILA(R.drawable.tequila, 609, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	TRIPLE_SEC(R.drawable.triple_sec, 642, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	VODKA(R.drawable.vodka, 675, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	WHISKY_LIQUEUR(R.drawable.whisky_liqueur, 708, 90, 25, Color.rgb(255, 194, 14), 0.7f),
	WHITE_RUM(R.drawable.white_rum, 741, 90, 25, Color.rgb(255, 255, 255), 0.0f),
	/**
	 * This last group sits far lower, with y between 484 and 500 and x rising from 3 to 561.
	 */
	APPLE_JUICE(R.drawable.apple_juice, 3, 500, 50, Color.rgb(215, 255, 159), 0.4f),
	CRANBERRY_JUICE(R.drawable.cranberry_juice, 36, 500, 50, Color.rgb(217, 0, 0), 0.6f),
	GRAPEFRUIT_JUICE(R.drawable.grapefruit_juice, 69, 500, 50, Color.rgb(253, 255, 215), 0.8f),
	ORANGE_JUICE(R.drawable.orange_juice, 102, 500, 50, Color.rgb(254, 179, 1), 1.0f),
	PINEAPPLE_JUICE(R.drawable.pinapple_juice, 135, 500, 50, Color.rgb(240, 240, 0), 0.8f),
	TOMATO_JUICE(R.drawable.tomato_juice, 168, 500, 50, Color.rgb(255, 0, 0), 1.0f),
	WORCESTER_SAUCE(R.drawable.midlands_sauce, 201, 500, 15, Color.rgb(64, 0, 0), 0.8f),
	/**
	 * Color.RED is the same opaque value that Color.rgb(255, 0, 0) yields, as used for
	 * TOMATO_JUICE.
	 */
	HOT_SAUCE(R.drawable.pepper_sauce, 234, 500, 15, Color.RED, 0.6f),
	GRENADINE(R.drawable.grenadine, 267, 487, 25, Color.rgb(204, 0, 0), 0.9f),
	SUGAR_SYRUP(R.drawable.sugar_syrup, 300, 489, 25, Color.rgb(177, 254, 237), 0.3f),
	COLA(R.drawable.cola, 333, 484, 50, Color.rgb(51, 0, 0), 0.9f),
	GINGER_ALE(R.drawable.ginger_ale, 366, 484, 50, Color.rgb(245, 228, 156), 0.9f),
	LEMONADE(R.drawable.lemonade, 399, 484, 50, Color.rgb(255, 255, 255), 0.0f),
	SODA_WATER(R.drawable.soda_water, 432, 484, 50, Color.rgb(255, 255, 255), 0.0f),
	TONIC_WATER(R.drawable.tonic_water, 465, 484, 50, Color.rgb(255, 255, 255), 0.0f),
	CREAM(R.drawable.cream, 498, 489, 50, Color.rgb(255, 255, 255), 1.0f),
	LEMON_JUICE(R.drawable.lemon_juice, 528, 484, 15, Color.rgb(255, 249, 189), 0.4f),
	LIME_JUICE(R.drawable.lime_juice, 561, 484, 15, Color.rgb(211, 249, 188), 0.4f);
	
	private final float defaultXPosition;
	private final float defaultYPosition;
	private final int iconImageResourceId;
	private final int defaultPourVolume;
	/**
	 * Packed by Color.rgb with alpha fixed at 255. The transparency is kept apart as a float,
	 * ranging from 0.0 to 1.0 across the constants.
	 */
	private final int colour;
	private final float transparency;
	/**
	 * Not final and not set by the constructor, so it is null until setDisplayName is called.
	 */
	private String displayName;

	/**
	 * Enum constructors are implicitly private, so only the constants above can call this.
	 */
	Ingredient(int iconImageResourceId, float defaultXPosition, float defaultYPosition,int defaultPourVolume, int colour, float transparency) {
		this.defaultXPosition = defaultXPosition;
		this.defaultYPosition = defaultYPosition;
		this.iconImageResourceId = iconImageResourceId;
		this.defaultPourVolume = defaultPourVolume;
		this.colour = colour;
		this.transparency = transparency;
	}
	
	public float getDefaultXPosition() {
		return defaultXPosition;
	}
	
	public float getDefaultYPosition() {
		return defaultYPosition;
	}

	public int getIconImageResourceId() {
		return iconImageResourceId;
	}

	public int getDefaultPourVolume() {
		return defaultPourVolume;
	}

	public int getColour() {
		return colour;
	}

	public float getTransparency() {
		return transparency;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Changes the name of this constant for the whole process, since the enum holds exactly one
	 * instance per constant.
	 */
	public void setDisplayName(String name) {
		displayName = name;
	}
}
