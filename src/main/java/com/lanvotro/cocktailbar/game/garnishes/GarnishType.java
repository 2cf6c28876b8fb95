package com.lanvotro.cocktailbar.game.garnishes;

import com.lanvotro.cocktailbar.R;

/**
 * The garnishes a drink can take.
 */
public enum GarnishType {

	/**
	 * Arguments are the icon and its x in the icon row at y 425, after the glasses and actions;
	 * the last one ends at 605, short of the recipe card at 610.
	 */
	LEMON_SLICE(R.drawable.lemon_action_icon, 343),
	LIME_SLICE(R.drawable.lime_action_icon, 396),
	ORANGE_SLICE(R.drawable.orange_action_icon, 449),
	OLIVE(R.drawable.olive_action_icon, 502),
	/**
	 * Each icon is 53 right of the last, 50 wide with a 3-pixel gap, so a sixth at 608 would end
	 * at 658, over the recipe card.
	 */
	CHERRY(R.drawable.cherry_action_icon, 555);

	private final int iconImageResourceId;
	private final float x;
	/**
	 * Null until setDisplayName runs, as for the other game enums.
	 */
	private String displayName;

	GarnishType(int iconImageResourceId, float x) {
		this.iconImageResourceId = iconImageResourceId;
		this.x = x;
	}

	public int getIconImageResourceId() {
		return iconImageResourceId;
	}

	public float getX() {
		return x;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
