package com.lanvotro.cocktailbar.game.actions;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.game.HeldItem;

/**
 * The shake, stir or ice the player drags onto a glass.
 */
public class ActionItem extends HeldItem {

    private final ActionType actionType;

    public ActionItem(ActionType actionType, Resources resources) {
        // Starts over its icon, at the type's x in the icon row.
        super(resources, actionType.getIconImageResourceId(), actionType.getX());
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
