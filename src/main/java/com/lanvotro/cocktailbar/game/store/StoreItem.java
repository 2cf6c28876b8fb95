package com.lanvotro.cocktailbar.game.store;

import com.android.billingclient.api.ProductDetails;

/**
 * Something for sale, such as a bar theme, with the billing product id it is sold under. Its name
 * and price come from the product details, so those must be set before either is read.
 */
public class StoreItem<T> {
  private final String productId;
  private final T item;
  /**
   * Null until setProductDetails runs; getName and getPrice dereference it, so they fail before
   * then.
   */
  private ProductDetails productDetails;

  public StoreItem(String productId, T item){
    this.productId = productId;
    this.item = item;
  }

  public String getId(){
    return productId;
  }

  public T getItem(){
    return item;
  }

  public ProductDetails getProductDetails(){
    return productDetails;
  }

  public void setProductDetails(ProductDetails productDetails){
    this.productDetails = productDetails;
  }

  public String getName(){
    return productDetails.getName();
  }

  /**
   * The formatted one-time purchase price, for example "$0.99".
   */
  public String getPrice(){
    // Needs a one-time purchase offer, which in-app products carry.
    return productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
  }
}
