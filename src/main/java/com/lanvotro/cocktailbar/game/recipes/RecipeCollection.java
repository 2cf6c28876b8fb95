/*
 * Ties each recipe set to the raw XML resource that CocktailRecipeRepository parses for it, and
 * carries a settable display name.
 */
package com.lanvotro.cocktailbar.game.recipes;

import com.lanvotro.cocktailbar.R;

public enum RecipeCollection {

    CHALLENGE_CLASSIC (R.raw.classic_challenge_recipes),
    FREEPLAY ( R.raw.free_play_recipes);

    /**
     * Enum constants are single shared instances, so setting this name changes it for every holder
     * of that constant.
     */
    private String displayName;

    private int xmlResourceId;

    RecipeCollection(int xmlResourceId) {
        this.xmlResourceId = xmlResourceId;
    }

    public int getXmlResourceId() {
        return xmlResourceId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
