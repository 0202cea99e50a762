/*
 * Draws a row of textures placed side by side as one wide image through a shared SpriteBatch, with
 * alpha fades and eased motion on each axis. The constructor loads the slices. moveX/moveY and
 * TweenX/TweenY set up per-axis tween state, and fadeIn/fadeOut set up fade state. render() is
 * meant to run once per frame: it advances the fade, steps each active tween through
 * updateTweenX/updateTweenY, draws the slices that are on screen, then puts the batch alpha back.
 * dispose releases the textures.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PPSplitImageObject {
	/**
	 * Slice i is drawn at xPos + i * fWidth, so array order is left-to-right order.
	 */
	private Texture[] arrTImages = null;
	public float xPos = 0.0f;
	public float yPos = 0.0f;
	public float fScaleX = 1.0f;
	public float fScaleY = 1.0f;
	/**
	 * Taken from the first texture only and used as the offset and drawn size of every slice, so
	 * all slices are laid out as if they had that size.
	 */
	public float fWidth = 0.0f;
	public float fHeight = 0.0f;
	
	private boolean bFadeIn = false;
	private boolean bFadeOut = false;
	private boolean bFadeOutIsDone = false;
	/**
	 * Carries over between fades: fadeOut starts from whatever alpha is left, so a fadeOut on a
	 * fresh object clamps to 0 and reports done on its first render.
	 */
	private float fAlpha = 0.0f;
	private float fFadeStepper = 0.0f;
	
	private eTweenType tweenTypeX = eTweenType.TW_NONE;
	/**
	 * The queued second half of an in/out tween, which starts when the first half reaches its end.
	 */
	private eTweenType tweenNextTypeX = eTweenType.TW_NONE;
	private eTweenType tweenTypeY = eTweenType.TW_NONE;
	private eTweenType tweenNextTypeY = eTweenType.TW_NONE;
	
	private int nrOfImages = 0;
	private String strImgDir = "";
	
	private SpriteBatch batch = null;
	
	/**
	 * Multiply logical coordinates into screen pixels at draw time only; culling in render works
	 * on unscaled values.
	 */
	float screenWidthFactor;
	float screenHeightFactor;
	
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
	
	public PPSplitImageObject(SpriteBatch batch, float sWidthFactor, float sHeightFactor, int nrOfStrings, String[] strImgArr) {
		this.batch = batch;
		
		screenWidthFactor = sWidthFactor;
		screenHeightFactor = sHeightFactor;
		
		nrOfImages = nrOfStrings;
		
		// Memory type 0 loads from "datasmall/" and doubles the logical size below, so those
		// textures are drawn at twice their pixel size.
		if (testMortalMike.iVideoMemType == 0)
		strImgDir = "datasmall/";
		else strImgDir = "data/";
		
		arrTImages = new Texture[nrOfImages];
		for (int arrIndex = 0; arrIndex < nrOfImages; arrIndex++) {
			arrTImages[arrIndex] = new Texture(Gdx.files.internal(strImgDir + strImgArr[arrIndex]));
		}
		
		// At least one image name is required, since the size is read from element 0.
		fHeight = arrTImages[0].getHeight();
		fWidth = arrTImages[0].getWidth();
		
		if (testMortalMike.iVideoMemType == 0) {
			fHeight *= 2;
			fWidth *= 2;
		}
	}
	
	//**** Tween in x-axis
	private int tweenBeginX;
	private float tweenDeltaX;
	private int tweenEndX;
	private int tweenNextEndX;
	
	private float tweenFramesX;
	private float tweenNextFramesX;
	
	private float tweenFrameX;
	
	
	//**** Tween in y-axis
	private int tweenBeginY;
	private float tweenDeltaY;
	private int tweenEndY;
	private int tweenNextEndY;
	
	private float tweenFramesY;
	private float tweenNextFramesY;
	
	private float tweenFrameY;
	
	
	/**
	 * Relative linear move by iPixels over iFrames steps that also drops any queued second half.
	 */
	public void moveX(int iPixels, int iFrames) {
		tweenFrameX = 0.0f;
		// The start is truncated to int, so a fractional position snaps to a whole pixel on the
		// first update.
		tweenBeginX = (int)xPos;
		tweenEndX = tweenBeginX + iPixels;
		tweenDeltaX = iPixels;
		tweenFramesX = iFrames;
		tweenTypeX = eTweenType.TW_LIN;
		tweenNextTypeX = eTweenType.TW_NONE;
	}
	
	public void moveY(int iPixels, int iFrames) {
		tweenFrameY = 0.0f;
		tweenBeginY = (int)yPos;
		tweenEndY = tweenBeginY + iPixels;
		tweenDeltaY = iPixels;
		tweenFramesY = iFrames;
		tweenTypeY = eTweenType.TW_LIN;
		tweenNextTypeY = eTweenType.TW_NONE;
	}
	
	/**
	 * Alpha rises by 1/iSteps per render; iSteps 4 gives 0.25, 0.5, 0.75, 1.0, and then the fade
	 * ends.
	 */
	public void fadeIn(int iSteps) {
		fAlpha = 0.0f;
		bFadeIn = true;
		fFadeStepper = 1.0f / iSteps; //!! use float division
	}
	
	/**
	 * fadeIn has priority in render, so a fadeOut issued during a fade-in only starts once the
	 * fade-in ends.
	 */
	public void fadeOut(int iSteps) {
		bFadeOut = true;
		bFadeOutIsDone = false;
		fFadeStepper = 1.0f / iSteps; //!! use float division
	}
	
	public boolean fadeOutIsDone() {
		return bFadeOutIsDone;
	}
	
	public void render() {
		//Render image to batch
		if (bFadeIn) {
			fAlpha += fFadeStepper;
			if (fAlpha >= 1.0f) {
				fAlpha = 1.0f;
				bFadeIn = false;
			}
		
			// Alpha is set on the batch tint, so it affects every draw until it is restored after
			// the loop.
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor);
		}
		else {
		if (bFadeOut) {
			fAlpha -= fFadeStepper;
			if (fAlpha <= 0.0f) {
				fAlpha = 0.0f;
				bFadeOut = false;
				bFadeOutIsDone = true;
			}
		
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor);
		}
		}
		
		// Tweens advance before drawing, so this frame shows the new position.
		if (tweenTypeX != eTweenType.TW_NONE) {
			updateTweenX();
		}
		
		if (tweenTypeY != eTweenType.TW_NONE) {
			updateTweenY();
		}
		
		
		for (int iSplitIndex = 0; iSplitIndex < nrOfImages; iSplitIndex++) {
			// Culls against a fixed 480 by 800 logical area: a slice is drawn when its left or
			// right edge is inside [0,480) and its top or bottom is inside [0,800). With xPos -100
			// and fWidth 240, slice 0 has its left edge at -100 and its right edge at 140, so it
			// is drawn.
			if (((xPos + (iSplitIndex * fWidth) >= 0.0f && xPos + (iSplitIndex * fWidth) < 480.0f) ||
				 (xPos + fWidth + (iSplitIndex * fWidth) >= 0.0f && xPos + fWidth + (iSplitIndex * fWidth) < 480.0f)) &&
				((yPos >= 0.0f && yPos < 800.0f) ||
				 (yPos + fHeight >= 0.0f && yPos + fHeight < 800.0f))) {
		
			// Origin 0,0, unit scale and no rotation; the whole source texture is stretched to the
			// scaled slice size.
			batch.draw(arrTImages[iSplitIndex], 
								screenWidthFactor * (xPos + (iSplitIndex * fWidth)) , screenHeightFactor * yPos,
								0, 0,
								screenWidthFactor * fWidth, screenHeightFactor * fHeight,
								1.0f, 1.0f,
								0,
								0, 0,
								arrTImages[iSplitIndex].getWidth(), arrTImages[iSplitIndex].getHeight(),
								false, false);
			}
		}
		
		// Resets alpha to opaque for the batch's later draws. bFadeOutIsDone stays true, so this
		// reset repeats every frame after a fade-out.
		if (bFadeIn || bFadeOut || bFadeOutIsDone) {
			Color bColor = batch.getColor();
			bColor.a = 1.0f;
			batch.setColor(bColor);
		}
		
		
	}
	
	/**
	 * Tween with absolute end points. Two LIN types give one linear run. Any other pair with both
	 * set is split into an in half and an out half. Both TW_NONE leaves the axis idle. Exactly one
	 * set runs that curve over the whole distance.
	 */
	public void TweenX(int iBeginPos, int iEndPos, eTweenType eTWeenIn, eTweenType eTWeenOut, int iFrames) {
		//application control tweenfunc IN && OUT
		tweenNextTypeX = eTweenType.TW_NONE;
		
		if ((eTWeenIn != eTweenType.TW_NONE && eTWeenOut != eTweenType.TW_NONE) ||
			(eTWeenIn == eTweenType.TW_NONE && eTWeenOut == eTweenType.TW_NONE)) {
			//special case
			if (eTWeenIn == eTweenType.TW_LIN && eTWeenOut == eTweenType.TW_LIN) {
				tweenFrameX = 0.0f;
				tweenBeginX = iBeginPos;
				tweenEndX = iEndPos;
				tweenDeltaX = iEndPos - iBeginPos;
				tweenFramesX = iFrames;
				tweenTypeX = eTWeenIn;
			}
			else {
				//TWEEN IN && OUT
				int iHalfDelta = (iEndPos - iBeginPos)/2;
								
				tweenFrameX = 0.0f;
				tweenBeginX = iBeginPos;
				tweenEndX = iBeginPos + iHalfDelta;
				tweenDeltaX = iHalfDelta;
				// Integer division happens before the result is stored in the float.
				tweenFramesX = iFrames / 2;
				tweenTypeX = eTWeenIn;
				
				tweenNextEndX = iEndPos;
				tweenNextFramesX = iFrames - tweenFramesX;
				tweenNextTypeX = eTWeenOut;
			}
		}
		else {
			//TWEEN IN || OUT 
			tweenFrameX = 0.0f;
			tweenBeginX = iBeginPos;
			tweenEndX = iEndPos;
			tweenDeltaX = iEndPos - iBeginPos;
			tweenFramesX = iFrames;
			
			if (eTWeenIn != eTweenType.TW_NONE) {
				tweenTypeX=eTWeenIn;
			} else {
				tweenTypeX=eTWeenOut;
			}
		}
	}
	
	public void TweenY(int iBeginPos, int iEndPos, eTweenType eTWeenIn, eTweenType eTWeenOut, int iFrames) {
		//application control tweenfunc IN && OUT
		tweenNextTypeY = eTweenType.TW_NONE;
		
		if ((eTWeenIn != eTweenType.TW_NONE && eTWeenOut != eTweenType.TW_NONE) ||
			(eTWeenIn == eTweenType.TW_NONE && eTWeenOut == eTweenType.TW_NONE)) {
			//special case
			if (eTWeenIn == eTweenType.TW_LIN && eTWeenOut == eTweenType.TW_LIN) {
				tweenFrameY = 0.0f;
				tweenBeginY = iBeginPos;
				tweenEndY = iEndPos;
				tweenDeltaY = iEndPos - iBeginPos;
				tweenFramesY = iFrames;
				tweenTypeY = eTWeenIn;
			}
			else {
				//TWEEN IN && OUT
				int iHalfDelta = (iEndPos - iBeginPos)/2;
								
				tweenFrameY = 0.0f;
				tweenBeginY = iBeginPos;
				tweenEndY = iBeginPos + iHalfDelta;
				tweenDeltaY = iHalfDelta;
				tweenFramesY = iFrames / 2;
				tweenTypeY = eTWeenIn;
				
				tweenNextEndY = iEndPos;
				tweenNextFramesY = iFrames - tweenFramesY;
				tweenNextTypeY = eTWeenOut ; 	
			}
		}
		else {
			//TWEEN IN || OUT 
			tweenFrameY = 0.0f;
			tweenBeginY = iBeginPos;
			tweenEndY = iEndPos;
			tweenDeltaY = iEndPos - iBeginPos;
			tweenFramesY = iFrames;
			
			if (eTWeenIn != eTweenType.TW_NONE) {
				tweenTypeY=eTWeenIn;
			} else {
				tweenTypeY=eTWeenOut;
			}
		}
	}

	void updateTweenX() {
		// The frame counter starts at 0, so the first call puts the object at the start, and p
		// reaches exactly 1.0 when the counter equals the frame count.
		float p = tweenFrameX / tweenFramesX;
		
		switch (tweenTypeX) {
		case TW_LIN:
			xPos = tweenBeginX + tweenDeltaX * (p);
			break;
		case TW_INQUAD:
			xPos = tweenBeginX + tweenDeltaX * (p*p);
			break;
		case TW_INCUBIC:
			xPos = tweenBeginX + tweenDeltaX * (p*p*p);
			break;
		case TW_INQUART:
			xPos = tweenBeginX + tweenDeltaX * (p*p*p*p);
			break;
		case TW_INSTRONG:
			xPos = tweenBeginX + tweenDeltaX * (p*p*p*p*p);
			break;
		case TW_OUTQUAD:
			xPos = tweenBeginX + tweenDeltaX * (1.0f - (1.0f-p)*(1.0f-p));
			break;
		case TW_OUTCUBIC:
			xPos = tweenBeginX + tweenDeltaX * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p));
			break;
		case TW_OUTQUART:
			xPos = tweenBeginX + tweenDeltaX * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p));
			break;
		case TW_OUTSTRONG:
			xPos = tweenBeginX + tweenDeltaX * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p));
		}
		
		// Exact float match with the integer end, reached when p is 1.0. moveX(100,4) gives 0, 25,
		// 50, 75, 100 over five calls, and then the tween ends or chains.
		if (xPos == tweenEndX) {
			//new tweenAttach needed
			if (tweenNextTypeX != eTweenType.TW_NONE) {
				tweenFrameX = 0.0f;
				// The next leg starts from the whole-pixel end of this one and recomputes its
				// delta from there.
				tweenBeginX = (int)(xPos);
				tweenEndX = tweenNextEndX;
				tweenDeltaX = tweenNextEndX - tweenBeginX;
				tweenFramesX = tweenNextFramesX;
				tweenTypeX = tweenNextTypeX;
				tweenNextTypeX = eTweenType.TW_NONE;
			}
			else {
				tweenTypeX = eTweenType.TW_NONE;
			}
			
		}
		
		// Still counts after the tween stops; a new tween resets it to 0.
		tweenFrameX++;
		
	}
	
	void updateTweenY() {
		// Same stepping and chaining as updateTweenX, applied to yPos.
		float p = tweenFrameY / tweenFramesY;
		
		switch (tweenTypeY) {
		case TW_LIN:
			yPos = tweenBeginY + tweenDeltaY * (p);
			break;
		case TW_INQUAD:
			yPos = tweenBeginY + tweenDeltaY * (p*p);
			break;
		case TW_INCUBIC:
			yPos = tweenBeginY + tweenDeltaY * (p*p*p);
			break;
		case TW_INQUART:
			yPos = tweenBeginY + tweenDeltaY * (p*p*p*p);
			break;
		case TW_INSTRONG:
			yPos = tweenBeginY + tweenDeltaY * (p*p*p*p*p);
			break;
		case TW_OUTQUAD:
			yPos = tweenBeginY + tweenDeltaY * (1.0f - (1.0f-p)*(1.0f-p));
			break;
		case TW_OUTCUBIC:
			yPos = tweenBeginY + tweenDeltaY * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p));
			break;
		case TW_OUTQUART:
			yPos = tweenBeginY + tweenDeltaY * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p));
			break;
		case TW_OUTSTRONG:
			yPos = tweenBeginY + tweenDeltaY * (1.0f - (1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p)*(1.0f-p));
		}
		
		// Exact float match with the integer end, as on the x axis.
		if (yPos == tweenEndY) {
			//new tweenAttach needed
			if (tweenNextTypeY != eTweenType.TW_NONE) {
				tweenFrameY = 0.0f;
				tweenBeginY = (int)(yPos);
				tweenEndY = tweenNextEndY;
				tweenDeltaY = tweenNextEndY - tweenBeginY;
				tweenFramesY = tweenNextFramesY;
				tweenTypeY = tweenNextTypeY;
				tweenNextTypeY = eTweenType.TW_NONE;
			}
			else {
				tweenTypeY = eTweenType.TW_NONE;
			}
			
		}
		
		tweenFrameY++;
		
	}
	
	/**
	 * Frees the textures and nulls the slots, so render must not be called afterwards.
	 */
	public void dispose() {
		
		for (int arrIndex = 0; arrIndex < nrOfImages; arrIndex++) {
			arrTImages[arrIndex].dispose();
			arrTImages[arrIndex] = null;
		}
	}

}
