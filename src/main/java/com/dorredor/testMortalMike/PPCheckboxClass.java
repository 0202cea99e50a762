/*
 * A touch checkbox that flips between an unchecked and a checked texture. updateCheckbox() polls
 * the shared EventProcessor: a touch-down inside the box toggles CBState at once and plays the
 * optional sound, and the following touch-up latches isPressed() true until reset(). render()
 * advances any move set by moveX() or moveY() and draws the texture for the current state. Both
 * need show() first, since a hidden box is neither drawn nor updated.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PPCheckboxClass{
	
    enum CheckBoxState{CB_ST_FALSE,CB_ST_TRUE};
    
	// move functions
	private float	fXStepper	=	0.0f;
	private float	fYStepper	=	0.0f;
	public  float		xPos			=	0.0f;
	private int		xMoveEnd	=	0;	
	public  float 		yPos			=	0.0f;
	private int		yMoveEnd	=	0;
	

	// Image instance data
	public boolean   bFlipX   = false;
	public boolean   bFlipY   = false;

	// base data
	public float		fWidth 		= 0;
	public float		fHeight		= 0;
	
	public boolean	bIsPressed=false;
	private boolean	bPressDown=false;
	private int		iRenderDownCount = 0;
	
	// fading functions
	private boolean   bFadeIn      = false;
	private boolean   bFadeOut     = false;
	private boolean   bFadeOutIsDone=false;
	private float     fAlpha       = 0.0f;
	private float     fFadeStepper = 0.0f;
	
	// class stuff
	public  CheckBoxState CBState=CheckBoxState.CB_ST_FALSE;
	private Texture tNotSelected=null;
	private Texture tSelected=null;

	private Sound CheckBoxSound=null;
	
    private String strImgDir="";		// string containing the directory of the image path

	private SpriteBatch batch;
	
    float screenWidthFactor;
    float screenHeightFactor;

	private EventProcessor eProcessor;
	     
	
	public PPCheckboxClass(SpriteBatch batch,float sWidthFactor,float sHeightFactor, EventProcessor eProcessor,String strImgFalse,String strImgTrue,String strSound)
	{
		this.batch = batch;
		screenWidthFactor = sWidthFactor;
		screenHeightFactor = sHeightFactor;
		this.eProcessor = eProcessor;
		
		if(testMortalMike.iVideoMemType == 0)
			strImgDir = "datasmall/";
		else
			strImgDir = "data/";	// grab image dir path and store it for later use on image loads		


		// Both sizes come from the unchecked texture, so the checked image is drawn in that box
		// whatever its own size.
		tNotSelected   	= new Texture( Gdx.files.internal(strImgDir + strImgFalse   ));
		tSelected 	= new Texture( Gdx.files.internal(strImgDir + strImgTrue ));
		if(!"".equals(strSound))
		{
			CheckBoxSound 	= Gdx.audio.newSound(Gdx.files.internal( "data/" + strSound ));
		}
		
		fHeight = tNotSelected.getHeight();
		fWidth  = tNotSelected.getWidth();
		
		// small images are stored at half size, so double the dimensions
		if(testMortalMike.iVideoMemType == 0)
		{
			fHeight *= 2;
			fWidth *=2;
		}

	}

	public void moveX(int iPixels,int iFrames)
	{
		fXStepper = (float) iPixels / iFrames;
		xMoveEnd = (int) (xPos + iPixels);
	}

	public void moveY(int iPixels,int iFrames)
	{
		// moveY(-40, 8) gives -5 units per render toward yPos - 40; the target is truncated to an
		// int, and render() snaps to it once within one step.
		fYStepper = (float) iPixels / iFrames;
		yMoveEnd = (int) (yPos + iPixels);
	}
			
	public void show()
	{
		fAlpha = 1.0f;
	}

	public void hide()
	{
		fAlpha = 0.0f;
	}
	
	public void render()
	{
		
		// move x-axis
		if(fXStepper!=0.0f)
		{
			xPos +=fXStepper;
			if(Math.abs(xPos-xMoveEnd)<=Math.abs(fXStepper))
			{
				xPos= xMoveEnd;
				fXStepper= 0.0f;
			}
		}
		

		// move y-axis
		if(fYStepper!=0.0f)
		{
			yPos+=fYStepper;
			if(Math.abs(yPos-yMoveEnd)<=Math.abs(fYStepper))
			{
				yPos = yMoveEnd;
				fYStepper=0.0f;
			}
		}

		// Nothing is drawn while fAlpha is 0, which hide() sets and which is also the starting
		// value, so a new checkbox stays invisible until show().
		if(fAlpha !=0.0f)
		{
			if(CBState==CheckBoxState.CB_ST_FALSE)
			{
				batch.draw(tNotSelected, screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0 ,
						           screenWidthFactor * fWidth, screenHeightFactor * fHeight , 1 , 1 , 0 , 
                                   0 , 0 , tNotSelected.getWidth(), tNotSelected.getHeight(), bFlipX, bFlipY); 				
			}
			else
			{
				batch.draw(tSelected, screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0 ,
						           screenWidthFactor * fWidth, screenHeightFactor * fHeight , 1 , 1 , 0 , 
                                   0 , 0 , tSelected.getWidth(), tSelected.getHeight(), bFlipX, bFlipY);
			}
		}	
	}	

	public void updateCheckbox()
	{
		if(fAlpha==1.0f) // only if button is visible
		{
			if(!bPressDown)
			{
				if(eProcessor.state == InputProcState.INPUT_STATE_TOUCHDOWN)
				{				
				    // do some boundary tests on the touch down location
					if( eProcessor.touchdown_x > (int)(xPos * screenWidthFactor) && eProcessor.touchdown_x <(int)((xPos + fWidth ) * screenWidthFactor) &&
						eProcessor.touchdown_y > (int)(yPos * screenHeightFactor) && eProcessor.touchdown_y <(int)((yPos + fHeight) * screenHeightFactor)  )
					{
						bPressDown = true;
						// Toggles on touch-down rather than on release, and only once per press,
						// because bPressDown blocks further toggles until a touch-up.
						if(CBState==CheckBoxState.CB_ST_FALSE)
						{
						    CBState=CheckBoxState.CB_ST_TRUE;
						}
						else
						{
						    CBState=CheckBoxState.CB_ST_FALSE;
						}
						if((CheckBoxSound != null) && (testMortalMike.iAudioOn == 1))
							CheckBoxSound.play();
					}
				}
			}
			else
			{
				// A touch-up anywhere ends the press and latches bIsPressed for the caller to read
				// and then clear with reset().
				if(eProcessor.state == InputProcState.INPUT_STATE_TOUCHUP)
				{ 
					bPressDown = false;
					bIsPressed = true;
					iRenderDownCount =0;
				}
			}
		}// end visible check
	}
	
	public boolean isPressed()
	{
		return (bIsPressed);
	}
	
	/**
	 * Clears only the latch; the checked state in CBState is kept.
	 */
	public void reset()
	{
		bIsPressed=false;
	}
	
	public boolean BeingPressed()
	{
	  return bPressDown;
	}
	
	public void dispose()
	{
		// Disposes both textures and the sound if one was loaded; render() cannot be used
		// afterwards because the textures are null.
		tNotSelected.dispose();
		tSelected.dispose();
		tNotSelected = null;
		tSelected = null;
		if(CheckBoxSound != null)
		{
			CheckBoxSound.dispose();
			CheckBoxSound = null;
		}
	}
}
