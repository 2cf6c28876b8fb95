package com.lanvotro.cocktailbar.game.actions;

import com.lanvotro.cocktailbar.R;

/**
 * The actions available for mixing a drink.
 */
public enum ActionType {

	/**
	 * Arguments are the icon and its x in the icon row at y 425, after the three glasses.
	 */
	SHAKE(R.drawable.shaker_icon, 184),
	/**
	 * The icons are 53 apart: 50-pixel icons with a 3-pixel gap.
	 */
	STIR(R.drawable.stirer_icon, 237),
	ICE(R.drawable.ice_icon, 290);

	private final int iconImageResourceId;
	private final float x;
	/**
	 * Null until setDisplayName runs, as for the other game enums.
	 */
	private String displayName;

	ActionType(int iconImageResourceId, float x) {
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

	/**
	 * An enum constant has a single instance, so this name is shared by every user of the
	 * constant.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
