/*
 * Renders a martini glass as an inverted triangular bowl on a stem with a foot, with its liquid as
 * a smaller triangle growing up from the bowl's bottom point. The constructor sets volume and
 * scale, initiateShapeObjects allocates the paths, createShapeObject rebuilds the outline and
 * bounding box from the current position, and createContentShapeObject rebuilds the liquid from
 * currentVolume. draw paints those paths back to front, handing the whole frame to the parent's
 * draw while the shaker is showing.
 */
package com.lanvotro.cocktailbar.game.glasses;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanvotro.cocktailbar.R;
import com.lanvotro.cocktailbar.game.glasses.shaker.AbstractShaker;
import com.lanvotro.cocktailbar.game.glasses.stirrer.AbstractStirrer;

public class MartiniGlass extends AbstractGlass
{
    private Path glassShapePath;
    private Path stemPath;
    private Path contentShapePath;

    public MartiniGlass(float xPosition, AbstractShaker shaker, AbstractStirrer stirrer, Resources resources)
    {
        // The glass is placed 20 pixels left of the requested x, and the stirrer is moved by the
        // same amount on the next line so it lines up with the shifted glass.
        super(xPosition - 20, 305, 80, 40, shaker, stirrer);
        stirrer.setXPosition(xPosition - 20);
        maxVolume = 200;
        // Pixels of liquid height per unit of volume; with a HEIGHT of 40 this is 36 / 200 = 0.18,
        // so a full 200 units rises 36 pixels and stops 4 short of the rim.
        pixelVolumeConstant = (HEIGHT - 4f) / maxVolume;

        loadIceImage(resources, R.drawable.martini_ice, 80, 40);

        // Filled in by createShapeObject to cover only the bowl, not the stem.
        boundingBox = new RectF();
    }

    @Override
    protected void initiateShapeObjects()
    {
        // These paths must exist before createShapeObject and createContentShapeObject call reset
        // on them.
        glassShapePath = new Path();
        stemPath = new Path();
        contentShapePath = new Path();
        super.initiateShapeObjects();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // While the shaker is showing, the parent's draw handles the frame and none of the glass
        // drawing below runs.
        if (this.shaker.isShowShaker())
        {
            super.draw(canvas);
            return;
        }

        //Fill Glass
        canvas.drawPath(glassShapePath, backgroundPaint);

        //Draw Stirrer
        if (this.stirrer.isShowStirrer())
        {
            this.stirrer.draw(canvas);
        }

        //Ice
        if (showIce)
        {
            canvas.drawBitmap(iceImage, currentXPosition, currentYPosition, icePaint);
        }

        //Garnishes
        if (showOrange)
        {
            // Start 180 with sweep 180 and useCenter true draws the top half of the oval as a
            // closed wedge, a half-slice near the rim's left corner; the fill goes first and the
            // outline second so the stroke stays visible.
            canvas.drawArc(currentXPosition - 15.5f, currentYPosition - 7.5f, currentXPosition + 28, currentYPosition + 28, 180, 180, true, orangeFillPaint);
            canvas.drawArc(currentXPosition - 15.5f, currentYPosition - 7.5f, currentXPosition + 28, currentYPosition + 28, 180, 180, true, outlinePaint);
        }
        if (showLemon)
        {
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
            // Cherry and olive are circles of radius 7.5 and 5 centred on the rim's right corner.
            canvas.drawOval(currentXPosition + WIDTH - 7.5f, currentYPosition - 7.5f, currentXPosition + WIDTH + 7.5f, currentYPosition + 7.5f, cherryPaint);
            canvas.drawOval(currentXPosition + WIDTH - 7.5f, currentYPosition - 7.5f, currentXPosition + WIDTH + 7.5f, currentYPosition + 7.5f, outlinePaint);
        }
        if (showOlive)
        {
            canvas.drawOval(currentXPosition + WIDTH - 5f, currentYPosition - 5f, currentXPosition + WIDTH + 5f, currentYPosition + 5f, olivePaint);
            canvas.drawOval(currentXPosition + WIDTH - 5f, currentYPosition - 5f, currentXPosition + WIDTH + 5f, currentYPosition + 5f, outlinePaint);
        }

        //Draw Contents
        canvas.drawPath(contentTopPath, contentTopPaint);
        // Contents are painted after the ice and garnishes, and the outline after everything, so
        // the glass edges lie on top.
        canvas.drawPath(contentShapePath, contentPaint);

        //Draw Glass Outline
        canvas.drawPath(glassShapePath, outlinePaint);
        canvas.drawPath(stemPath, outlinePaint);
    }

    @Override
    protected void createShapeObject()
    {
        glassShapePath.reset();
        stemPath.reset();

        // The bowl is a triangle from the two top corners down to the bottom centre point.
        glassShapePath.moveTo(currentXPosition , currentYPosition);
        glassShapePath.lineTo(currentXPosition + WIDTH, currentYPosition);
        glassShapePath.lineTo(currentXPosition + WIDTH / 2, currentYPosition + HEIGHT);
        glassShapePath.close();

        // The stem drops 40 pixels from the bowl's point, then the foot runs out to a quarter and
        // three-quarters of WIDTH, 4 pixels lower; the path is left open because it is only
        // stroked.
        stemPath.moveTo(currentXPosition + WIDTH / 2, currentYPosition + HEIGHT);
        stemPath.lineTo(currentXPosition + WIDTH / 2, currentYPosition + HEIGHT + 40);
        stemPath.lineTo(currentXPosition + WIDTH / 4, currentYPosition + HEIGHT + 44);
        stemPath.lineTo(currentXPosition + WIDTH - (WIDTH / 4), currentYPosition + HEIGHT + 44);
        stemPath.lineTo(currentXPosition + WIDTH / 2, currentYPosition + HEIGHT + 40);


        boundingBox.set(currentXPosition, currentYPosition, currentXPosition + WIDTH, currentYPosition + HEIGHT);
    }

    @Override
    protected void createContentShapeObject()
    {
        // At zero volume every point collapses onto the bowl's point and nothing visible is drawn.
        float height = currentVolume * pixelVolumeConstant;
        float angle = 45.0f;

        // For a 45 degree side, hypotenuse = height / sin 45 and the half-width works out equal to
        // height; for example height 18 gives a hypotenuse of about 25.46 and halfTopLength 18, a
        // surface 36 pixels wide.
        float hypotenuse = height / (float) Math.sin(Math.toRadians(angle));
        float halfTopLength = (float) Math.sqrt(hypotenuse * hypotenuse - height * height);

        contentShapePath.reset();
        contentShapePath.moveTo((currentXPosition + WIDTH / 2) - halfTopLength, (currentYPosition + HEIGHT) - height);
        contentShapePath.lineTo((currentXPosition + WIDTH / 2) + halfTopLength, (currentYPosition + HEIGHT) - height);
        contentShapePath.lineTo(currentXPosition + WIDTH / 2, currentYPosition + HEIGHT);
        contentShapePath.close();

        // contentTopPath holds just the surface line, painted separately with contentTopPaint.
        contentTopPath.reset();
        contentTopPath.moveTo((currentXPosition + WIDTH / 2) - halfTopLength, (currentYPosition + HEIGHT) - height);
        contentTopPath.lineTo((currentXPosition + WIDTH / 2) + halfTopLength, (currentYPosition + HEIGHT) - height);
        contentTopPath.close();
    }
}
