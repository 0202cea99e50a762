/*
 * Draws one texture through a shared SpriteBatch and runs simple per-frame animations on it: an
 * alpha fade in or out, linear or eased position tweens on X and Y (optionally split into two
 * chained halves), and a squeeze that shrinks the drawn height. The constructor picks the asset
 * directory and logical size from testMortalMike.iVideoMemType; when it is 0 the texture is
 * treated as half resolution and its logical size is doubled. Starting an animation only stores
 * its parameters; render() must be called once per frame to advance every active animation and
 * then draw. dispose() releases the texture.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PPImageObject {
	
	private Texture tImage = null;
	public float xPos = 0;
	public float yPos = 0;
	public float fScaleX = 1;
	public float fScaleY = 1;
	/**
	 * Logical width and height used for drawing, in texture pixels times two when iVideoMemType is
	 * 0; positions and sizes are multiplied by the screen factors only at draw time.
	 */
	public float fWidth = 0;
	public float fHeight = 0;
	
	float screenWidthFactor;
	float screenHeightFactor;
	
	/**
	 * Current source height, in texture pixels, of the squeeze animation; it is never reset, so a
	 * second squeezeUp continues from the reduced height.
	 */
	private float renderHeight;
	private float centerX;
	private float centerY;
	
	private float fSqueezeUpStepper = 0;
	private int SqueezeUpEnd = 0;
	
	private boolean bFadeIn = false;
	private boolean bFadeOut = false;
	private boolean bFadeOutIsDone = false;
	private float fAlpha = 0;
	private float fFadeStepper = 0;
	
	private eTweenType tweenTypeX = eTweenType.TW_NONE;
	private eTweenType chainTweenTypeX = eTweenType.TW_NONE;
	private eTweenType tweenTypeY =  eTweenType.TW_NONE;
	private eTweenType chainTweenTypeY = eTweenType.TW_NONE;
	private float fRotate = 0;
	
	/**
	 * Directory prefix chosen in the constructor and prepended to the image name when loading.
	 */
	private String strImgDir = "";
	
	/**
	 * Per-axis tween state: the position is begin + delta * f(elapsed / frames), and the tween
	 * ends when the position exactly equals the end value. The chain fields hold the second leg of
	 * a two-part tween until the first leg finishes.
	 */
	private int beginX;  // starting value
	private float deltaX; // change in value
	private int endX;
	private int chainEndX;
	private float framesX; // For what period we're making the tween
	private float chainFramesX;
	private float elapsedX; // How long it's been since the animation began

	private int beginY;  // starting value
	private float deltaY; // change in value
	private int endY;	
	private int chainEndY;
	private float framesY; // For what period we're making the tween
	private float chainFramesY;
	private float elapsedY; // How long it's been since the animation began
	
	private SpriteBatch batch;
	
	
	enum eTweenType {
		TW_NONE,
		TW_LIN,
		TW_INQUAD,
		TW_INCUBIC,
		TW_INQUART,
		TW_INSTRONG,
		TW_OUTQUAD,
		TW_OUTCUBIC,
		TW_OUTQUART,
		TW_OUTSTRONG
	}
	
	public PPImageObject(SpriteBatch batch, float sWidthFactor, float sHeightFactor, String strImage) {
		this.batch = batch;
		screenWidthFactor = sWidthFactor;
		screenHeightFactor = sHeightFactor;
		if(testMortalMike.iVideoMemType == 0)
		{
			strImgDir = "datasmall/";
		}
		else
		{
			strImgDir = "data/";
		}

		// Loads from the internal assets, for example "datasmall/" plus the name when
		// iVideoMemType is 0.
		tImage = new Texture(Gdx.files.internal(strImgDir+strImage));
		renderHeight = tImage.getHeight();
		fHeight = tImage.getHeight();
		fWidth = tImage.getWidth();
		if(testMortalMike.iVideoMemType == 0)
		{
			fHeight *= 2;
			fWidth *= 2;
		}
		// The rotation and scale origin uses the raw texture size with integer division, so it is
		// not doubled in half-resolution mode.
		centerX = tImage.getWidth()/2;
		centerY = tImage.getHeight()/2;


	}
	
	/**
	 * Starts a linear move of iPixels relative to the current position, truncated to an int, and
	 * drops any pending chained leg. iFrames should be positive: with 0 the first fraction is 0/0,
	 * and the position never matches the end.
	 */
	public void moveX(int iPixels, int iFrames)
	{
		elapsedX = 0;
		beginX = (int)xPos;
		endX = beginX+iPixels;
		deltaX = iPixels;
		framesX = iFrames;
		tweenTypeX = eTweenType.TW_LIN;
		chainTweenTypeX = eTweenType.TW_NONE;
	}

	public void moveY(int iPixels, int iFrames)
	{
		elapsedY = 0;
		beginY = (int)yPos;
		endY = beginY+iPixels;
		deltaY = iPixels;
		framesY = iFrames;
		tweenTypeY = eTweenType.TW_LIN;
		chainTweenTypeY = eTweenType.TW_NONE;
	}
	
	/**
	 * Shrinks the drawn height by iPixels over iFrames renders. For example, a 128-pixel texture
	 * with iPixels 64 and iFrames 16 gives a step of 4 and an end of 64. renderHeight is 68 after
	 * the 15th render, within one step of the end, so it snaps to 64 there.
	 */
	public void squeezeUp(int iPixels, int iFrames)
	{
		
		if(testMortalMike.iVideoMemType == 0)
		{
			// In half-resolution mode the squeeze is counted in texels, half the requested pixels,
			// capped at the texture height; the Y move below still uses the uncapped iPixels.
			int iSqueezeTexels = iPixels/2;
			if(iSqueezeTexels > tImage.getHeight())
				iSqueezeTexels = tImage.getHeight();
			fSqueezeUpStepper = (float)iSqueezeTexels/iFrames;
			SqueezeUpEnd = (int) (renderHeight-(iSqueezeTexels));
		}
		else
		{
			if(iPixels >= tImage.getHeight())
				iPixels = tImage.getHeight();
			fSqueezeUpStepper = (float)iPixels/iFrames;
			SqueezeUpEnd = (int) (renderHeight-(iPixels));
		}
		
		// Also starts a linear Y move of the same pixels over the same frames, replacing any
		// running Y tween.
		moveY(iPixels, iFrames);
		
	}
	
	/**
	 * fadeIn restarts alpha at 0, while fadeOut starts from the current alpha. If fadeOut runs
	 * before any fade-in, alpha is still 0, so it clamps and finishes on the first render.
	 */
	public void fadeIn(int iSteps)
	{
		fAlpha = 0;
		bFadeIn = true;
		
		fFadeStepper = 1/(float)iSteps;
	}
	
	public void fadeOut(int iSteps)
	{
		bFadeOut = true;
		bFadeOutIsDone = false;
		
		fFadeStepper = 1/(float)iSteps;
	}
	
	/**
	 * Stays true after a fade-out completes until the next fadeOut call clears it.
	 */
	public boolean fadeOutIsDone()
	{
		return bFadeOutIsDone;
	}
	
	public void render()
	{
		if(bFadeIn)
		{
			fAlpha += fFadeStepper;
			if(fAlpha >= 1.0f)
			{
				fAlpha = 1.0f;
				bFadeIn = false;
			}
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor); 
		}
		else if(bFadeOut)
		{
			fAlpha -= fFadeStepper;
			if(fAlpha <= 0.0f)
			{
				fAlpha = 0.0f;
				bFadeOut = false;
				bFadeOutIsDone = true;
			}
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor); 
		}
		
		if(tweenTypeX != eTweenType.TW_NONE)
		{
			stepX();
		}
		if(tweenTypeY != eTweenType.TW_NONE)
		{
			stepY();
		}
		
		// While the squeeze runs, the draw takes srcHeight = renderHeight rows starting at row
		// textureHeight - renderHeight. Once the stepper reaches 0, the else branch draws the full
		// fHeight again.
		if(fSqueezeUpStepper != 0)
		{
			renderHeight -= fSqueezeUpStepper;
			if( Math.abs(renderHeight-SqueezeUpEnd) <= Math.abs(fSqueezeUpStepper))
			{
				renderHeight = SqueezeUpEnd;
				fSqueezeUpStepper = 0;
			}
			// In half-resolution mode the cropped texel height is doubled on screen to match the
			// doubled logical size.
			if(testMortalMike.iVideoMemType == 0)
			{
				batch.draw(tImage, screenWidthFactor*xPos, screenHeightFactor*yPos, centerX, centerY,
						screenWidthFactor*fWidth, screenHeightFactor*renderHeight*2,
						fScaleX,fScaleY,fRotate, 0, (int)(tImage.getHeight()-renderHeight), tImage.getWidth(), (int)renderHeight, false, false);
			}
			else
			{
				batch.draw(tImage, screenWidthFactor*xPos, screenHeightFactor*yPos, centerX, centerY,
						screenWidthFactor*fWidth, screenHeightFactor*renderHeight,
						fScaleX,fScaleY,fRotate, 0, (int)(tImage.getHeight()-renderHeight), tImage.getWidth(), (int)renderHeight, false, false);
			}
		}
		else
		{
			batch.draw(tImage, screenWidthFactor*xPos, screenHeightFactor*yPos, centerX, centerY,
						screenWidthFactor*fWidth, screenHeightFactor*fHeight,
						fScaleX,fScaleY,fRotate, 0, 0, tImage.getWidth(), tImage.getHeight(), false, false);
		}
		
		// Puts the shared batch alpha back to 1 after this draw, so sprites drawn later in the
		// frame are not faded.
		if(bFadeIn || bFadeOut || bFadeOutIsDone)
		{
			Color bColor = batch.getColor();
			bColor.a = 1.0f;
			batch.setColor(bColor); 	
		}
		
	}

	/**
	 * Chooses one of three setups. If both types are LIN, it runs one linear tween over the full
	 * range. If both are non-NONE or both are NONE, the first half runs with eTWeenIn and the rest
	 * is chained with eTWeenOut; with both NONE nothing animates. If exactly one is NONE, it runs
	 * a single tween of the other type.
	 */
	public void TweenX(int iBeginPos, int iEndPos, eTweenType eTWeenIn, eTweenType eTWeenOut, int iFrames)
	{
		chainTweenTypeX = eTweenType.TW_NONE;
		// a custom permitted combination
		if((eTWeenIn != eTweenType.TW_NONE && eTWeenOut != eTweenType.TW_NONE) ||
		   (eTWeenIn == eTweenType.TW_NONE && eTWeenOut == eTweenType.TW_NONE))
		{
			if(eTWeenIn == eTweenType.TW_LIN && eTWeenOut == eTweenType.TW_LIN)
			{
				elapsedX = 0;
				beginX = iBeginPos;
				endX = iEndPos;
				deltaX = iEndPos-iBeginPos;
				framesX = iFrames;
				
				tweenTypeX = eTWeenIn;
			}
			
			// The rest of double tweens
			else
			{
				// pre-set our double tween
				int iHalfDelta = (iEndPos-iBeginPos)/2;
				elapsedX = 0;
				beginX = iBeginPos;
				endX = iBeginPos+iHalfDelta;
				deltaX = iHalfDelta;
				framesX = iFrames/2;
				tweenTypeX = eTWeenIn;
				
				chainEndX = iEndPos;
				chainFramesX = iFrames-framesX;
				chainTweenTypeX = eTWeenOut;
			}
		}
		else
		{
			elapsedX = 0;
			beginX = iBeginPos;
			endX = iEndPos;
			deltaX = iEndPos-iBeginPos;
			framesX = iFrames;
			
			if(eTWeenIn != eTweenType.TW_NONE)
			{
				tweenTypeX = eTWeenIn;
			}
			else
			{
				tweenTypeX = eTWeenOut;
			}
		}
	}
	
	/**
	 * Same setup as TweenX, applied to the Y fields.
	 */
	public void TweenY(int iBeginPos, int iEndPos, eTweenType eTWeenIn, eTweenType eTWeenOut, int iFrames)
	{
		chainTweenTypeY = eTweenType.TW_NONE;
		// a custom permitted combination
		if((eTWeenIn != eTweenType.TW_NONE && eTWeenOut != eTweenType.TW_NONE) ||
		   (eTWeenIn == eTweenType.TW_NONE && eTWeenOut == eTweenType.TW_NONE))
		{
			if(eTWeenIn == eTweenType.TW_LIN && eTWeenOut == eTweenType.TW_LIN)
			{
				elapsedY = 0;
				beginY = iBeginPos;
				endY = iEndPos;
				deltaY = iEndPos-iBeginPos;
				framesY = iFrames;
				
				tweenTypeY = eTWeenIn;
			}
			
			// The rest of double tweens
			else
			{
				// pre-set our double tween
				int iHalfDelta = (iEndPos-iBeginPos)/2;
				elapsedY = 0;
				beginY = iBeginPos;
				endY = iBeginPos+iHalfDelta;
				deltaY = iHalfDelta;
				framesY = iFrames/2;
				tweenTypeY = eTWeenIn;
				
				chainEndY = iEndPos;
				chainFramesY = iFrames-framesY;
				chainTweenTypeY = eTWeenOut;
			}
		}
		else
		{
			elapsedY = 0;
			beginY = iBeginPos;
			endY = iEndPos;
			deltaY = iEndPos-iBeginPos;
			framesY = iFrames;
			
			if(eTWeenIn != eTweenType.TW_NONE)
			{
				tweenTypeY = eTWeenIn;
			}
			else
			{
				tweenTypeY = eTWeenOut;
			}
		}
	}
	
	/**
	 * Computes xPos from the current fraction, then tests for the end. Because elapsed counts
	 * whole frames, the fraction reaches exactly 1 on the call where elapsed equals frames. Every
	 * easing formula then yields exactly beginX + deltaX, so the equality test at the end holds.
	 */
	void stepX()
	{
		float elapsedFrac = elapsedX/framesX;
		switch(tweenTypeX) {
		case TW_NONE:
			break;
		// Linear tween
		case TW_LIN:
			xPos = beginX + deltaX * elapsedFrac;
			break;
			
		// ease IN animations
		case TW_INQUAD:
			xPos = beginX + deltaX * (elapsedFrac*elapsedFrac);
			break;
		case TW_INCUBIC:
			xPos = beginX + deltaX * (elapsedFrac*elapsedFrac*elapsedFrac);
			break;
		case TW_INQUART:
			xPos = beginX + deltaX * (elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac);
			break;
		case TW_INSTRONG:
			xPos = beginX + deltaX * (elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac);
			break;
			
		// ease OUT animations
		case TW_OUTQUAD:
			xPos = beginX + deltaX * (1-((1-elapsedFrac)*(1-elapsedFrac)));
			break;
		case TW_OUTCUBIC:
			xPos = beginX + deltaX * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
			break;
		case TW_OUTQUART:
			xPos = beginX + deltaX * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
			break;
		case TW_OUTSTRONG:
			xPos = beginX + deltaX * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
			break;
			
		}
			
		// When the first leg ends, the chained leg starts from the reached position. Elapsed is
		// reset and then incremented below, so the next call already uses fraction 1 /
		// chainFrames.
		if(xPos == endX) {
			//check for a chain tween
			if(chainTweenTypeX != eTweenType.TW_NONE) {
				// Switch to the pre-set for finishing
				elapsedX = 0;
				beginX = (int)xPos;
				endX = chainEndX;
				deltaX = chainEndX-beginX;
				framesX = chainFramesX;
				tweenTypeX = chainTweenTypeX;
				chainTweenTypeX = eTweenType.TW_NONE;
			} else {
				tweenTypeX = eTweenType.TW_NONE;
			}
		}
		
		// advance the elapsed time
		elapsedX += 1;	
	}
	
	/**
	 * Mirrors stepX for the Y axis, including the exact end comparison and the chain handoff.
	 */
	void stepY()
	{
		float elapsedFrac = elapsedY/framesY;
		switch(tweenTypeY) {
		case TW_NONE:
			break;
			// Linear tween
		case TW_LIN:
			yPos = beginY + deltaY * elapsedFrac;
			break;
			
			// ease IN animations
		case TW_INQUAD:
			yPos = beginY + deltaY * (elapsedFrac*elapsedFrac);
			break;
		case TW_INCUBIC:
			yPos = beginY + deltaY * (elapsedFrac*elapsedFrac*elapsedFrac);
			break;
		case TW_INQUART:
			yPos = beginY + deltaY * (elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac);
			break;
		case TW_INSTRONG:
			yPos = beginY + deltaY * (elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac*elapsedFrac);
			break;
			
			// ease OUT animations
		case TW_OUTQUAD:
			yPos = beginY + deltaY * (1-((1-elapsedFrac)*(1-elapsedFrac)));
			break;
		case TW_OUTCUBIC:
			yPos = beginY + deltaY * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
		break;
		case TW_OUTQUART:
			yPos = beginY + deltaY * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
			break;
		case TW_OUTSTRONG:
			yPos = beginY + deltaY * (1-((1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)*(1-elapsedFrac)));
			break;
		}
		
		if(yPos == endY) {
			//check for a chain tween
			if(chainTweenTypeY != eTweenType.TW_NONE) {
				// Switch to the pre-set for finishing
				elapsedY = 0;
				beginY = (int)yPos;
				endY = chainEndY;
				deltaY = chainEndY-beginY;
				framesY = chainFramesY;
				tweenTypeY = chainTweenTypeY;
				chainTweenTypeY = eTweenType.TW_NONE;
			} else {
				tweenTypeY = eTweenType.TW_NONE;
			}
		}
		
		// advance the elapsed time
		elapsedY += 1;	
	}
	
	public void setRotation(float fR)
	{
		fRotate = fR;
	}
	
	/**
	 * Nulls the texture after disposing it, so a second call does nothing.
	 */
	public void dispose()
	{
		if(tImage != null)
		{
			tImage.dispose();
			tImage = null;
		}
	}
}
