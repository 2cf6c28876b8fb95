/*
 * Product id strings for purchasable themes, compared with Play Billing product ids and with
 * purchase product lists.
 */
package com.lanvotro.cocktailbar.game.store;

public enum StoreItemId {
  THEME_INDUSTRIAL("cocktailbar.theme.industrial"),
  THEME_SPEAKEASY("cocktailbar.theme.speakeasy"),
  THEME_COSMOPOLITAN("cocktailbar.theme.cosmopolitan"),
  THEME_BLUE_LAGOON("cocktailbar.theme.bluelagoon");


  private final String id;
  StoreItemId(final String id){
    this.id = id;
  }

  public String getId(){
    return id;
  }
}
