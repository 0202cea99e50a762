/*
 * Draws a 333 by 371 texture at a scaled position, fades it in or out, and turns a touch inside it
 * followed by a release into a press flag. Init must set the scale factors first, otherwise the
 * board is drawn at zero size and has zero hit area. Each render call moves alpha by one fade
 * step, and updateTextBoard accepts input only once alpha is exactly 1.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class textBoard 
{
	//** Game resources **************************************************
	private Texture tTextBoard;
	
	private SpriteBatch batch;
	//** Game resources **************************************************
	
	//** Position and Attributes **** ************************************
	public int xPos;
	public int yPos;
	public boolean bIsPressed;
	//** Position and Attributes **** ************************************
	
	//** Involved Objects ************************************************
	private EventProcessor eProcessor;
	//** Involved Objects ************************************************
	
	private boolean bPressDown;
	
	/**
	 * Factors that convert layout units to screen pixels, used for both drawing and hit testing.
	 */
	private float screenWidthFactor;
	private float screenHeightFactor;
	
	private boolean bFadeIn;
	private boolean bFadeOut;
	private boolean bFadeOutIsDone;
	private float fAlpha;
	/**
	 * Alpha change per render call, equal to 1/iSteps; for example, fadeIn(4) gives 0.25, so 0
	 * reaches 1 after four renders.
	 */
	private float fFadeStepper;
	
	public textBoard(SpriteBatch batch, EventProcessor eProcessor)
	{
		tTextBoard = null;
		tTextBoard = new Texture(Gdx.files.internal("data/textBoard.png"));
		
		xPos = 0;
		yPos = 0;
		bIsPressed = false;
		bPressDown = false;
		bFadeIn = false;
		bFadeOut = false;
		bFadeOutIsDone = false;
		fAlpha = 0.0f;
		fFadeStepper = 0.0f;
		
		this.batch = batch;
		this.eProcessor = eProcessor;
	}
	
	public void Init(float sWidthFactor, float sHeightFactor)
	{
		screenWidthFactor = sWidthFactor;
		screenHeightFactor = sHeightFactor;
	}
	
	public void moveX(int ix)
	{
		xPos += ix;
	}
	
	public void moveY(int iy)
	{
		yPos += iy;
	}
	
	public boolean isPressed()
	{
		return bIsPressed;
	}
	
	public void render()
	{
		if (bFadeIn)
		{
			fAlpha += fFadeStepper;
			
			if (fAlpha >= 1.0f)
			{
				fAlpha = 1.0f;
				bFadeIn = false;
			}
			
			// The batch color is edited in place, so this alpha applies to every later draw until
			// it is restored below.
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor);
		}
		else if (bFadeOut)
		{
			fAlpha -= fFadeStepper;
			
			if (fAlpha <= 0.0f)
			{
				fAlpha = 0.0f;
				bFadeOut = false;
				bFadeOutIsDone = true;
			}
			
			Color bColor = batch.getColor();
			bColor.a = fAlpha;
			batch.setColor(bColor);
		}
			
		// Draws the whole 333 by 371 source region stretched by the scale factors, with no
		// rotation.
		batch.draw(tTextBoard, xPos*screenWidthFactor, yPos*screenHeightFactor, 0.0f, 0.0f, 333*screenWidthFactor, 371*screenHeightFactor, 1.0f, 1.0f, 
				   0.0f, 0, 0, 333, 371, false, false);
		
		//Important! If batch should be transparent set the Color back to 100% for next object(s)
		if (bFadeIn || bFadeOut || bFadeOutIsDone)
		{
			Color bColor = batch.getColor();
			bColor.a = 1.0f;
			batch.setColor(bColor);
		}
	}
	
	public void fadeIn(int iSteps)
	{
		bFadeIn = true;
		// Alpha is not reset, so the fade continues from its current value.
		fFadeStepper = 1.0f / (float)iSteps;
	}
	
	public void fadeOut(int iSteps)
	{
		bFadeOut = true;
		// Clearing the done flag means fadeOutIsDone reports only the end of this fade-out.
		bFadeOutIsDone = false;
		fFadeStepper = 1.0f / (float)iSteps;
	}
	
	public boolean fadeOutIsDone()
	{
		return bFadeOutIsDone;
	}
	
	public void dispose()
	{
		tTextBoard.dispose();
	}
	
	public void updateTextBoard()
	{
		// Exact equality holds because render clamps alpha to 1.0f. Since alpha starts at 0,
		// nothing registers until a fade-in completes.
		if (fAlpha == 1.0f) // only if not fading
		{
			if (!bPressDown)
			{
				// Bounds are exclusive and compared against pixel positions truncated to int.
				if ((eProcessor.state == InputProcState.INPUT_STATE_TOUCHDOWN) && 
					(eProcessor.touchdown_x > (int)(xPos*screenWidthFactor)) && 
					(eProcessor.touchdown_x < (int)((xPos + 333)*screenWidthFactor)) &&
					(eProcessor.touchdown_y > (int)(yPos*screenHeightFactor)) &&	
					(eProcessor.touchdown_y < (int)((yPos + 371)*screenHeightFactor)))
				{
					bPressDown = true;
				}	
			}
			else
			{
				// The release position is not checked, so lifting anywhere completes the press.
				if (eProcessor.state == InputProcState.INPUT_STATE_TOUCHUP) 
				{
					bPressDown = false;
					// The class never clears this flag, so the caller must reset the public field.
					bIsPressed = true;
				}
			}
		}
	}
}
