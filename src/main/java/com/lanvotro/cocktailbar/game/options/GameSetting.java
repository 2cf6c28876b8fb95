package com.lanvotro.cocktailbar.game.options;

/**
 * One user option: which option it is and its current value, starting at the default.
 */
public class GameSetting<T>
{
	/**
	 * Fixed for the life of the setting; only the value changes afterwards.
	 */
	private final GameOption gameOption;
	private T settingValue;

	public GameSetting(GameOption gameOption, T defaultValue)
	{
		this.gameOption = gameOption;
		this.settingValue = defaultValue;
	}

	public T getSettingValue()
	{
		return settingValue;
	}

	public void setSettingValue(T settingValue)
	{
		this.settingValue = settingValue;
	}
}
