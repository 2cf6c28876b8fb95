/*
 * Builds the fixed catalogue of four purchasable bar themes once, at construction, pairing each
 * StoreItemId string with its BarStyleTheme.
 */
package com.lanvotro.cocktailbar.game.store;

import com.lanvotro.cocktailbar.game.options.BarStyleTheme;

import java.util.ArrayList;
import java.util.List;

public class StoreItemRepository {
  private List<StoreItem<?>> storeItems;

  public StoreItemRepository(){
    loadStoreItems();
  }

  /**
   * Returns the repository's own mutable list, so passing it to the removing service methods
   * changes this catalogue.
   */
  public List<StoreItem<?>> getStoreItems(){
    return storeItems;
  }

  private void loadStoreItems(){
    storeItems = new ArrayList<>();
    storeItems.add(new StoreItem<>(StoreItemId.THEME_INDUSTRIAL.getId(), BarStyleTheme.INDUSTRIAL));
    storeItems.add(new StoreItem<>(StoreItemId.THEME_SPEAKEASY.getId(), BarStyleTheme.SPEAK_EASY));
    storeItems.add(new StoreItem<>(StoreItemId.THEME_COSMOPOLITAN.getId(), BarStyleTheme.COSMOPOLITAN));
    storeItems.add(new StoreItem<>(StoreItemId.THEME_BLUE_LAGOON.getId(), BarStyleTheme.BLUE_LAGOON));
  }
}
