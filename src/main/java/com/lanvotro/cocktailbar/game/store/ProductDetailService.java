/*
 * Matches the store's item list against Play Billing product data and against rewards the user
 * already has, trimming the list in place. syncProductDetails drops items that Play Billing did
 * not return, and filterUnownedStoreItems drops items that are already unlocked.
 */
package com.lanvotro.cocktailbar.game.store;

import com.android.billingclient.api.ProductDetails;
import com.lanvotro.cocktailbar.game.context.user.UnlockedRewardsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ProductDetailService {
  public void syncProductDetails(List<StoreItem<?>> storeItems, List<ProductDetails> productDetails){
    // Items are collected first and removed after the loop, because removing from storeItems
    // inside its own forEach would throw ConcurrentModificationException.
    List<StoreItem<?>> removeItems = new ArrayList<>();
    storeItems.forEach(item -> {
      Optional<ProductDetails> productDetailsOptional = productDetails.stream()
              .filter(prod ->prod.getProductId().equals(item.getId())).findFirst();
      if(productDetailsOptional.isPresent()){
        item.setProductDetails(productDetailsOptional.get());
      }else{
        removeItems.add(item);
      }
    });
    storeItems.removeAll(removeItems);

  }

  /**
   * Removes items whose reward is already unlocked, so only rewards the user lacks stay in the
   * list.
   */
  public void filterUnownedStoreItems(List<StoreItem<?>> storeItems, UnlockedRewardsRepository userRepository){
    List<StoreItem<?>> removeItems = new ArrayList<>();
    userRepository.getUnlockedThemes().forEach(theme -> {
      Optional<StoreItem<?>> optItem = storeItems.stream().filter(item -> item.getItem().equals(theme)).findFirst();
      optItem.ifPresent(removeItems::add);
    });
    userRepository.getUnlockedGameModes().forEach(gameMode -> {
      Optional<StoreItem<?>> optItem = storeItems.stream().filter(item -> item.getItem().equals(gameMode)).findFirst();
      optItem.ifPresent(removeItems::add);
    });
    storeItems.removeAll(removeItems);
  }
}
