/*
 * Draws a recipe card for the current cocktail. The card is a filled, outlined box holding the
 * name, the glass, one line per ingredient with its amount in ml, and a row of icons for the
 * recipe's actions, garnishes and glass. Icon buttons are built once per enum value in the
 * constructor and repositioned on each draw rather than recreated. Nothing is drawn inside the box
 * until setCocktailRecipe supplies a recipe.
 */
package com.lanvotro.cocktailbar.game.recipeguide;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.components.IconButton;
import com.lanvotro.cocktailbar.game.actions.ActionType;
import com.lanvotro.cocktailbar.game.garnishes.GarnishType;
import com.lanvotro.cocktailbar.game.glasses.GlassType;
import com.lanvotro.cocktailbar.game.recipes.CocktailRecipe;

import java.util.HashMap;
import java.util.Map;

public class RecipeGuide {

    private final Resources resources;
    private CocktailRecipe cocktailRecipe;

    private Map<ActionType, IconButton> actionIconMap;
    private Map<GarnishType, IconButton> garnishIconMap;
    private Map<GlassType, IconButton> glassTypeIconMap;
    private final float xPosition;
    private final float yPosition;

    /**
     * Running cursors are kept as fields because the forEach lambdas in draw cannot update local
     * variables; draw resets each one before use.
     */
    private float xPos;
    private float yPos;

    private final RectF guideBox;
    private final Paint guideBoxOutlinePaint;
    private final Paint guideBoxFillPaint;
    private final Paint cocktailNamePaint;
    private final Paint cocktailGlassPaint;
    private final Paint ingredientPaint;

    public RecipeGuide(final Resources resources) {
        this.resources = resources;
        // Set before the icon maps are loaded, since every icon's y is derived from yPosition.
        this.xPosition = 610;
        this.yPosition = 410;

        this.loadActionIconMap();
        this.loadGarnishIconMap();
        this.loadGlassTypeIconMap();
        // A 180 by 180 box spanning (610, 410) to (790, 590).
        this.guideBox = new RectF(
                xPosition,
                yPosition,
                xPosition + 180,
                yPosition + 180
        );
        this.guideBoxOutlinePaint = new Paint();
        this.guideBoxOutlinePaint.setColor(Color.BLACK);
        this.guideBoxOutlinePaint.setStyle(Paint.Style.STROKE);
        this.guideBoxOutlinePaint.setStrokeWidth(2.5f);
        this.guideBoxOutlinePaint.setAntiAlias(true);
        this.guideBoxFillPaint = new Paint();
        this.guideBoxFillPaint.setColor(Color.rgb(245, 228, 156));
        this.guideBoxFillPaint.setStyle(Paint.Style.FILL);
        this.cocktailNamePaint = new Paint();
        this.cocktailNamePaint.setColor(Color.RED);
        this.cocktailNamePaint.setStrokeWidth(2f);
        this.cocktailNamePaint.setFakeBoldText(true);
        this.cocktailGlassPaint = new Paint();
        this.cocktailGlassPaint.setColor(Color.BLUE);
        this.cocktailGlassPaint.setStrokeWidth(2f);
        this.cocktailGlassPaint.setFakeBoldText(true);
        this.ingredientPaint = new Paint();
        this.ingredientPaint.setColor(Color.BLACK);
        this.ingredientPaint.setStrokeWidth(2f);
        this.ingredientPaint.setFakeBoldText(true);
    }

    public void draw(Canvas canvas) {

        // Fill is drawn first so the outline stays visible on top of it.
        canvas.drawRoundRect(guideBox, 5f, 5f, guideBoxFillPaint);
        canvas.drawRoundRect(guideBox, 5f, 5f, guideBoxOutlinePaint);
        if(cocktailRecipe != null) {
            canvas.drawText(cocktailRecipe.getName().toUpperCase(), xPosition + 5f, yPosition + 15, cocktailNamePaint);
            canvas.drawText(cocktailRecipe.getGlassType().getDisplayName().toUpperCase(), xPosition + 5f, yPosition + 30f,  cocktailGlassPaint);
            // The name sits at y 425 and the glass at 440, so ingredient rows start at 455 and
            // step by 15: 455, 470, and so on, with the seventh at 545, just above the icon row at
            // 561.
            yPos = yPosition + 45f;
            cocktailRecipe.getIngredientMap().keySet()
                            .forEach(ingredient -> {
                                canvas.drawText(ingredient.getDisplayName() + " " + cocktailRecipe.getIngredientMap().get(ingredient) + " (ml)", xPosition + 5f, yPos, ingredientPaint);
                                yPos = yPos + 15f;
                            });
            // Actions and then garnishes share one cursor that starts at x 615 and steps by 30, so
            // with five icons the last starts at 735, just left of the glass icon at 760.
            xPos = xPosition + 5f;
            cocktailRecipe.getActions()
                            .forEach(actionType -> {
                                var actionIconButton = actionIconMap.get(actionType);
                                // There is one IconButton per action type, so a repeated action
                                // reuses it; moving it before each draw places every occurrence
                                // correctly.
                                actionIconButton.setXPosition(xPos);
                                actionIconButton.draw(canvas);
                                xPos = xPos + 30f;
                            });
            cocktailRecipe.getGarnishes()
                    .forEach(garnishType -> {
                        var garnishIconButton = garnishIconMap.get(garnishType);
                        garnishIconButton.setXPosition(xPos);
                        garnishIconButton.draw(canvas);
                        xPos = xPos + 30f;
                    });
            // The glass icon is pinned to x 760 at the right end of the icon row.
            glassTypeIconMap.get(cocktailRecipe.getGlassType()).setXPosition(760);
            glassTypeIconMap.get(cocktailRecipe.getGlassType()).draw(canvas);
        }
    }

    public void setCocktailRecipe(CocktailRecipe cocktailRecipe) {
        this.cocktailRecipe = cocktailRecipe;
    }

    private void loadActionIconMap() {
        this.actionIconMap = new HashMap<>();
        for(ActionType actionType : ActionType.values()) {
            // The x of -1 is only a starting value, since draw sets the real x before every draw.
            // A y of 561 puts the row near the box's bottom edge at 590.
            actionIconMap.put(actionType, new IconButton(resources, actionType.getIconImageResourceId(), -1f, yPosition + 151f, 25f, 25f, Color.rgb(255, 204, 0)));
        }
    }

    private void loadGarnishIconMap() {
        this.garnishIconMap = new HashMap<>();
        for(GarnishType garnishType : GarnishType.values()) {
            garnishIconMap.put(garnishType, new IconButton(resources, garnishType.getIconImageResourceId(), -1f, yPosition + 151f, 25f, 25f, Color.rgb(255, 204, 0)));
        }
    }

    private void loadGlassTypeIconMap() {
        this.glassTypeIconMap = new HashMap<>();
        for(GlassType glassType : GlassType.values()) {
            glassTypeIconMap.put(glassType, new IconButton(resources, glassType.getIconImageResourceId(), -1f, yPosition + 151f, 25f, 25f, Color.rgb(255, 153, 153)));
        }
    }
}
