package com.lanvotro.cocktailbar.game.glasses;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;

/**
 * A glass on the bar with its own shaker and stirrer. The base draws a straight-sided glass whose
 * contents fill from the bottom up; subclasses with another shape override the shape methods and
 * draw. Positions are the top-left corner of the glass.
 */
public abstract class AbstractGlass
{
    // DrawnShaker's body reaches 85 pixels below its y position.
    private static final float SHAKER_BODY_HEIGHT = 85f;
    /**
     * With the 85-pixel shaker body this puts the shaker at y 305.
     */
    private static final float BAR_TOP_Y = 390f;
    // Even a clear liquid such as vodka keeps this much opacity, so a poured glass never looks empty.
    private static final float MIN_CONTENT_OPACITY = 0.15f;

    protected final float WIDTH;
    protected final float HEIGHT;
    protected final AbstractShaker shaker;
    protected final AbstractStirrer stirrer;

    /**
     * Set by subclasses; left at 0, addContents clamps every pour to 0 and the glass stays empty.
     */
    protected int maxVolume;
    /**
     * Pixels per unit of volume, set by subclasses; if maxVolume times this passes HEIGHT the
     * liquid is drawn above the rim.
     */
    protected float pixelVolumeConstant;
    /**
     * Never above maxVolume, while the colour mix below keeps counting every pour.
     */
    protected int currentVolume;
    protected float currentXPosition;
    protected float currentYPosition;
    protected RectF boundingBox;

    protected boolean showIce;
    protected Bitmap iceImage;
    protected Paint icePaint;

    protected boolean showLemon;
    protected boolean showLime;
    protected boolean showOrange;
    protected boolean showCherry;
    protected boolean showOlive;

    protected Paint lemonFillPaint;
    protected Paint limeFillPaint;
    protected Paint orangeFillPaint;
    protected Paint cherryPaint;
    protected Paint olivePaint;
    protected Paint outlinePaint;
    protected Paint backgroundPaint;
    protected Paint contentPaint;
    protected Paint contentTopPaint;
    protected Path contentTopPath;

    private Path glassShapePath;
    private Path contentShapePath;

    // The running mix of everything poured, each channel weighted by volume.
    private int mixedVolume;
    /**
     * Kept as floats so repeated pours lose nothing to rounding; rounded only when the paint is
     * set.
     */
    private float mixedRed;
    private float mixedGreen;
    private float mixedBlue;
    private float mixedOpacity;

    /**
     * Subclasses that set maxVolume or a new bounding box after this constructor must have their
     * shapes built again, with update, before the glass is drawn or tested.
     */
    public AbstractGlass(float x, float y, float width, float height, AbstractShaker shaker, AbstractStirrer stirrer)
    {
        this.currentXPosition = x;
        this.currentYPosition = y;
        this.WIDTH = width;
        this.HEIGHT = height;
        this.shaker = shaker;
        this.stirrer = stirrer;

        // The stirrer needs the glass position and size before showStirrer works out where to
        // stand.
        stirrer.setXPosition(x);
        stirrer.setYPosition(y);
        stirrer.setGlassWidth(width);
        stirrer.setGlassHeight(height);
        // Stands the shaker's body on the bar top, where every glass is placed.
        shaker.setYPosition(BAR_TOP_Y - SHAKER_BODY_HEIGHT);

        boundingBox = new RectF();
        createPaints();
        // This calls the overridable shape methods before any subclass constructor body runs, so
        // subclass fields they read are still at their defaults.
        initiateShapeObjects();
    }

    /**
     * While the shaker shows, only the shaker is drawn; the glass is hidden inside it.
     */
    public void draw(Canvas canvas)
    {
        // Nothing else of the glass, its stirrer or garnishes is drawn meanwhile.
        if (shaker.isShowShaker())
        {
            shaker.draw(canvas);
            return;
        }

        //Fill Glass
        canvas.drawPath(glassShapePath, backgroundPaint);

        //Draw Stirrer
        if (stirrer.isShowStirrer())
        {
            stirrer.draw(canvas);
        }

        //Ice
        if (showIce)
        {
            // loadIceImage must have run before showIce, as iceImage is null until then; the image
            // is drawn from the glass's top-left.
            canvas.drawBitmap(iceImage, currentXPosition, currentYPosition, icePaint);
        }

        //Garnishes: slices sit on the left rim, cherry and olive on the right rim.
        if (showOrange)
        {
            // A start of 180 and sweep of 180 draw the upper half of the oval, closed through its
            // centre, so each slice is a half-disc; the orange's centre sits at x + 6.25, y +
            // 10.25.
            canvas.drawArc(currentXPosition - 15.5f, currentYPosition - 7.5f, currentXPosition + 28, currentYPosition + 28, 180, 180, true, orangeFillPaint);
            canvas.drawArc(currentXPosition - 15.5f, currentYPosition - 7.5f, currentXPosition + 28, currentYPosition + 28, 180, 180, true, outlinePaint);
        }
        if (showLemon)
        {
            // Slices are drawn largest first, orange, lemon, lime, so a smaller one stays in
            // front.
            canvas.drawArc(currentXPosition - 13.5f, currentYPosition - 5.5f, currentXPosition + 25, currentYPosition + 25, 180, 180, true, lemonFillPaint);
            canvas.drawArc(currentXPosition - 13.5f, currentYPosition - 5.5f, currentXPosition + 25, currentYPosition + 25, 180, 180, true, outlinePaint);
        }
        if (showLime)
        {
            canvas.drawArc(currentXPosition - 10.5f, currentYPosition - 2.5f, currentXPosition + 22, currentYPosition + 18, 180, 180, true, limeFillPaint);
            canvas.drawArc(currentXPosition - 10.5f, currentYPosition - 2.5f, currentXPosition + 22, currentYPosition + 18, 180, 180, true, outlinePaint);
        }
        if (showCherry)
        {
            // A 15-pixel circle centred on the right rim; the 10-pixel olive drawn after it stays
            // in front.
            canvas.drawOval(currentXPosition + WIDTH - 7.5f, currentYPosition - 7.5f, currentXPosition + WIDTH + 7.5f, currentYPosition + 7.5f, cherryPaint);
            canvas.drawOval(currentXPosition + WIDTH - 7.5f, currentYPosition - 7.5f, currentXPosition + WIDTH + 7.5f, currentYPosition + 7.5f, outlinePaint);
        }
        if (showOlive)
        {
            canvas.drawOval(currentXPosition + WIDTH - 5f, currentYPosition - 5f, currentXPosition + WIDTH + 5f, currentYPosition + 5f, olivePaint);
            canvas.drawOval(currentXPosition + WIDTH - 5f, currentYPosition - 5f, currentXPosition + WIDTH + 5f, currentYPosition + 5f, outlinePaint);
        }

        //Draw Contents
        canvas.drawPath(contentShapePath, contentPaint);
        // Contents come after the ice and garnishes, so the translucent liquid tints them, and the
        // outline drawn last stays on top.
        canvas.drawPath(contentTopPath, contentTopPaint);

        //Draw Glass Outline
        canvas.drawPath(glassShapePath, outlinePaint);
    }

    /**
     * Moves the glass so its top-left corner is at (x, y) and rebuilds its shapes and bounding box.
     * The stirrer follows; the shaker keeps the x it was made with.
     */
    public void update(float x, float y)
    {
        currentXPosition = x;
        currentYPosition = y;
        stirrer.setXPosition(x);
        stirrer.setYPosition(y);
        createShapeObject();
        createContentShapeObject();
    }

    /**
     * Fills the glass by volume, never past maxVolume, and mixes the colour of the contents: each
     * channel and the opacity are averaged over everything poured, weighted by volume. A
     * transparency of 0 is a clear liquid and 1 an opaque one.
     */
    public void addContents(int colour, float transparency, int volume)
    {
        // A volume of 0 or less is ignored; this also keeps totalVolume from being 0 on an empty
        // glass.
        if (volume <= 0)
        {
            return;
        }
        float totalVolume = mixedVolume + volume;
        mixedRed = (mixedRed * mixedVolume + Color.red(colour) * volume) / totalVolume;
        mixedGreen = (mixedGreen * mixedVolume + Color.green(colour) * volume) / totalVolume;
        mixedBlue = (mixedBlue * mixedVolume + Color.blue(colour) * volume) / totalVolume;
        // For example 50 units at transparency 1 and 50 at 0 give (50 * 1 + 50 * 0.15) / 100 =
        // 0.575 opacity.
        mixedOpacity = (mixedOpacity * mixedVolume + Math.max(transparency, MIN_CONTENT_OPACITY) * volume) / totalVolume;
        mixedVolume += volume;

        currentVolume = Math.min(maxVolume, currentVolume + volume);

        // 0.575 opacity gives alpha 147 and a surface line of 211; the line is capped at 255.
        int alpha = Math.round(mixedOpacity * 255);
        int red = Math.round(mixedRed);
        int green = Math.round(mixedGreen);
        int blue = Math.round(mixedBlue);
        contentPaint.setColor(Color.argb(alpha, red, green, blue));
        // The surface line is a little stronger than the body of the drink.
        contentTopPaint.setColor(Color.argb(Math.min(255, alpha + 64), red, green, blue));

        createContentShapeObject();
    }

    public RectF getBoundingBox()
    {
        // This is the glass's own rectangle, reset by every update, not a copy.
        return boundingBox;
    }

    public float getXPosition()
    {
        return currentXPosition;
    }

    public float getYPosition()
    {
        return currentYPosition;
    }

    public void showIce()
    {
        showIce = true;
    }

    public void showLemon()
    {
        showLemon = true;
    }

    public void showLime()
    {
        showLime = true;
    }

    public void showOrange()
    {
        showOrange = true;
    }

    public void showOlive()
    {
        showOlive = true;
    }

    public void showCherry()
    {
        showCherry = true;
    }

    public void showShakerAnimation()
    {
        shaker.showShaker();
        // DrawnShaker has no paths until updateDrawable, so they are built before the next draw.
        shaker.updateDrawable();
    }

    public void showStirrerAnimation()
    {
        stirrer.showStirrer();
        // As with the shaker, the stirrer's shapes must exist before it is first drawn.
        stirrer.updateDrawable();
    }

    public boolean isShowShakerAnimation()
    {
        return shaker.isShowShaker();
    }

    public boolean isShowStirrerAnimation()
    {
        return stirrer.isShowStirrer();
    }

    /**
     * Runs the shaker or stirrer for the elapsed seconds; each hides itself when its time is up.
     */
    public void updateAction(float seconds)
    {
        // Both may run in the same call if both are showing.
        if (shaker.isShowShaker())
        {
            shaker.update(seconds);
        }
        if (stirrer.isShowStirrer())
        {
            stirrer.update(seconds);
        }
    }

    /**
     * Subclasses create their own paths first and then call this, since building the shapes
     * uses them.
     */
    protected void initiateShapeObjects()
    {
        glassShapePath = new Path();
        contentShapePath = new Path();
        contentTopPath = new Path();
        // The paths must exist before these run, since both reset them.
        createShapeObject();
        createContentShapeObject();
    }

    /**
     * Open at the top: down the left side, across the base and up the right side.
     */
    protected void createShapeObject()
    {
        // Reset so each update redraws the outline rather than adding to it.
        glassShapePath.reset();
        glassShapePath.moveTo(currentXPosition, currentYPosition);
        glassShapePath.lineTo(currentXPosition, currentYPosition + HEIGHT);
        glassShapePath.lineTo(currentXPosition + WIDTH, currentYPosition + HEIGHT);
        // Left open so the outline draws no line across the rim; the fill still covers the whole
        // glass, as a fill closes the path.
        glassShapePath.lineTo(currentXPosition + WIDTH, currentYPosition);

        // A subclass that overrides this must set the box itself, as nothing else does.
        boundingBox.set(currentXPosition, currentYPosition, currentXPosition + WIDTH, currentYPosition + HEIGHT);
    }

    protected void createContentShapeObject()
    {
        // Pixel height of the liquid, for example 150 units * 0.183 = 27.5 pixels.
        float height = currentVolume * pixelVolumeConstant;
        // For example y 250, HEIGHT 100 and 27.5 pixels of liquid give a surface at 322.5.
        float surfaceY = currentYPosition + HEIGHT - height;

        contentShapePath.reset();
        contentShapePath.addRect(currentXPosition, surfaceY, currentXPosition + WIDTH, currentYPosition + HEIGHT, Path.Direction.CW);

        contentTopPath.reset();
        contentTopPath.moveTo(currentXPosition, surfaceY);
        contentTopPath.lineTo(currentXPosition + WIDTH, surfaceY);
    }

    protected void loadIceImage(Resources resources, int imageResourceId, int width, int height)
    {
        // Scaled once when loaded, so draw never rescales; width and height are chosen by the
        // subclass.
        iceImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, imageResourceId), width, height, true);
    }

    private void createPaints()
    {
        outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(2.5f);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setAntiAlias(true);

        // A pale blue at alpha 90 of 255, so the bar shows through the empty glass.
        backgroundPaint = createFillPaint(Color.argb(90, 225, 245, 255));
        // Nothing is poured yet, so the contents are invisible until addContents sets a colour.
        contentPaint = createFillPaint(Color.TRANSPARENT);

        contentTopPaint = new Paint();
        contentTopPaint.setStyle(Paint.Style.STROKE);
        contentTopPaint.setStrokeWidth(2f);
        contentTopPaint.setColor(Color.TRANSPARENT);
        contentTopPaint.setAntiAlias(true);

        icePaint = new Paint();
        icePaint.setAntiAlias(true);
        // Alpha 200 of 255 lets the glass show a little through the ice.
        icePaint.setAlpha(200);

        lemonFillPaint = createFillPaint(Color.rgb(255, 240, 60));
        limeFillPaint = createFillPaint(Color.rgb(140, 220, 40));
        orangeFillPaint = createFillPaint(Color.rgb(255, 150, 0));
        cherryPaint = createFillPaint(Color.rgb(200, 0, 30));
        olivePaint = createFillPaint(Color.rgb(128, 128, 0));
    }

    private Paint createFillPaint(int colour)
    {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colour);
        paint.setAntiAlias(true);
        return paint;
    }
}
