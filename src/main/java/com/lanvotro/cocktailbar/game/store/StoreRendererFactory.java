/*
 * Chooses a preview renderer for a store item and hands it the card position given at
 * construction.
 */
package com.lanvotro.cocktailbar.game.store;

import android.content.res.Resources;

import com.lanvotro.cocktailbar.game.options.BarStyleTheme;

public class StoreRendererFactory {
  private final Resources resources;
  private final float xPosition;
  private final float yPosition;
  public StoreRendererFactory(Resources resources, float x, float y){
    this.resources = resources;
    xPosition = x;
    yPosition = y;
  }

  public StoreRenderer getStoreRenderer(StoreItem<?> item){
    // Only BarStyleTheme items get a renderer; any other item returns null, which callers must
    // check.
    StoreRenderer renderer = null;
    if(item.getItem() instanceof BarStyleTheme){
      renderer = new StyleThemeStoreRenderer(resources, xPosition, yPosition, (BarStyleTheme) item.getItem());
    }
    return renderer;
  }
}
