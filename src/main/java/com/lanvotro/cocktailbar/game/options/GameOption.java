/*
 * Lists the user-settable options, each tied to the Android string resource for its label. The
 * constant names are also written as keys into the options save text.
 */
package com.lanvotro.cocktailbar.game.options;

import com.lanvotro.cocktailbar.R;

public enum GameOption
{
    STYLE_THEME(R.string.theme),
		PLAY_SOUND_EFFECTS(R.string.play_sound_effects),
		SHOW_CUSTOMER_RECIPE_LABEL(R.string.show_customer_recipe_label),
		SHOW_SELECTED_INGREDIENT_LABEL(R.string.show_selected_ingredient_label);

		/**
		 * Holds an R.string id, not the text. Callers must resolve it through Resources to show a
		 * label.
		 */
		private final int displayNameResourceId;

		GameOption(int displayNameResourceId)
		{
			this.displayNameResourceId = displayNameResourceId;
		}

		public int getDisplayNameResourceId()
		{
			return displayNameResourceId;
		}
}
