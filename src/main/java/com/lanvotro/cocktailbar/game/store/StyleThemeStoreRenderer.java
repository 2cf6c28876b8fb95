/*
 * Previews a bar theme as four overlapping swatches plus a shaker and stirrer built from the
 * theme's styles. The constructor builds every Paint and shape from the theme once, so draw only
 * issues canvas calls in a fixed back-to-front order.
 */
package com.lanvotro.cocktailbar.game.store;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.shaker.ShakerFactory;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;
import com.lanvotro.cocktailbar.game.glasses.stirrer.StirrerFactory;
import com.lanvotro.cocktailbar.game.options.BarStyleTheme;

class StyleThemeStoreRenderer implements StoreRenderer {
  private final RectF backgroundRect;
  private final RectF shelfRect;
  private final RectF barTopRect;
  private final RectF barFrontRect;
  private Paint outlinePaint;
  private Paint backgroundPaint;
  private Paint barTopPaint;
  private Paint barFrontPaint;
  private Paint shelfPaint;
  private final AbstractShaker shaker;
  private final AbstractStirrer stirrer;

  /**
   * The Paint objects must exist before the theme styles are applied to them, so the create calls
   * come first.
   */
  public StyleThemeStoreRenderer(Resources resources, float x, float y, BarStyleTheme theme){
    createOutlinePaint();
    createBackgroundPaint();
    createBarTopPaint();
    createBarFrontPaint();
    createShelfPaint();
    // Each theme style configures its matching Paint, so background, shelf, bar top and bar front
    // can differ per theme.
    theme.getBackgroundStyle().buildPaintFromStyle(backgroundPaint, resources);
    theme.getBarTopStyle().buildPaintFromStyle(barTopPaint, resources);
    theme.getBarFrontStyle().buildPaintFromStyle(barFrontPaint, resources);
    theme.getShelfStyle().buildPaintFromStyle(shelfPaint, resources);
    // Swatches are 70 by 100 and step 50 apart, so each overlaps the next by 20. With x = 250 and
    // y = 100, the background oval spans 290 to 360 across and 170 to 270 down.
    backgroundRect = new RectF(40 + x, 70+y, 110 + x, 170 + y );
    shelfRect = new RectF(90 + x, 70+y, 160 + x, 170 + y );
    barTopRect = new RectF(140 + x, 70+y, 210 + x, 170 + y );
    barFrontRect = new RectF(190 + x, 70+y, 260 + x, 170 + y );
    ShakerFactory shakerFactory = new ShakerFactory(theme.getShakerStyle());
    StirrerFactory stirrerFactory = new StirrerFactory(theme.getStirrerStyle());
    // The shaker and stirrer use fixed canvas coordinates rather than x and y, so their place does
    // not follow the card position.
    shaker = shakerFactory.getShaker(325f);
    shaker.setYPosition(345f);
    shaker.updateDrawable();
    stirrer = stirrerFactory.getStirrer(0f);
    stirrer.setTopYPosition(315f);
    stirrer.setCentreXPosition(450f);
    stirrer.updateDrawable();

  }

  @Override
  public void draw(Canvas canvas){
    // Each fill is drawn before its outline so the black border stays visible. Later swatches are
    // painted over the overlapping edge of earlier ones.
    canvas.drawOval(backgroundRect, backgroundPaint);
    canvas.drawOval(backgroundRect, outlinePaint);
    canvas.drawOval(shelfRect, shelfPaint);
    canvas.drawOval(shelfRect, outlinePaint);
    canvas.drawOval(barTopRect, barTopPaint);
    canvas.drawOval(barTopRect, outlinePaint);
    canvas.drawOval(barFrontRect, barFrontPaint);
    canvas.drawOval(barFrontRect, outlinePaint);
    // The shaker and stirrer come last so they sit above the swatches.
    shaker.draw(canvas);
    stirrer.draw(canvas);
  }

  /**
   * A single black stroke 2.5 wide is shared by all four swatch borders.
   */
  private void createOutlinePaint(){
    outlinePaint = new Paint();
    outlinePaint.setStyle(Paint.Style.STROKE);
    outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    outlinePaint.setStrokeWidth(2.5f);
    outlinePaint.setColor(Color.BLACK);
    outlinePaint.setAntiAlias(true);
  }

  /**
   * Left with default settings, unlike the other fill paints, which enable anti-aliasing before
   * the theme style is applied.
   */
  private void createBackgroundPaint(){
    backgroundPaint = new Paint();
  }

  private void createBarTopPaint(){
    barTopPaint = new Paint();
    barTopPaint.setAntiAlias(true);
  }

  private void createBarFrontPaint(){
    barFrontPaint = new Paint();
    barFrontPaint.setAntiAlias(true);
  }

  private void createShelfPaint(){
    shelfPaint = new Paint();
    shelfPaint.setAntiAlias(true);
  }
}
