/*
 * Runs the puzzle-select menu: left and right buttons step through 13 posters, and a number built
 * from digit images shows the current index. Touching the poster starts a playable puzzle. init()
 * loads every image and sound and must run before render() or dispose(). Each render() call draws
 * one frame and handles input. animCount gates a one-time layout, tween and music setup on the
 * first frame after the screen is entered, and is reset to 0 whenever the screen is left so the
 * next visit repeats it. Once a start is accepted, bSelectedPressed sends every following frame to
 * AnimateSelectedPressed. That method fades and enlarges the poster, then asks the game to show
 * its loading image and switch to the game screen.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dorredor.testMortalMike.PPImageObject.eTweenType;

public class SelectPuzzleScreen implements Screen {
	
	/**
	 * Index into astrPuzzlePosters, from 0 to NrOfPuzzles-1. The two digit fields always hold the
	 * same value in decimal: iLevelDigit1 is the tens and iLevelDigit0 the ones, so index 12 is
	 * stored as 1 and 2.
	 */
	private int  iPuzzleSelect  = 0;
	private int  iLevelDigit0   = 0;
	private int  iLevelDigit1   = 0;
	/**
	 * Frame counter for the selection animation in AnimateSelectedPressed.
	 */
	private int  step 			= 0;	
	/**
	 * Equals the length of astrPuzzlePosters; the right button never moves the index past
	 * NrOfPuzzles-1.
	 */
	private int  NrOfPuzzles    = 13;
	
	/**
	 * One image per decimal digit, indexed by the digit's value, so aLevelChar[7] draws a 7.
	 */
	private PPImageObject [] aLevelChar = new PPImageObject[10];
	
	private   boolean   	 bSelectedPressed = false;
	/**
	 * Alpha applied to the shared batch colour while the selection animation runs.
	 */
	private   float 		 drawFade 	      = 1.0f;
	/**
	 * While this is 0, the next browsing frame repositions and re-tweens everything and starts the
	 * music.
	 */
	private   int           animCount        = 0;          //stop multiple calls to badlogic upon screen swap
	
    private   PPImageObject pFrameShades 	= null;
    private   PPImageObject pWoodenFrame 	= null;
    private   PPImageObject pLockedFrame 	= null;
    private   PPImageObject pLockedFrameDemo= null;
    private   PPImageObject pComingSoonFrame= null;
    private   PPImageObject pBackground   	= null;
    private   PPImageObject pLevelText      = null;
    private   PPImageObject pTester      	= null;
    private   PPImageObject pPuzzlePoster   = null;

    private   PPButonClass  pRightButton  	= null;
    private   PPButonClass  pLeftButton  	= null;
    private   PPButonClass  pMainButton  	= null;
	
	/**
	 * Static, so shared by every instance: init() assigns them and dispose() stops, disposes and
	 * nulls them.
	 */
	private   static Music  MenuMusic        = null; 
	private   static Sound  button_play_sound= null;
	
	/**
	 * Poster file for each puzzle index; the array must hold at least NrOfPuzzles entries, or
	 * loadPuzzlePoster goes out of bounds.
	 */
	private   String []  astrPuzzlePosters   =
	        {
			 "PuzzleBeforeZeroPoster.jpg", 
			 "freefallposter.png",
			 "absailposter.png",
			 "boatseq0001.png", 
			 "skiposter.png",
			 "swim0001.png",
			 "piratefigth00.png",
			 "comingsoon.png",
			 "comingsoon.png",
			 "comingsoon.png",
			 "comingsoon.png",
			 "comingsoon.png",
			 "comingsoon.png"
	         };	
	
	/**
	 * Cast to testMortalMike wherever scores are read or the screen is switched.
	 */
	Game game;
	SpriteBatch batch;
	EventProcessor  eProcessor;
	private float gameScreenWidth;
	private float gameScreenHeight;
	private float screenWidthFactor;
	private float screenHeightFactor;

	public SelectPuzzleScreen (Game nGame,
							   SpriteBatch npBatch,
							   EventProcessor  neProcessor)
	{
	   Gdx.app.log("SelectPuzzleScreen", "constructor called");
		
	   game    = nGame;
	   batch   = npBatch;
	   eProcessor = neProcessor;
	   gameScreenWidth  = Gdx.graphics.getWidth();
	   gameScreenHeight = Gdx.graphics.getHeight();
	   // Layout is written for a 480 x 800 base; on a 960 x 1600 display both factors are 2.0, and
	   // the images, buttons and touch bounds use them.
	   screenWidthFactor  = gameScreenWidth   / 480.0f;
	   screenHeightFactor = gameScreenHeight  / 800.0f;		

	   // Forces the shared batch to full opacity, because AnimateSelectedPressed lowers its alpha.
	   Color bColor = npBatch.getColor();
	   bColor.a = 1.0f;
	   npBatch.setColor(bColor);
	}
	
	
	/**
	 * Until this runs, every image, button and audio field is null.
	 */
	public void init()
	{
   	   pRightButton      = new PPButonClass (batch, screenWidthFactor, screenHeightFactor, eProcessor, "rightbutton.png",     "rightbuttondown.png", "button_play_ok_96K.mp3");
   	   pLeftButton       = new PPButonClass (batch, screenWidthFactor, screenHeightFactor, eProcessor, "rightbutton.png",     "rightbuttondown.png", "button_play_ok_96K.mp3");
   	   // The left arrow reuses the right arrow's art, mirrored through bFlipX.
   	   pLeftButton.bFlipX= true;
   	   pMainButton       = new PPButonClass (batch, screenWidthFactor, screenHeightFactor, eProcessor,  "mainbutton.png",      "mainbuttondown.png", "button_play_ok_96K.mp3");

   	   aLevelChar[0]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char0.png");
   	   aLevelChar[1]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char1.png");
   	   aLevelChar[2]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char2.png");
   	   aLevelChar[3]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char3.png");
   	   aLevelChar[4]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char4.png");
   	   aLevelChar[5]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char5.png");
   	   aLevelChar[6]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char6.png");
   	   aLevelChar[7]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char7.png");
   	   aLevelChar[8]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char8.png");
   	   aLevelChar[9]     = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "char9.png");
   	
   	   pBackground       = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "TitleBackground.png");
   	   pFrameShades      = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "frameshades.png");
   	   pWoodenFrame      = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "woodenframe.png");
   	   pLevelText        = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "LevelText.png");
   	   pLockedFrame      = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "lockedframe.png");
   	   pLockedFrameDemo  = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "lockedframedemo.png");
       pComingSoonFrame  = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "comingsoon.png");

   	   pTester           = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "testerlogo2.png");
   	   pTester.xPos      = 63;
   	   pTester.yPos      = 10;

	   MenuMusic           = Gdx.audio.newMusic(Gdx.files.internal("data/there it is menu loop 96K.mp3"));
	   button_play_sound   = Gdx.audio.newSound(Gdx.files.internal("data/button_play_ok_96K.mp3"));
       // Loads the poster for the current index, which is 0 on first use.
       loadPuzzlePoster(iPuzzleSelect);
	}
	
	
	/**
	 * Disposes the previous poster before loading the next, so only one poster image is held at a
	 * time. The 276 x 372 size set here is the same size AnimateSelectedPressed restores after
	 * enlarging it.
	 */
	private void loadPuzzlePoster(int iPuzzleSelect)
	{
		if (null != pPuzzlePoster)
	       {  //get rid of the old poster
			  pPuzzlePoster.dispose(); 
			  pPuzzlePoster= null;		
	       }
	       
           pPuzzlePoster = new  PPImageObject(batch,
 	           		  	     					  screenWidthFactor, 
 	           		  	     					  screenHeightFactor, 
 	           		  		 astrPuzzlePosters[iPuzzleSelect]); //load the poster image we want
	           pPuzzlePoster.fWidth  = 276.0f;
	           pPuzzlePoster.fHeight = 372.0f;
	}
	

	@Override
	public void render (float delta)
	{
		try
		{
			// delta is in seconds, so the pause is about 10 ms each frame; for delta 0.016, 10 -
			// 0.016 = 9.984, which the cast truncates to 9.
			long wait = (long) (10-delta);
		    Thread.sleep(wait);
		}
		catch (InterruptedException e)
		{
		   e.printStackTrace();
		}
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		batch.begin();	
		// The background is drawn before the branch, so it also appears during the selection
		// animation.
		pBackground.render();
		
	    if (bSelectedPressed)
	    	AnimateSelectedPressed();
	    else
	    {
		   // One-time entry setup: animCount is incremented at the end, so later frames skip this
		   // block until it is set back to 0.
		   if (animCount    ==0)
		   {
			  if (testMortalMike.iAudioOn == 1)
			  {
			      MenuMusic.play();
			      MenuMusic.setLooping(true);
			  }
			  pBackground.xPos = 0;
			  pBackground.yPos = 0;
			  
			  // Each element starts to the right of the 480-unit layout width, and TweenX is given
			  // that start x and its resting x, so the set slides in together.
			  pPuzzlePoster. xPos     = 550.0f;
			  pPuzzlePoster. yPos     = 290.0f;
			  pPuzzlePoster. TweenX(550, 100, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
			  pLockedFrame. xPos     = 515.0f;
			  pLockedFrame. yPos     = 290.0f;
			  pLockedFrame. TweenX(515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

			  pLockedFrameDemo. xPos     = 515.0f;
			  pLockedFrameDemo. yPos     = 290.0f;
			  pLockedFrameDemo. TweenX(515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

			  pComingSoonFrame. xPos     = 515.0f;
			  pComingSoonFrame. yPos     = 290.0f;
			  pComingSoonFrame. TweenX(515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

			  pWoodenFrame. xPos     = 500.0f;
			  pWoodenFrame. yPos     = 250.0f;
			  pWoodenFrame. TweenX(500, 50, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
			  pFrameShades. xPos     = 490.0f;
			  pFrameShades. yPos     = 240.0f;
			  pFrameShades. TweenX(490, 40, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
			  pLevelText. xPos     = 540.0f;
			  pLevelText. yPos     = 700.0f;
			  pLevelText. TweenX(540, 90, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          

			  // Buttons get fixed positions and are not tweened.
			  pRightButton      .xPos = 320;   
			  pRightButton      .yPos = 140;
			  pLeftButton       .xPos = 30; 
			  pLeftButton       .yPos = 140;
			  pMainButton       .xPos = 180;   
			  pMainButton       .yPos = 140;
          
			  pRightButton.show();
			  pLeftButton .show();
			  pMainButton .show();
			
		      animCount++;
		   }
		
		   // Draw order sets layering: shades, poster, overlay frame, wooden frame, then level
		   // text, each covering the one before.
		   pFrameShades.render(); 
		   pPuzzlePoster.render();
		   // Overlay choice: index 0 gets none. Indices 1 and 2 show the locked frame only when
		   // the previous puzzle's StoryLevelScore is above 25, so index 2 checks
		   // StoryLevelScore[1]. Indices 3 to 6 show the demo lock, and 7 to 12 show the
		   // coming-soon frame.
		   if(iPuzzleSelect >0)
		   {
		      if (iPuzzleSelect < 3)
		      {
		    	 if(((testMortalMike)game).StoryLevelScore[iPuzzleSelect-1] > 25)
		            pLockedFrame.render(); 
		      }
		      else if (iPuzzleSelect < 7)
		      {
		    	 pLockedFrameDemo.render(); 
		      }
		      else 
		      {
		    	  pComingSoonFrame.render();
		      }
		   }
		   pWoodenFrame.render();
		   pLevelText.render();
          
           // Digits are placed relative to pLevelText.xPos, so they ride its tween. A single digit
           // sits at +180. For two digits, as in 12, the 1 goes at +170 and the 2 at +210.
           if (iLevelDigit1 == 0)
           {
            aLevelChar[iLevelDigit0].xPos= pLevelText.xPos+180;
            aLevelChar[iLevelDigit0].yPos= pLevelText.yPos;
            aLevelChar[iLevelDigit0].render();
           }
           else //show double digit level value
           {
            aLevelChar[iLevelDigit0].xPos= pLevelText.xPos+210;
            aLevelChar[iLevelDigit0].yPos= pLevelText.yPos;
            aLevelChar[iLevelDigit0].render();
          
            aLevelChar[iLevelDigit1].xPos= pLevelText.xPos+170;
            aLevelChar[iLevelDigit1].yPos= pLevelText.yPos;
            aLevelChar[iLevelDigit1].render();
           }
           
           // Arrows are hidden at either end of the list; 12 is NrOfPuzzles-1.
           if (iPuzzleSelect < 12)
        	   pRightButton.render();
           if (iPuzzleSelect >0)
               pLeftButton .render();
           pMainButton .render();
          
           // The right button is polled even when hidden, so the bound check below is what stops
           // the index at 12. reset() runs after every press, whether or not the index changed.
           pRightButton .updateButton();
           if (pRightButton.isPressed())
           {
        	   if (iPuzzleSelect < NrOfPuzzles-1)
        	   {
        		   iPuzzleSelect++;
        		   loadPuzzlePoster(iPuzzleSelect);
        		   
        		   // Moving forward brings the new poster set in from the right again.
        		   pPuzzlePoster. xPos     = 550.0f;
        		   pPuzzlePoster. yPos     = 290.0f;
        		   pPuzzlePoster. TweenX (550, 100, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);
                
        		   pLockedFrame. xPos     = 515.0f;
        		   pLockedFrame. yPos     = 290.0f;
        		   pLockedFrame. TweenX (515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

        		   pLockedFrameDemo. xPos     = 515.0f;
        		   pLockedFrameDemo. yPos     = 290.0f;
        		   pLockedFrameDemo. TweenX (515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);
         
        		   pComingSoonFrame. xPos     = 515.0f;
        		   pComingSoonFrame. yPos     = 290.0f;
              	   pComingSoonFrame. TweenX (515, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);
         
        		   pWoodenFrame. xPos     = 500.0f;
        		   pWoodenFrame. yPos     = 250.0f;
        		   pWoodenFrame. TweenX (500, 50, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
                
        		   pFrameShades. xPos     = 490.0f;
        		   pFrameShades. yPos     = 240.0f;
        		   pFrameShades. TweenX (490, 40, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
                
        		   pLevelText. xPos     = 540.0f;
        		   pLevelText. yPos     = 700.0f;
        		   pLevelText. TweenX (540, 90, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
                
        		   // Carry into the tens digit: going from 9 to 10 turns digits 0 and 9 into 1 and
        		   // 0.
        		   if (iLevelDigit0 ==9)
        		   {
        			   iLevelDigit0    =0;
        			   iLevelDigit1 ++;
        		   }
        		   else
        			   iLevelDigit0 ++;
               
        	   }   	
        	   pRightButton.reset();
           }
          
           pLeftButton .updateButton();
           if (pLeftButton.isPressed())
           {
        	   if (iPuzzleSelect > 0)
        	   {
        		   iPuzzleSelect--;
        		   loadPuzzlePoster(iPuzzleSelect);
               
        		   // Moving back starts the set left of the screen, at negative x, so it enters
        		   // from the left instead.
        		   pPuzzlePoster. xPos     = -350.0f;
        		   pPuzzlePoster. yPos     = 290.0f;
        		   pPuzzlePoster. TweenX (-350, 100, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);
          
        		   pLockedFrame. xPos     = -365.0f;
        		   pLockedFrame. yPos     = 290.0f;
        		   pLockedFrame. TweenX (-365, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

        		   pLockedFrameDemo. xPos     = -365.0f;
        		   pLockedFrameDemo. yPos     = 290.0f;
        		   pLockedFrameDemo. TweenX (-365, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);

               
        		   pComingSoonFrame. xPos     = -365.0f;
        		   pComingSoonFrame. yPos     = 290.0f;
               	   pComingSoonFrame. TweenX (-365, 75, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC,   25);
               
        		   pWoodenFrame. xPos     = -400.0f;
        		   pWoodenFrame. yPos     = 250.0f;
        		   pWoodenFrame. TweenX (-400, 50, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
        		   pFrameShades. xPos     = -410.0f;
        		   pFrameShades. yPos     = 240.0f;
        		   pFrameShades. TweenX (-410, 40, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
        		   pLevelText. xPos     = -360.0f;
        		   pLevelText. yPos     = 700.0f;
        		   pLevelText. TweenX (-360, 90, eTweenType.TW_NONE, eTweenType.TW_OUTCUBIC, 25);
          
        		   // Borrow from the tens digit: going from 10 to 9 turns digits 1 and 0 into 0
        		   // and 9.
        		   if (iLevelDigit0 ==0)
        		   {
        			   iLevelDigit0    =9;
        			   iLevelDigit1 --;
        		   }
        		   else
        			   iLevelDigit0 --;
           
        	   } 
        	   pLeftButton .reset();
           }
           
           pMainButton .updateButton();
           if (pMainButton.isPressed())
           {
        	   // Leaving for the title screen stops the music and clears animCount, so the next
        	   // visit redoes the entry setup.
        	   pMainButton .reset();
        	   MenuMusic.stop();
        	   animCount = 0;
        	   ((testMortalMike)game).SetTitleScreen();
           }
           // a touch on the poster area starts the selected puzzle if it is unlocked
           if (eProcessor.state == InputProcState.INPUT_STATE_TOUCHDOWN &&
        	   eProcessor.touchdown_x > (int) (50  * screenWidthFactor) &&
        	   eProcessor.touchdown_x < (int) (431 * screenWidthFactor) &&
        	   eProcessor.touchdown_y > (int) (250 * screenHeightFactor) &&
        	   eProcessor.touchdown_y < (int) (712 * screenHeightFactor) &&
        	   iPuzzleSelect < 3)
           {
        	  // Puzzle 0 always starts. Puzzles 1 and 2 start only when the previous score is 25
        	  // or lower, the exact inverse of the test that draws the locked frame.
        	  if (iPuzzleSelect > 0)
        	  {
        	   if(((testMortalMike)game).StoryLevelScore[iPuzzleSelect-1] <=25)
        	   { 
        	      	 if (testMortalMike.iAudioOn == 1)
            	         button_play_sound.play(); 
        		     // From the next frame, render takes the animation branch, so no buttons or
        		     // touches are processed until the switch.
        		     bSelectedPressed = true;
        	   }
        	  }
        	  else
        	  {
        	      	 if (testMortalMike.iAudioOn == 1)
           	         button_play_sound.play(); 
            	     bSelectedPressed = true;
        		 
        	  }
        	   
           }
		   // The tester logo is drawn last in the browsing branch, above everything else.
		   pTester.render(); 
	    }

		batch.end();
	}
	
	/**
	 * Advances one step per render frame. Steps 0 to 19 lower the alpha by 0.05 each and grow the
	 * poster by 6 x 10, moving it by half that so the growth is split evenly on both sides; after
	 * 20 steps the poster is 396 x 572. Step 20 restores opacity and shows the loading image. The
	 * next step clears the state and switches to the game screen with the chosen index.
	 */
	private void AnimateSelectedPressed() 
	{
	    if (step < 20)
	    {
	       // The lowered alpha stays on the shared batch, so the background render() draws on the
	       // following frame is faded too. Repeated float subtraction leaves drawFade only close
	       // to 0, not exactly 0.
	       drawFade = (float) (drawFade - 0.05); //full animation effect is 20 steps
	       Color bColor = batch.getColor();
	       bColor.a = drawFade;
	       batch.setColor(bColor);

           pPuzzlePoster. fWidth      = pPuzzlePoster. fWidth     + 6.0f;
           pPuzzlePoster. fHeight     = pPuzzlePoster. fHeight    + 10.0f;
           
           pPuzzlePoster. xPos      = pPuzzlePoster. xPos     - 3.0f;
           pPuzzlePoster. yPos      = pPuzzlePoster. yPos     - 5.0f;
           pPuzzlePoster.render();
	    }	
	    
	    if (step == 20)
	    {
		   //restore full opacity and show the loading image
	       Color bColor = batch.getColor();
	       bColor.a = 1.0f;
	       batch.setColor(bColor);

	       ((testMortalMike) game).renderLoadingImage();		
	    }
	    // Restores everything the animation changed, so the next visit starts from full opacity
	    // and the normal poster size.
	    if (step > 20)
	    {
	       bSelectedPressed = false;
	       step=0;
	       drawFade = 1.0f;
	       
	       MenuMusic.stop();
	       animCount        = 0;
	       pPuzzlePoster. fWidth      = 276;
	       pPuzzlePoster. fHeight     = 372;
	       
	       ((testMortalMike) game).SetGameScreen(iPuzzleSelect,0);
	    }	
	    step=step+1;	
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Needs init() to have run, since every field it touches is created there. The static music
	 * and sound are released too, so any other instance loses them as well.
	 */
	@Override
	public void dispose() {
	    pRightButton.dispose(); 
	    pLeftButton .dispose(); 
	    pMainButton .dispose(); 
	    aLevelChar[0].dispose();
	    aLevelChar[1].dispose();
	    aLevelChar[2].dispose();
	    aLevelChar[3].dispose();
	    aLevelChar[4].dispose();
	    aLevelChar[5].dispose();
	    aLevelChar[6].dispose();
	    aLevelChar[7].dispose();
	    aLevelChar[8].dispose();
	    aLevelChar[9].dispose();
	    pBackground.dispose();
	    pFrameShades.dispose();
	    pWoodenFrame.dispose();
	    pLevelText.dispose();
	    pLockedFrame.dispose();
	    pLockedFrameDemo.dispose();
	    pComingSoonFrame.dispose();
	    pTester.dispose();
	    pPuzzlePoster.dispose();
		
	    // The music is stopped before its resources are released.
	    MenuMusic.stop();
	    MenuMusic.dispose();
	    button_play_sound.dispose();
	    
	    pRightButton      = null;
	    pLeftButton       = null;
	    pMainButton       = null;
	    aLevelChar[0]     = null;
	    aLevelChar[1]     = null;
	    aLevelChar[2]     = null;
	    aLevelChar[3]     = null;
	    aLevelChar[4]     = null;
	    aLevelChar[5]     = null;
	    aLevelChar[6]     = null;
	    aLevelChar[7]     = null;
	    aLevelChar[8]     = null;
	    aLevelChar[9]     = null;
	    
	    pBackground       = null;
	    pFrameShades      = null;
	    pWoodenFrame      = null;
	    pLevelText        = null;
	    pLockedFrame      = null;
	    pLockedFrameDemo  = null;
	    pComingSoonFrame  = null;
	    pTester           = null;
	    pPuzzlePoster     = null;
	    MenuMusic         = null;
	    button_play_sound = null;	    
	}
}
