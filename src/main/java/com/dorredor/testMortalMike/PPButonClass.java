/*
 * A two-image touch button laid out in 480 by 800 units and scaled to the screen by the factors
 * given at construction. Each frame the caller runs updateButton(), which polls the shared
 * EventProcessor, and render(), which advances any pending move and draws the up or down texture.
 * A touch that starts inside the button, followed by a touch-up, latches isPressed() true until
 * reset(); nothing reacts before show().
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PPButonClass{
	
    enum ButtonState{BTN_ST_UP,BTN_ST_DOWN};
    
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
	ButtonState BtnState=ButtonState.BTN_ST_UP;
	private Texture tButtonUp=null;
	private Texture tButtonDown=null;

	private Sound ButtonSound=null;
	
    private String strImgDir="";		// string containing the directory of the image path

	private SpriteBatch batch;
	
    float screenWidthFactor;
    float screenHeightFactor;

	private EventProcessor eProcessor;
	     
	
	public PPButonClass(SpriteBatch batch,float sWidthFactor,float sHeightFactor, EventProcessor eProcessor,String strImgButtonUp,String strImgButtonDown,String strSound)
	{
		this.batch = batch;
		screenWidthFactor = sWidthFactor;
		screenHeightFactor = sHeightFactor;
		this.eProcessor = eProcessor;
		
		// Memory type 0 loads textures from the small-image folder; the sound below always comes
		// from data/.
		if(testMortalMike.iVideoMemType == 0)
			strImgDir = "datasmall/";
		else
			strImgDir = "data/";	// grab image dir path and store it for later use on image loads		
		
		tButtonUp   	= new Texture( Gdx.files.internal(strImgDir + strImgButtonUp   ));
		tButtonDown 	= new Texture( Gdx.files.internal(strImgDir + strImgButtonDown ));
		// An empty sound name leaves ButtonSound null, and both the play and dispose paths check
		// for that.
		if(!"".equals(strSound))
		{
			ButtonSound 	= Gdx.audio.newSound(Gdx.files.internal( "data/" + strSound ));
		}
		
		fHeight = tButtonUp.getHeight();
		fWidth  = tButtonUp.getWidth();
		
		// small images are stored at half size, so double the dimensions
		if(testMortalMike.iVideoMemType == 0)
		{
			fHeight *= 2;
			fWidth *=2;
		}
	}
	

	public void moveX(int iPixels,int iFrames)
	{
		// moveX(100, 20) gives 5 units per render toward xPos + 100, truncated to an int; with
		// zero frames the step is infinite and render() lands on the target at once.
		fXStepper = (float) iPixels / iFrames;
		xMoveEnd = (int) (xPos + iPixels);
	}

	public void moveY(int iPixels,int iFrames)
	{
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
			// Once within one step of the target, it snaps exactly to it and clears the stepper,
			// so float drift never overshoots.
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

		if(fAlpha !=0.0f)
		{
			if(BtnState==ButtonState.BTN_ST_UP)
			{
				// Uses the scaled position and size with the whole texture as source, so half-size
				// small images fill the same on-screen box.
				batch.draw(tButtonUp, screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0 ,
						           screenWidthFactor * fWidth, screenHeightFactor * fHeight , 1 , 1 , 0 , 
                                   0 , 0 , tButtonUp.getWidth(), tButtonUp.getHeight(), bFlipX, bFlipY); 				
			}
			else
			{
				batch.draw(tButtonDown, screenWidthFactor * xPos, screenHeightFactor * yPos, 0, 0 ,
						           screenWidthFactor * fWidth, screenHeightFactor * fHeight , 1 , 1 , 0 , 
                                   0 , 0 , tButtonDown.getWidth(), tButtonDown.getHeight(), bFlipX, bFlipY);
			}
		}	
	}	

	public void updateButton()
	{
		// Exact comparison: only show() sets 1.0, so a hidden button ignores touches.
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
						BtnState =ButtonState.BTN_ST_DOWN;
						if( (ButtonSound != null) && (testMortalMike.iAudioOn == 1))
							ButtonSound.play();
					}
				}
			}
			else
			{
				// Any touch-up ends the press, wherever it lands, and latches bIsPressed.
				if(eProcessor.state == InputProcState.INPUT_STATE_TOUCHUP)
				{ 
					bPressDown = false;
					bIsPressed = true;
					iRenderDownCount =0;
				}
			}
		}// end visible check
		
		// This sits outside the visibility check, so the down image still holds for ten
		// updateButton() calls after release, then reverts to up.
		if( bPressDown== false && BtnState ==ButtonState.BTN_ST_DOWN)
		{
		  // give down rendering a slight delay using counter of renders
		  iRenderDownCount +=1;
		  if(iRenderDownCount==10)
		  {
		    BtnState=ButtonState.BTN_ST_UP;
		  }
		}
	}
	
	public boolean isPressed()
	{
		return (bIsPressed);
	}
	
	/**
	 * Clears the latch and shows the up image at once; bPressDown is left unchanged.
	 */
	public void reset()
	{
		bIsPressed=false;
		BtnState=ButtonState.BTN_ST_UP;
	}
	
	public boolean BeingPressed()
	{
	  return bPressDown;
	}
	
	public void dispose()
	{
		tButtonUp.dispose();
		tButtonDown.dispose();
		tButtonUp = null;
		tButtonDown = null;
		if(ButtonSound != null)
		{
			ButtonSound.dispose();
			ButtonSound = null;
		}
	}
}
