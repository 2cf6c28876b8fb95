package com.lanvotro.cocktailbar.game.actions;

import android.content.res.Resources;
import android.graphics.Color;

import com.lanvotro.cocktailbar.components.IconButton;

/**
 * An icon in the row at the bottom of the bar; pressing it picks up its action to drop on a glass.
 */
public class ActionIconButton extends IconButton {

    private final ActionType actionType;

    /**
     * The drawable and the action type are passed separately, so the caller has to keep them
     * matching.
     */
    public ActionIconButton(Resources resources, int drawableId, float x, float y, float width, float height, ActionType actionType) {
        // The same yellow as the action icons on the recipe card.
        super(resources, drawableId, x, y, width, height, Color.rgb(255, 204, 0));
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
