/*
 * A bar style that fills with a repeating bitmap texture taken from a drawable resource. It has no
 * colours of its own, so both getters return 0.
 */
package com.lanvotro.cocktailbar.game.options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public class TextureBarStyle implements BarStyle
{
	private final int imageResourceId;

	public TextureBarStyle(int imageResourceId)
	{
		this.imageResourceId = imageResourceId;
	}

	@Override
	public int getPrimaryColour()
	{
		return 0;
	}

	@Override
	public int getSecondaryColour()
	{
		return 0;
	}

	@Override
	public void buildPaintFromStyle(Paint paint, Resources resources)
	{
		// The resource is decoded and scaled on every call; nothing is cached, so each paint
		// rebuild allocates new bitmaps.
		Bitmap textureBitmap = BitmapFactory.decodeResource(resources, imageResourceId);
		// Filtering is off, so scaling uses nearest-neighbour sampling and the small tile stays
		// pixel-sharp.
		textureBitmap = Bitmap.createScaledBitmap(textureBitmap, 25, 10, false);		//scale the texture to a small tile before repeating it
		// REPEAT on both axes tiles the 25 by 10 image across any drawn shape. The tiling is
		// anchored to the canvas coordinate origin, not to the shape's corner.
		Shader shader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint.setShader(shader);
	}
}
