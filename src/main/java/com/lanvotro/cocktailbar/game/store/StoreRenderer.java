/*
 * Paints a store item's preview between the card's two separator lines.
 */
package com.lanvotro.cocktailbar.game.store;

import android.graphics.Canvas;

public interface StoreRenderer {
  void draw(Canvas canvas);
}
