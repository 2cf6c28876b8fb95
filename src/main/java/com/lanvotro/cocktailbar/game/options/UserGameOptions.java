/*
 * Holds the player's current options, each as a GameSetting paired with its GameOption key and an
 * initial value. Getters and setters pass straight through to the settings. getSaveString writes
 * every option as a key:value line for saving.
 */
package com.lanvotro.cocktailbar.game.options;

import static com.lanvotro.cocktailbar.game.options.BarStyleTheme.DEFAULT;
import static com.lanvotro.cocktailbar.game.options.GameOption.*;
import static java.lang.Boolean.TRUE;

public class UserGameOptions
{
	/**
	 * Starts on the DEFAULT theme, with all three flags starting true.
	 */
	private final GameSetting<BarStyleTheme> styleTheme = new GameSetting<>(STYLE_THEME, DEFAULT);
	private final GameSetting<Boolean> playSoundEffects = new GameSetting<>(PLAY_SOUND_EFFECTS, TRUE);
	private final GameSetting<Boolean> showCustomerRecipeLabel = new GameSetting<>(SHOW_CUSTOMER_RECIPE_LABEL, TRUE);
	private final GameSetting<Boolean> showSelectedIngredientLabel = new GameSetting<>(SHOW_SELECTED_INGREDIENT_LABEL, TRUE);

	public BarStyleTheme getStyleTheme()
	{
		return styleTheme.getSettingValue();
	}

	public Boolean isPlaySoundEffects()
	{
		return playSoundEffects.getSettingValue();
	}

	public Boolean isShowCustomerRecipeLabel()
	{
		return showCustomerRecipeLabel.getSettingValue();
	}

	public Boolean isShowSelectedIngredientLabel()
	{
		return showSelectedIngredientLabel.getSettingValue();
	}

	public String getSaveString()
	{
		// Writes one KEY:value line per option, using each enum's name and Boolean's "true" or
		// "false". With the initial values the first line is STYLE_THEME:DEFAULT. Each value must
		// be non-null, since toString is called on it.
		String returnString = STYLE_THEME + ":" + styleTheme.getSettingValue().toString() + "\n";
		returnString = returnString + PLAY_SOUND_EFFECTS + ":" + playSoundEffects.getSettingValue().toString() + "\n";
		returnString = returnString + SHOW_CUSTOMER_RECIPE_LABEL + ":" + showCustomerRecipeLabel.getSettingValue().toString() + "\n";
		returnString = returnString + SHOW_SELECTED_INGREDIENT_LABEL + ":" + showSelectedIngredientLabel.getSettingValue().toString() + "\n";
		// The string ends with a trailing newline after the last option.
		return returnString;
	}

	public void setStyleTheme(BarStyleTheme styleTheme)
	{
		this.styleTheme.setSettingValue(styleTheme);
	}

	public void setPlaySoundEffects(Boolean playSoundEffects)
	{
		this.playSoundEffects.setSettingValue(playSoundEffects);
	}

	/**
	 * The setter names differ from their getter pair (isShowCustomerRecipeLabel). Both refer to
	 * the same setting.
	 */
	public void setShowRecipeLabels(Boolean showCustomerRecipeLabel)
	{
		this.showCustomerRecipeLabel.setSettingValue(showCustomerRecipeLabel);
	}

	public void setShowIngredientLabels(Boolean showSelectedIngredientLabel)
	{
		this.showSelectedIngredientLabel.setSettingValue(showSelectedIngredientLabel);
	}
}
