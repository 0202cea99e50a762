/*
 * Loads a sequence of textures and draws them through a shared libGDX SpriteBatch, either as a
 * chosen frame, played once and held on the last frame, or looped. Each render call first steps
 * any active per-axis tween, then draws at the tweened position. Tweens are counted in render
 * calls, not in time. TweenX and TweenY can split a move into an "in" half and a stored "out"
 * half, which advanceTweenX and advanceTweenY start once the first half lands on its end position.
 * Position and size are kept unscaled and multiplied by the screen factors only at draw time.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PPImageArrayObject {
	public Texture arrTImages[] = null;
	public float xPos = 0, yPos = 0;
	public boolean bFlipX = false;
	public float fAlpha = 1;
	/**
	 * Unscaled drawn size, taken from the first texture; every frame is drawn at this size
	 * whatever its own dimensions.
	 */
	public float fWidth = 0, fHeight = 0;
	/**
	 * Number of extra render calls each image is held for: a frame advances when renderCount
	 * exceeds this value, so 10 shows each image for 11 calls.
	 */
	private int frameRate = 10;
	private int PlayIndex = 0, renderCount = 0;
	private int nrOfImages = 0;

	// Rendering
	private SpriteBatch batch;
	float screenWidthFactor, screenHeightFactor;
	
	//Tweening stuff...
	private float deltaX, elapsedX, framesX;
	private int beginX, endX, midEndX;
	private float midFramesX;
	private PPImageObject.eTweenType tweenX = PPImageObject.eTweenType.TW_NONE, tweenOutX = PPImageObject.eTweenType.TW_NONE;
	private float deltaY, elapsedY, framesY;
	private int beginY, endY, midEndY;
	private float midFramesY;
	private PPImageObject.eTweenType tweenY = PPImageObject.eTweenType.TW_NONE, tweenOutY = PPImageObject.eTweenType.TW_NONE;
	
	private String strImgDir = "";

	/**
	 * nrOfStrings must be at least 1, because frame 0 sets the size, and must not exceed the
	 * length of strImgArr.
	 */
	public PPImageArrayObject(SpriteBatch batch, float sWidthFactor, float sHeightFactor, int nrOfStrings, String[] strImgArr){
		this.batch = batch;
		this.screenWidthFactor = sWidthFactor;
		this.screenHeightFactor = sHeightFactor;
		nrOfImages = nrOfStrings;
		if(testMortalMike.iVideoMemType == 0) strImgDir = "datasmall/";
		else strImgDir = "data/";
		arrTImages = new Texture[nrOfImages];
		
		for(int arrIndex=0;arrIndex < nrOfImages; arrIndex++){
			arrTImages[arrIndex] = new Texture(Gdx.files.internal(strImgDir + strImgArr[arrIndex]));
			}
			// set our height and width based on the first frame
			fHeight = arrTImages[0].getHeight();
			fWidth = arrTImages[0].getWidth();
			// The small image set gets its size doubled, while the draw call still samples the
			// whole texture, so those images are stretched to twice their pixel size.
			if(testMortalMike.iVideoMemType == 0){
				fHeight *= 2;
				fWidth *= 2;				
			}}
		public void setFrameRate(int iFrameRate){
			frameRate = iFrameRate;
		
	}
		/**
		 * Relative linear move: for example, with xPos 12.7, moveX(20, 40) runs from 12 to 32 over
		 * 40 render calls and drops any pending out half.
		 */
		public void  moveX(int iPixels, int iFrames){
	elapsedX = 0;
	//Pixel movement
	beginX = (int) xPos;
	// The start is the current position cut to an int, and the end is that start plus iPixels.
	endX =  beginX + iPixels;
	deltaX = iPixels;
	//Determine travel rate
	framesX = iFrames;
	//Always linear
	tweenX = PPImageObject.eTweenType.TW_LIN;
	tweenOutX = PPImageObject.eTweenType.TW_NONE;
}
	public void  moveY(int iPixels, int iFrames){
	elapsedY = 0;
	//Pixel movement
	beginY = (int) yPos;
	endY = beginY + iPixels;
	deltaY = iPixels;
	//Determine travel rate
	framesY = iFrames;
	//Always linear
	tweenY = PPImageObject.eTweenType.TW_LIN;
	tweenOutY = PPImageObject.eTweenType.TW_NONE;
}


		
	/**
	 * Draws the given index without range checks, ignores fAlpha, and does not touch the play
	 * head.
	 */
	public void renderFrame(int iFrameIndex){
		if(tweenX != PPImageObject.eTweenType.TW_NONE){
			advanceTweenX();
		}
			if(tweenY != PPImageObject.eTweenType.TW_NONE){
			advanceTweenY();
		}

	// Origin 0,0, scale 1 and rotation 0, with the full texture as the source rectangle, so only
	// bFlipX changes the image.
	batch.draw(arrTImages[iFrameIndex], screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0, screenWidthFactor * fWidth, screenHeightFactor * fHeight, 1.0f, 1.0f, 0,
			0, 0, arrTImages[iFrameIndex].getWidth(), arrTImages[iFrameIndex].getHeight(), bFlipX, false);
		}

	public void renderPlay(){
		if(tweenX != PPImageObject.eTweenType.TW_NONE){
			advanceTweenX();
		}
			if(tweenY != PPImageObject.eTweenType.TW_NONE){
			advanceTweenY();
		}
				//Render at frame rate
		batch.draw(arrTImages[PlayIndex], screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0, screenWidthFactor * fWidth, screenHeightFactor * fHeight, 1.0f, 1.0f, 0,
				0, 0, arrTImages[PlayIndex].getWidth(), arrTImages[PlayIndex].getHeight(), bFlipX, false);
		renderCount++;
		if(renderCount > frameRate){
			PlayIndex++;
			renderCount =0;
			// Playing once: stepping past the last image is undone, so the final frame stays on
			// screen.
			if(PlayIndex == nrOfImages){
				//Hold on last frame
				PlayIndex--;
			}
		}
	}

	public void renderLoop(){
		if(tweenX != PPImageObject.eTweenType.TW_NONE){
			advanceTweenX();
		}
			if(tweenY != PPImageObject.eTweenType.TW_NONE){
			advanceTweenY();
		}
				// Only this render mode applies fAlpha, and it puts the batch colour's alpha back
				// to 1 after drawing.
				if(fAlpha != 1){
					Color bColor = batch.getColor();
					bColor.a = fAlpha;
					batch.setColor(bColor);
				}
				//Render at frame rate
		batch.draw(arrTImages[PlayIndex], screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0, screenWidthFactor * fWidth, screenHeightFactor * fHeight, 1.0f, 1.0f, 0,
				0, 0, arrTImages[PlayIndex].getWidth(), arrTImages[PlayIndex].getHeight(), bFlipX, false);
		renderCount++;
		if(renderCount > frameRate){
			PlayIndex++;
			renderCount =0;
			if(PlayIndex == nrOfImages){
				PlayIndex =0;
			}

		}
			if(fAlpha != 1){
				Color bColor = batch.getColor();
				bColor.a = 1f;
				batch.setColor(bColor);
			}
	}

		/**
		 * Indices at or above nrOfImages are ignored; renderCount is not reset, so the next
		 * advance may come early.
		 */
		public void  setPlayHead(int iFrameIndex){
		if(iFrameIndex < nrOfImages){
			PlayIndex = iFrameIndex;
		}
	}
	/**
	 * Both in and out TW_LIN give one linear tween. Any other pair where both or neither are
	 * TW_NONE takes the split branch, and both TW_NONE leaves tweenX at TW_NONE, so nothing moves.
	 * A single non-TW_NONE type runs over the full distance.
	 */
	public void TweenX(int iBeginPos, int iEndPos, PPImageObject.eTweenType eTWeenIn, PPImageObject.eTweenType eTWeenOut, int iFrames){
			tweenOutX = PPImageObject.eTweenType.TW_NONE;
			if(eTWeenIn != PPImageObject.eTweenType.TW_NONE && eTWeenOut != PPImageObject.eTweenType.TW_NONE || 
					eTWeenIn == PPImageObject.eTweenType.TW_NONE && eTWeenOut == PPImageObject.eTweenType.TW_NONE){
				if(eTWeenIn == PPImageObject.eTweenType.TW_LIN && eTWeenOut == PPImageObject.eTweenType.TW_LIN){
				elapsedX = 0;
				//Pixel movement
				beginX = iBeginPos;	
				endX = iEndPos;
				deltaX = (iEndPos - iBeginPos);
				//Determine travel rate
				framesX = iFrames;
				tweenX = eTWeenIn;
				}else{
				// Split into an "in" half and an "out" half
				int iHalfDelta = (iEndPos - iBeginPos) / 2;
				elapsedX = 0;
				//Pixel movement
				beginX = iBeginPos;
				endX = iBeginPos + iHalfDelta;
				deltaX = iHalfDelta;
				//Determine travel rate
				framesX = iFrames / 2;
				tweenX = eTWeenIn;
				midEndX = iEndPos;
				midFramesX = iFrames - framesX;
				tweenOutX = eTWeenOut;
				}
		}else{
				elapsedX = 0;
				//Pixel movement
				beginX = iBeginPos;
				endX = iEndPos;
				deltaX = (iEndPos - iBeginPos);
				//Determine travel rate
				framesX = iFrames;
					if(eTWeenIn != PPImageObject.eTweenType.TW_NONE){
						tweenX = eTWeenIn;
					}else{
						tweenX = eTWeenOut;
					}
			}
		}
	public void TweenY(int iBeginPos, int iEndPos, PPImageObject.eTweenType eTWeenIn, PPImageObject.eTweenType eTWeenOut, int iFrames){
			tweenOutY = PPImageObject.eTweenType.TW_NONE;
			if(eTWeenIn != PPImageObject.eTweenType.TW_NONE && eTWeenOut != PPImageObject.eTweenType.TW_NONE || 
					eTWeenIn == PPImageObject.eTweenType.TW_NONE && eTWeenOut == PPImageObject.eTweenType.TW_NONE){
				if(eTWeenIn == PPImageObject.eTweenType.TW_LIN && eTWeenOut == PPImageObject.eTweenType.TW_LIN){
				elapsedY = 0;
				//Pixel movement
				beginY = iBeginPos;
				endY = iEndPos;
				deltaY = (iEndPos - iBeginPos);
				//Determine travel rate
				framesY = iFrames;
				tweenY = eTWeenIn;
				}else{
				// Split into an "in" half and an "out" half
				int iHalfDelta = (iEndPos - iBeginPos) / 2;
				elapsedY = 0;
				//Pixel movement
				beginY = iBeginPos;
				endY = iBeginPos + iHalfDelta;
				deltaY = iHalfDelta;
				//Determine travel rate
				framesY = iFrames / 2;
				tweenY = eTWeenIn;
				midEndY = iEndPos;
				midFramesY = iFrames - framesY;
				tweenOutY = eTWeenOut;
				}
		}else{
				elapsedY = 0;
				//Pixel movement
				beginY = iBeginPos;
				endY = iEndPos;
				deltaY = (iEndPos - iBeginPos);
				//Determine travel rate
				framesY = iFrames;
					if(eTWeenIn != PPImageObject.eTweenType.TW_NONE){
						tweenY = eTWeenIn;
					}else{
						tweenY = eTWeenOut;
					}
			}
		}
			
	/**
	 * Called once per render while tweenX is not TW_NONE. At p = 1 every curve yields deltaX +
	 * beginX, which equals endX, so that call ends the phase.
	 */
	void advanceTweenX(){
		// p is the fraction of the tween elapsed (0 to 1)
		float p = elapsedX / framesX;

		switch (tweenX){
			case TW_LIN:
				xPos =deltaX * p + beginX;
				break;
			case TW_INQUAD:
				xPos =deltaX * (p*p) + beginX;
				break;
			case TW_INCUBIC:
				xPos =deltaX * (p*p*p) + beginX;
				break;
			case TW_INQUART:
				xPos =deltaX * (p*p*p*p) + beginX;
				break;
			case TW_INSTRONG:
				xPos =deltaX * (p*p*p*p*p) + beginX;
				break;
			case TW_OUTQUAD:
					xPos =deltaX * (1-(1-p)*(1-p)) + beginX;
				break;
			case TW_OUTCUBIC:
					xPos = deltaX * (1-(1-p)*(1-p)*(1-p)) + beginX;
				break;
			case TW_OUTQUART:
				xPos =deltaX * (1-(1-p)*(1-p)*(1-p)*(1-p)) + beginX;
			break;
			case TW_OUTSTRONG:
				xPos =deltaX * (1-(1-p)*(1-p)*(1-p)*(1-p)*(1-p)) + beginX;
				break;
			default:
				break;
		}
		// The exact comparison works because endX was set to beginX plus deltaX when the tween was
		// configured.
		if(xPos == endX){
				// Start the second half of a split tween, if any
				if(tweenOutX != PPImageObject.eTweenType.TW_NONE){
					// Resetting to 0 before the increment below makes the out half start at p =
					// 1/framesX on the next call, since its p = 0 position is where the first half
					// ended.
					elapsedX = 0;
					beginX = (int)xPos;		
					endX = midEndX;
					deltaX = (midEndX - beginX);
					framesX = midFramesX;
					tweenX = tweenOutX;
					tweenOutX = PPImageObject.eTweenType.TW_NONE;
			}else{
				tweenX = PPImageObject.eTweenType.TW_NONE;
			}
		}
		// This still runs on the call that ends a tween, but it has no effect until a new tween
		// resets elapsedX.
		elapsedX++;
	}
	/**
	 * Mirror of advanceTweenX for the vertical axis, using its own state, so both axes can run
	 * different curves and durations at once.
	 */
	void advanceTweenY(){
		// p is the fraction of the tween elapsed (0 to 1)
		float p = elapsedY / framesY;

		switch (tweenY){
			case TW_LIN:
				yPos =deltaY * p + beginY;
				break;
			case TW_INQUAD:
				yPos =deltaY * (p*p) + beginY;
				break;
			case TW_INCUBIC:
				yPos =deltaY * (p*p*p) + beginY;
				break;
			case TW_INQUART:
				yPos =deltaY * (p*p*p*p) + beginY;
				break;
			case TW_INSTRONG:
				yPos =deltaY * (p*p*p*p*p) + beginY;
				break;
			case TW_OUTQUAD:
					yPos =deltaY * (1-(1-p)*(1-p)) + beginY;
				break;
			case TW_OUTCUBIC:
					yPos = deltaY * (1-(1-p)*(1-p)*(1-p)) + beginY;
				break;
			case TW_OUTQUART:
				yPos =deltaY * (1-(1-p)*(1-p)*(1-p)*(1-p)) + beginY;
			break;
			case TW_OUTSTRONG:
				yPos =deltaY * (1-(1-p)*(1-p)*(1-p)*(1-p)*(1-p)) + beginY;
				break;
			default:
				break;
		}
		if(yPos == endY){
				// Start the second half of a split tween, if any
				if(tweenOutY != PPImageObject.eTweenType.TW_NONE){
					elapsedY = 0;
					beginY = (int)yPos;		
					endY = midEndY;
					deltaY = (midEndY - beginY);
					framesY = midFramesY;
					tweenY = tweenOutY;
					tweenOutY = PPImageObject.eTweenType.TW_NONE;
			}else{
				tweenY = PPImageObject.eTweenType.TW_NONE;
			}
		}
		elapsedY++;
	}
	
	/**
	 * Frees the GPU textures and clears the slots, so no render method may be called after this.
	 */
	public void dispose(){
		//Dispose of array and Null out
	for(int arrIndex=0;arrIndex < nrOfImages; arrIndex++){
		arrTImages[arrIndex].dispose();
		arrTImages[arrIndex] = null;
	}
	}
}
