/*
 * Fixes the look of each selectable bar theme by binding six area styles to each constant:
 * background, bar top, bar front, shelves, shaker and stirrers. Each style is a plain colour, a
 * tiled texture or a two-colour pair, built once when the enum loads. Callers get the theme from
 * the saved options and fetch the style for each area through the getters. The display name is the
 * only mutable part, so it is shared by every user of that constant.
 */
package com.lanvotro.cocktailbar.game.options;

import static com.lanvotro.cocktailbar.game.options.StyleColour.*;

import com.lanvotro.cocktailbar.R;

public enum BarStyleTheme
{
                 //background                   //bar top                       //bar front                    //shelves                      //shaker                              //stirrers
	DEFAULT     (new MonotoneBarStyle(WHITE.getColour()), new MonotoneBarStyle(LIGHT_GREY.getColour()), new MonotoneBarStyle(DARK_GREY.getColour()), new MonotoneBarStyle(DARK_BROWN.getColour()),new TwoToneBarStyle(LIGHT_GREY.getColour(), DARK_GREY.getColour()), new TwoToneBarStyle(LIGHT_GREY.getColour(), DARK_GREY.getColour())),
	/**
	 * Mixes texture and colour styles in one theme. A texture style returns 0 from both colour
	 * getters, so its look comes only from buildPaintFromStyle.
	 */
	CHILLED     (new MonotoneBarStyle(PALE_BLUE.getColour()), new TextureBarStyle(R.drawable.ice_effect_texture), new MonotoneBarStyle(DARK_BLUE.getColour()), new MonotoneBarStyle(PLUM.getColour()),new TwoToneBarStyle(LIGHT_BLUE.getColour(), PLUM.getColour()), new TwoToneBarStyle(LIGHT_BLUE.getColour(), PLUM.getColour())),
	AFTER_HOURS (new MonotoneBarStyle(PALE_GREY.getColour()), new MonotoneBarStyle(LIGHT_BROWN.getColour()), new MonotoneBarStyle(SLATE_GREY.getColour()), new MonotoneBarStyle(WINE_RED.getColour()),new TwoToneBarStyle(WINE_RED.getColour(), SLATE_GREY.getColour()), new TwoToneBarStyle(WINE_RED.getColour(), SLATE_GREY.getColour())),
	TROPICAL    (new MonotoneBarStyle(PALE_YELLOW.getColour()), new MonotoneBarStyle(LIGHT_GREEN.getColour()), new MonotoneBarStyle(DARK_GREEN.getColour()), new MonotoneBarStyle(DARK_ORANGE.getColour()),new TwoToneBarStyle(MID_ORANGE.getColour(), DARK_ORANGE.getColour()), new TwoToneBarStyle(MID_ORANGE.getColour(), DARK_ORANGE.getColour())),
	/**
	 * Two of this theme's areas are textures, and each texture is decoded from its drawable
	 * resource whenever its paint is built.
	 */
	INDUSTRIAL  (new MonotoneBarStyle(ULTRA_PALE_GREY.getColour()), new TextureBarStyle(R.drawable.industrial_texture), new MonotoneBarStyle(OFF_BLACK.getColour()), new TextureBarStyle(R.drawable.metallic_texture),new TwoToneBarStyle(GOLD.getColour(), OFF_BLACK.getColour()), new TwoToneBarStyle(GOLD.getColour(), OFF_BLACK.getColour())),
	/**
	 * The bar front here is a texture style.
	 */
	SPEAK_EASY  (new MonotoneBarStyle(PALE_BROWN.getColour()), new TextureBarStyle(R.drawable.speak_easy_texture), new TextureBarStyle(R.drawable.polishedfloor_texture), new MonotoneBarStyle(OFF_BLACK.getColour()),new TwoToneBarStyle(MID_ORANGE.getColour(), OFF_BLACK.getColour()), new TwoToneBarStyle(MID_ORANGE.getColour(), OFF_BLACK.getColour())),
	COSMOPOLITAN(new MonotoneBarStyle(AQUA_BLUE.getColour()), new MonotoneBarStyle(WINE_RED.getColour()), new TextureBarStyle(R.drawable.cosmo_red_texture), new MonotoneBarStyle(NAVY_BLUE.getColour()),new TwoToneBarStyle(MID_PINK.getColour(), NAVY_BLUE.getColour()), new TwoToneBarStyle(MID_PINK.getColour(), NAVY_BLUE.getColour())),
	/**
	 * The semicolon ends the constant list. New themes must be added before it, with all six
	 * styles in the same order.
	 */
	BLUE_LAGOON (new MonotoneBarStyle(PALE_BLUE.getColour()), new TextureBarStyle(R.drawable.lagoon_texture), new MonotoneBarStyle(LAGOON_BLUE.getColour()), new MonotoneBarStyle(DARK_BLUE.getColour()),new TwoToneBarStyle(MID_BLUE.getColour(), AQUA_BLUE.getColour()), new TwoToneBarStyle(MID_BLUE.getColour(), AQUA_BLUE.getColour()));

	/**
	 * The six style fields are final and set once in the constructor, so a theme's look cannot
	 * change at run time.
	 */
	private final BarStyle backgroundStyle;
	private final BarStyle barTopStyle;
	private final BarStyle barFrontStyle;
	private final BarStyle shelfStyle;
	private final BarStyle shakerStyle;
	private final BarStyle stirrerStyle;
	/**
	 * Not set by the constructor, so it stays null until setDisplayName is called. Because enum
	 * constants are single shared instances, a name set anywhere is seen by every caller.
	 */
	private String displayName;

	/**
	 * Enum constructors are implicitly private; only the constant list above creates themes.
	 */
	BarStyleTheme(BarStyle backgroundStyle, BarStyle barTopStyle, BarStyle barFrontStyle, BarStyle shelfStyle, BarStyle shakerStyle, BarStyle stirrerStyle)
	{
		this.backgroundStyle = backgroundStyle;
		this.barTopStyle = barTopStyle;
		this.barFrontStyle = barFrontStyle;
		this.shelfStyle = shelfStyle;
		this.shakerStyle = shakerStyle;
		this.stirrerStyle = stirrerStyle;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public BarStyle getBackgroundStyle()
	{
		return backgroundStyle;
	}

	public BarStyle getBarTopStyle()
	{
		return barTopStyle;
	}

	public BarStyle getBarFrontStyle()
	{
		return barFrontStyle;
	}

	public BarStyle getShelfStyle()
	{
		return shelfStyle;
	}

	public BarStyle getShakerStyle()
	{
		return shakerStyle;
	}

	public BarStyle getStirrerStyle()
	{
		return stirrerStyle;
	}
}
