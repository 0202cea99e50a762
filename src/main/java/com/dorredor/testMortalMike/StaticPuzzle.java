/*
 * Runs a puzzle whose slices each hold one still frame cut from one of four images; once the
 * puzzle is marked resolved, it plays a lightning animation and a star-rating sequence.
 * setStaticPuzzleIndex() picks the image and must come before init(). init() cuts the image into a
 * NrOfRows by NrOfColums grid of PuzzleSlize objects and builds the effect images. render()
 * branches on st: ST_RUNNING draws the grid, while setResolved() switches to a resolved state and
 * restarts the animFrame timeline.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StaticPuzzle  extends animPuzzle {
 

	/**
	 * Only ST_RUNNING, ST_RESOLVED_FAILED_00 and ST_RESOLVED_TRUE_00 are ever assigned in this
	 * class.
	 */
	ScreenState st = ScreenState.ST_RUNNING;
 

	/**
	 * Number of frames per slice; init() sets it to 1, so iRenderIndex always wraps back to 0.
	 */
	private int Frames;

 
    
    
	/**
	 * iRender counts render() calls; every 11 calls, iRenderIndex advances and wraps at Frames.
	 */
	private int iRenderIndex = 0;
	private int iRender = 0;
	
	/**
	 * Step counter for the resolved animation, set back to 0 by setResolved().
	 */
	private int animFrame = 0;
	
	private int iStaticIndex = 0;
	/**
	 * Static field, so constructing another StaticPuzzle replaces the sound held here; it plays
	 * only when testMortalMike.iAudioOn is 1.
	 */
	private static Sound CoinSound = null;
	
    private PPImageArrayObject pLightning = null;
       
    private PPImageObject pStar1Succes = null;
    private PPImageObject pStar2Succes = null;
    private PPImageObject pStar3Succes = null;
    private PPImageObject pStar2Fail = null;
    private PPImageObject pStar3Fail = null;
    
    private PPImageObject pStar3 = null;
    private PPImageObject pStar2 = null;
    
    /**
     * iStaticIndex indexes this array, so valid values are 0 to 3.
     */
    private String[] astrStaticPuzzles = {"statmilk.png","statcadil.png","statdive.png",
    		"statdog.png"
    		}; 
    
    private String[] strArrLightning = {  "LL0001.png",
			  "LL0002.png","LL0003.png","LL0004.png","LL0005.png",
			  "LL0006.png","LL0007.png","LL0008.png","LL0009.png",
			  "LL0010.png","LL0011.png","LL0012.png"
			  };
     
    
    public StaticPuzzle (GameScreen gameScreen, SpriteBatch batch, EventProcessor eProcessor)
    {
    		
		this.batch = batch;
        this.eProcessor = eProcessor;       
        this.gameScreen = gameScreen;

        CoinSound = Gdx.audio.newSound(Gdx.files.internal("data/coinsound.mp3"));
        
    }
    
    @Override
    void setStaticPuzzleIndex(int iStaticPuzzleIndex)
    {
    	iStaticIndex = iStaticPuzzleIndex;
    }
    
    @Override
    void init(int iNrOfRows, int iNrOfColums,
    		int ivisualSliceWidth, int ivisualSliceHeight,
    		float sWidthFactor, float sHeightFactor,
    		boolean bReplay)
    {
    	int iRowIndex;
    	int iColumIndex;
    	int iPuzzleSliceIndex;    
    	PuzzleSlize pPuzzleSlize;
    	Pixmap pmPuzzleImage;    	
    	
    	NrOfRows = iNrOfRows;
    	NrOfColums = iNrOfColums;
    	
    	screenWidthFactor = sWidthFactor;
    	screenHeightFactor = sHeightFactor;
    	
    	iPuzzleSliceIndex  = 0;
    	
    	arrPuzzleSlices = new PuzzleSlize[NrOfRows * NrOfColums];
    	
    	bGameOver = false;
    	bGameNext = false;
    	
    	// An iVideoMemType of 0 loads the image from datasmall/ and any other value loads it from
    	// data/; strPeekImage keeps only the file name.
    	if (testMortalMike.iVideoMemType == 0)
        { 
    		pmPuzzleImage =
    		            new Pixmap(Gdx.files.internal("datasmall/" + astrStaticPuzzles[iStaticIndex]));
    	
        }
        else			
        {
        	pmPuzzleImage =
    		            new Pixmap(Gdx.files.internal("data/" + astrStaticPuzzles[iStaticIndex]));
        	
        }
        
        strPeekImage = astrStaticPuzzles[iStaticIndex];
     
        // Integer division, so a 368 by 496 image in 4 columns and 4 rows gives 92 by 124 slices;
        // any leftover pixels at the right and bottom edges fall outside every slice.
        sliceWidth = pmPuzzleImage.getWidth() / NrOfColums;	
		sliceHeight = pmPuzzleImage.getHeight() / NrOfRows;
	
		Frames = 1;		
		
		for (iRowIndex = 0; iRowIndex < NrOfRows; iRowIndex++)
		{
			for (iColumIndex = 0; iColumIndex < NrOfColums; iColumIndex++)
			{
				pPuzzleSlize = new PuzzleSlize(batch, Frames);
				
				// Copies the rectangle for this column and row into frame 0 of the slice, scaled
				// to 92 by 124 pixels.
				pPuzzleSlize.aPixmap[0].drawPixmap(pmPuzzleImage, 
										sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight, 
										0, 0, 92, 124);
			
				
				pPuzzleSlize.InitPuzzleSlize(ivisualSliceWidth, ivisualSliceHeight);
				
				arrPuzzleSlices[iPuzzleSliceIndex] = pPuzzleSlize;
									
				iPuzzleSliceIndex++;
			}
		}
		
		// The slices hold copies of their parts, so the whole image is released here.
		pmPuzzleImage.dispose();
	     
        
        // The lightning and star images are built on the first init() only and reused by later
        // calls.
        if (pLightning == null)
        {
        	pLightning = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor,
					 11, strArrLightning);
		    
		    pLightning.xPos = 10;
		    pLightning.yPos = 170;		    
		    pLightning.setFrameRate(2);
        }
        
        if (pStar1Succes == null)
        {            
            pStar1Succes = new PPImageObject(batch, screenWidthFactor, screenHeightFactor,  "stargold.png");
            pStar2Succes = new PPImageObject(batch, screenWidthFactor, screenHeightFactor,  "stargold.png");
            pStar3Succes = new PPImageObject(batch, screenWidthFactor, screenHeightFactor,  "stargold.png");
            
            pStar2Fail = new PPImageObject(batch, screenWidthFactor, screenHeightFactor,  "stargrey.png");
            pStar3Fail = new PPImageObject(batch, screenWidthFactor, screenHeightFactor,  "stargrey.png");
        }   
        
        // Fixed at 20 here; 20 passes both the <35 and <=25 tests in render(), so all three stars
        // come out gold.
        iMovesResolved = 20;
    	
    }
    
    
    @Override
    void render()
    {
    	PuzzleSlize selectedPuzzleSlize = null;    	
    	
    	int iPuzzleSliceIndex;
    	
    	if (st == ScreenState.ST_RUNNING)
		{
			iPuzzleSliceIndex = 0;
			// The loop walks every slice of the grid from init().
			while (iPuzzleSliceIndex < arrPuzzleSlices.length)
			{
				if (arrPuzzleSlices[iPuzzleSliceIndex].selected == false)
				{
					arrPuzzleSlices[iPuzzleSliceIndex].render(iRenderIndex);
				}
				else
				{
					selectedPuzzleSlize = arrPuzzleSlices[iPuzzleSliceIndex];
				}
				
				iPuzzleSliceIndex++;
			}
			
			// the selected slice is drawn last so it stays on top
			if (selectedPuzzleSlize != null)
				selectedPuzzleSlize.render(iRenderIndex);
			
			iRender++;
			if (iRender >10)
			{
				iRender = 0;
				iRenderIndex++;
				if (iRenderIndex == Frames)
				{
					iRenderIndex = 0;
				}
			}
		}
    	else if ((st == ScreenState.ST_RESOLVED_FAILED_00) || (st == ScreenState.ST_RESOLVED_TRUE_00))
		{
			iPuzzleSliceIndex = 0;
			while (iPuzzleSliceIndex < arrPuzzleSlices.length)
			{
				if (arrPuzzleSlices[iPuzzleSliceIndex].selected == false)
				{
					arrPuzzleSlices[iPuzzleSliceIndex].render(iRenderIndex);
				}
				else
				{
					
					selectedPuzzleSlize = arrPuzzleSlices[iPuzzleSliceIndex];
				}
				
				iPuzzleSliceIndex++;
			}
			
			// One step per render(): step 0 rewinds the lightning, steps 1 to 23 play it, 24 to
			// 199 run the star sequence, and from 200 on the stars are drawn at rest.
			if (animFrame == 0)
			{
				pLightning.xPos = 10;
			    pLightning.yPos = 170;
			    pLightning.setPlayHead(0);			
			}
			else if (animFrame < 24)
			{
				pLightning.renderPlay();
			}
			else if (animFrame < 200)
			{
			
				// At step 24 the first star drops from y 800 to 400 over 30 steps, and the other
				// two stars are chosen. Fewer than 35 moves gives a gold second star, and 25 or
				// fewer also gives a gold third; otherwise they are grey.
				if (animFrame == 24)
				{
					pStar1Succes.xPos = 300;
			 		pStar1Succes.yPos = 800;
			 		pStar1Succes.TweenY(800, 400, PPImageObject.eTweenType.TW_NONE, 
							PPImageObject.eTweenType.TW_OUTCUBIC,
							30);
			 			if (testMortalMike.iAudioOn == 1)
						{
			 				CoinSound.play();			
						}
					if (iMovesResolved < 35)
					{
						pStar2 = pStar2Succes;
						if (iMovesResolved <= 25)
						{
							pStar3 = pStar3Succes;
						}
						else
						{
							pStar3 = pStar3Fail;
						}
					}
					else
					{
						pStar2 = pStar2Fail;
						pStar3 = pStar3Fail;
					}
					
					pStar2.xPos = 200;
					pStar3.xPos = 100;
					
					pStar2.yPos = 800;
					pStar3.yPos = 800;
					
			 				
				}
				else if (animFrame == 32)
				{
					// The second and third stars drop 8 steps apart. The second plays a coin sound
					// under 35 moves; the third plays one only under 25.
					pStar2.TweenY(800, 450, PPImageObject.eTweenType.TW_NONE, 
							PPImageObject.eTweenType.TW_OUTCUBIC,
							30);
					if (iMovesResolved < 35)
					{
						if (testMortalMike.iAudioOn == 1)
						{
							CoinSound.play();			
						}
					}
				}
				else if (animFrame == 40)
				{
					pStar3.TweenY(800, 400, PPImageObject.eTweenType.TW_NONE, 
							PPImageObject.eTweenType.TW_OUTCUBIC,
							30);
					if (iMovesResolved < 25)
						if (testMortalMike.iAudioOn == 1)
						{
							CoinSound.play();			
						}
				}
				else if (animFrame == 74)
				{
					// At steps 74, 82 and 90 the three stars in turn slide up to y 720 and right
					// to x 400, 370 and 340 over 25 steps.
					pStar1Succes.TweenY(400, 720, PPImageObject.eTweenType.TW_NONE, 
												PPImageObject.eTweenType.TW_OUTCUBIC,
												25);
					pStar1Succes.TweenX(300, 400, PPImageObject.eTweenType.TW_NONE, 
												PPImageObject.eTweenType.TW_OUTCUBIC,
												25);
				}
				else if (animFrame == 82)
				{
					pStar2.TweenY(400, 720, PPImageObject.eTweenType.TW_NONE, 
									PPImageObject.eTweenType.TW_OUTCUBIC,
									25);
					pStar2.TweenX(200, 370, PPImageObject.eTweenType.TW_NONE, 
							PPImageObject.eTweenType.TW_OUTCUBIC,
							25);
				}
				else if (animFrame == 90)
				{
					pStar3.TweenY(400, 720, PPImageObject.eTweenType.TW_NONE, 
									PPImageObject.eTweenType.TW_OUTCUBIC,
									25);
					pStar3.TweenX(100, 340, PPImageObject.eTweenType.TW_NONE, 
							PPImageObject.eTweenType.TW_OUTCUBIC,
							25);
				}
					
				// Drawn third, second, then first, so the first star ends up on top.
				pStar3.render();
				pStar2.render();
				pStar1Succes.render();
				
			}
			else
			{
			 		pStar3.render();
					pStar2.render();
					pStar1Succes.render();
					
					// Pins the counter at 300; after the increment below it is 301, so every later
					// frame lands in this branch again.
					animFrame = 300;
				
			}
			
			
			
			animFrame++;
		}
    	
    }

        
	/**
	 * Both outcomes restart the timeline at 0; only the state differs.
	 */
	@Override
	void setResolved(boolean bResolved) {
		 
		if (bResolved == true)
		{
			st = ScreenState.ST_RESOLVED_TRUE_00;
			animFrame = 0;
		}
		else
		{
			st = ScreenState.ST_RESOLVED_FAILED_00;
			animFrame = 0;
		}
		
	}

	@Override
	void updatePuzzle() {
		// nothing
		
	}

	@Override
	boolean PuzzleInRunningState() {
		boolean bStateRunning;
		
		bStateRunning = false;
		if (st == ScreenState.ST_RUNNING)
		{
			bStateRunning = true;
		}		
		
		return bStateRunning;
	}


	@Override
	boolean checkGameOver() {
		return bGameOver;
	}
	
	@Override
	boolean checkGameNext() {
		return bGameNext;
	}


	/**
	 * This frees every slice of the grid sized by the last init() and clears each slot, then the
	 * coin sound, the lightning and the star images.
	 */
	@Override
	void dispose() {
		
		int iRowIndex;
		int iColumIndex;
		int iPuzzleSliceIndex;
		
		Gdx.app.log("static puzzle", "dispose called");
		
		iPuzzleSliceIndex  = 0;
		
		for (iRowIndex = 0; iRowIndex < NrOfRows; iRowIndex++)
		{
			for (iColumIndex = 0; iColumIndex < NrOfColums; iColumIndex++)
			{
				 				
				arrPuzzleSlices[iPuzzleSliceIndex].dispose();	
				arrPuzzleSlices[iPuzzleSliceIndex] = null;
				iPuzzleSliceIndex++;
			}
		}
		
		// Frees the one sound held in the static field.
		CoinSound.dispose();
		pLightning.dispose();
		pStar1Succes.dispose();
		pStar2Succes.dispose();
		pStar3Succes.dispose();
		pStar2Fail.dispose();
		pStar3Fail.dispose();
	}


	/**
	 * States of the puzzle view; render() handles only ST_RUNNING and the two _00 resolved states,
	 * and draws nothing in any other state.
	 */
	enum ScreenState
    {
    	ST_RUNNING,
    	ST_RESOLVED_FAILED_00,
    	ST_RESOLVED_FAILED_01,
    	ST_RESOLVED_FAILED_02,
    	ST_RESOLVED_FAILED_03,
    	ST_RESOLVED_TRUE_00,
    	ST_RESOLVED_TRUE_01,
    	ST_RESOLVED_TRUE_02,
    	ST_RESOLVED_TRUE_03
    }

}
