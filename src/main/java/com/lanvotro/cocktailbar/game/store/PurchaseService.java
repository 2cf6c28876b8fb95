/*
 * Turns Play Billing purchase results into changes to the user's unlocked themes and game modes by
 * matching each purchase's product ids against StoreItem ids. Restored and new purchases add
 * rewards, and the refund pass removes rewards that have no matching purchase.
 * resetBarThemeToDefaultForRevokedRewards then moves the user off a theme they no longer hold. Of
 * these methods, only processPurchase calls saveUnlockedRewards.
 */
package com.lanvotro.cocktailbar.game.store;

import com.android.billingclient.api.Purchase;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;
import com.lanvotro.cocktailbar.game.gameplay.GameMode;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;
import com.lanvotro.cocktailbar.game.options.UserGameOptions;
import com.lanvotro.cocktailbar.playstorebilling.BillingWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PurchaseService {
  public void processRestoredPurchases(List<Purchase> purchases, List<StoreItem<?>> storeItems, UnlockedRewardsRepository userRepository, BillingWrapper billingWrapper){

    purchases.forEach(purchase -> {
      // Pending or otherwise unpurchased entries are skipped entirely, with no unlock and no
      // acknowledgement.
      if(Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()){
        purchase.getProducts().forEach(productId -> {
          Optional<StoreItem<?>> optItem = storeItems.stream().filter(item -> item.getId().equals(productId)).findFirst();
          if(optItem.isPresent()){
            addUnlockedStoreItem(optItem.get(), userRepository);
          }
        });
        // Any purchased entry that is not yet acknowledged gets acknowledged, even when none of
        // its product ids match a store item.
        if(!purchase.isAcknowledged()){
          billingWrapper.acknowledgePurchase(purchase);
        }
      }
    });

  }

  /**
   * Every store item whose id appears in no purchase loses its unlock, whatever the purchase
   * state. For example, purchases listing only the speakeasy id revoke industrial, cosmopolitan
   * and blue lagoon.
   */
  public void processRefundedPurchases(List<Purchase> purchases, List<StoreItem<?>> storeItems, UnlockedRewardsRepository userRepository){
    List<StoreItem<?>> removeItems = new ArrayList<>();
    List<String> purchaseProductIds = new ArrayList<>();
    purchases.forEach(purchase -> purchaseProductIds.addAll(purchase.getProducts()));
    storeItems.forEach(item -> {
      if(!purchaseProductIds.contains(item.getId())){
        removeItems.add(item);
      }
    });
    removeItems.forEach(item -> removeUnlockedStoreItem(item, userRepository));
  }

  /**
   * Returns true after unlocking and saving the matching item's reward; an unknown product id
   * returns false and leaves the repository untouched.
   */
  public boolean processPurchase(String productId, List<StoreItem<?>> storeItems, UnlockedRewardsRepository userRepository){
    boolean success;
    Optional<StoreItem<?>> optItem = storeItems.stream().filter(item -> item.getId().equals(productId)).findFirst();
    if(optItem.isPresent()) {
      if (optItem.get().getItem() instanceof BarStyleTheme) {
        userRepository.getUnlockedThemes().add((BarStyleTheme) optItem.get().getItem());
      }
      if (optItem.get().getItem() instanceof GameMode) {
        userRepository.getUnlockedGameModes().add((GameMode) optItem.get().getItem());
      }
      userRepository.saveUnlockedRewards();
      success = true;
    }else{
      success = false;
    }

    return success;
  }

  public void resetBarThemeToDefaultForRevokedRewards(UnlockedRewardsRepository userRepository, UserGameOptions userGameOptions){
    // A selected theme that is neither unlocked nor CHILLED falls back to DEFAULT; CHILLED is kept
    // even when it is absent from the unlocked set.
    if(!userRepository.getUnlockedThemes().contains(userGameOptions.getStyleTheme())
          && userGameOptions.getStyleTheme() != BarStyleTheme.CHILLED ){
        userGameOptions.setStyleTheme(BarStyleTheme.DEFAULT);
      }
  }

  private void addUnlockedStoreItem(StoreItem<?> item, UnlockedRewardsRepository userRepository){
    if(item.getItem() instanceof BarStyleTheme){
      userRepository.getUnlockedThemes().add((BarStyleTheme) item.getItem());
    }
    if(item.getItem() instanceof GameMode){
      userRepository.getUnlockedGameModes().add((GameMode) item.getItem());
    }
  }

  private void removeUnlockedStoreItem(StoreItem<?> item, UnlockedRewardsRepository userRepository){
    if(item.getItem() instanceof BarStyleTheme){
      userRepository.getUnlockedThemes().remove(item.getItem());
    }
    if(item.getItem() instanceof GameMode){
      userRepository.getUnlockedGameModes().remove(item.getItem());
    }
  }
}
