/*
 * Draws one store item as a 300 by 400 outlined card: name, separator, a type-specific preview,
 * separator, price. setStoreItem measures the text and picks the preview renderer once, so draw
 * only paints. Before any item is set, draw shows just the empty outline.
 */
package com.lanvotro.cocktailbar.game.store;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class StoreItemViewer {
  private final StoreRendererFactory storeRendererFactory;
  private final float xPosition;
  private final float yPosition;
  /**
   * Filled in setStoreItem and read by draw to centre the name and price.
   */
  private final Rect nameTextBounds = new Rect();
  private final Rect priceTextBounds = new Rect();
  private final Paint linePaint;
  private Paint outlinePaint;
  private Paint boldTextPaint;
  private StoreItem<?> storeItem;
  private StoreRenderer storeRenderer;

  public StoreItemViewer(Resources resources, float x, float y){
    xPosition = x;
    yPosition = y;
    storeRendererFactory = new StoreRendererFactory(resources, x, y);
    createOutlinePaint();
    createBoldTextPaint();
    linePaint = new Paint();
    linePaint.setColor(Color.WHITE);

  }

  public void draw(Canvas canvas){
    canvas.drawRect(xPosition, yPosition, xPosition + 300, yPosition + 400, outlinePaint);
    if(storeItem != null){
      // Text x is centred within an 800-wide span starting at zero, independent of xPosition; a
      // name 120 wide lands at (800 - 120) / 2 = 340.
      canvas.drawText(storeItem.getName(), (800 - nameTextBounds.width()) / 2f, yPosition + 25, boldTextPaint);
      canvas.drawLine(xPosition + 10, yPosition + 40, xPosition + 290, yPosition + 40, linePaint);
      // Items that are not themes get no renderer from the factory, so their card has no preview.
      if(storeRenderer != null){
        storeRenderer.draw(canvas);
      }
      canvas.drawLine(xPosition + 10, yPosition + 360, xPosition + 290, yPosition + 360, linePaint);
      canvas.drawText(storeItem.getPrice(), (800 - priceTextBounds.width()) / 2f, yPosition + 385,  boldTextPaint);
    }
  }

  public void setStoreItem(StoreItem<?> item){
    storeItem = item;
    // Measuring here requires the item's name and price to be non-null strings.
    boldTextPaint.getTextBounds(item.getName(),0, item.getName().length(), nameTextBounds);
    boldTextPaint.getTextBounds(item.getPrice(),0, item.getPrice().length(), priceTextBounds);
    storeRenderer = storeRendererFactory.getStoreRenderer(item);
  }

  private void createOutlinePaint(){
    outlinePaint = new Paint();
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeWidth(1.5f);
    outlinePaint.setColor(Color.WHITE);
    outlinePaint.setAntiAlias(true);
  }

  private void createBoldTextPaint(){
    boldTextPaint = new Paint();
    boldTextPaint.setTextSize(20f);
    boldTextPaint.setColor(Color.WHITE);
    boldTextPaint.setFakeBoldText(true);
    boldTextPaint.setTextAlign(Paint.Align.LEFT);
    boldTextPaint.setAntiAlias(true);
  }

}
