/*
 * Runs one sliced-picture puzzle with a rope-descent theme, then plays a scripted ending for a
 * solved or a failed result. init cuts four composited frames into a grid of PuzzleSlize objects,
 * and loads the images, frame-array animations and sounds used by the endings. While the state is
 * ST_RUNNING, render draws the slices and cycles their four frames. setResolved moves to a success
 * or failure state, after which render steps a frame counter through a fixed timeline of scenes.
 * The failure timeline ends by raising bGameOver for checkGameOver to report, and dispose releases
 * everything init and the constructor created.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PuzzleAbsail extends animPuzzle {
	
	/**
	 * Number of images each slice holds and cycles through; init sets it to 4 to match the four
	 * composited frames.
	 */
	private int 					Frames;	
	
	/**
	 * Which of the Frames images every slice draws; render wraps it back to 0 when it reaches
	 * Frames.
	 */
	private int 					iRenderIndex 		= 0;
	/**
	 * Counts render calls between frame changes; a change happens once it passes 10, so each frame
	 * stays up for 11 calls.
	 */
	private int 					iRender 			= 0;
	/**
	 * Timeline position for the ending scenes; render increments it once per call, and setResolved
	 * and init reset it to 0.
	 */
	private int 					animFrame			= 0;
	/**
	 * Counts calls between rope-slide sounds in the success timeline; the sound repeats each time
	 * this reaches 20.
	 */
	private int						iSlideDownIndex		= 0;
	/**
	 * Same cadence counter as iSlideDownIndex, but for footstep sounds during the walk phase.
	 */
	private int						iWalkIndex			= 0;
		
	private PPImageObject 			pImgBackGroundOk			= null;
	private PPImageObject			pImgStijgerOverlay			= null;
	private PPImageObject			pImgWaterTop				= null;
	private PPImageObject			pImgWaterBottom				= null;
	private PPImageObject			pImgRope					= null;
	private PPImageObject			pImgboatStill				= null;
	private PPImageObject			pImgRock					= null;
	private PPImageObject			pImgDudeRock				= null;
	private PPImageObject			pImgStijgerExplodeOverlay	= null;
	private PPImageObject 			pImgBackGround 				= null;	
	private PPImageObject			pFullGameInStore			= null;
	
	private PPImageArrayObject		piaAbsailDown				= null;
	private PPImageArrayObject		piaDudeWalk					= null;
	private PPImageArrayObject		piaDudeClimb				= null;
	private PPImageArrayObject		piaDudePanicRope			= null;
	private PPImageArrayObject		piaStijgerExplode			= null;
	
	private Sound					soundRopeSlide				= null;
	private Sound					soundFootStep				= null;
	private Sound					soundEngineStart			= null;
	private Sound					soundEngine					= null;
	private Sound					soundHuhHuhHuh				= null;
	private Sound					soundHuhScreamFall			= null;
	private Sound					soundCrash					= null;
	private Sound					soundFall					= null;
	
	private String[] 				strArrAbsailDown 			= {"absaildown000.png","absaildown001.png"};
	private String[] 				strDudeWalk 				= {"dudeWalk0001.png","dudeWalk0002.png","dudeWalk0003.png","dudeWalk0004.png","dudeWalk0005.png","dudeWalk0006.png","dudeWalk0007.png","dudeWalk0008.png"};
	private String[]				strDudeClimb				= {"DudeClimb0001.png","DudeClimb0002.png","DudeClimb0003.png","DudeClimb0004.png"};
	private String[]				strDudePanicRope			= {"absailfail0001.png","absailfail0002.png"};
	/**
	 * Ten names, with the first one repeated at the end, matching the frame count of 10 passed to
	 * PPImageArrayObject in init.
	 */
	private String[]				strStijgerExplode			= {"absailfailwood0002.png","absailfailwood0003.png","absailfailwood0004.png","absailfailwood0005.png","absailfailwood0006.png","absailfailwood0007.png","absailfailwood0008.png","absailfailwood0009.png","absailfailwood0010.png","absailfailwood0002.png"};
	
	ScreenState st = ScreenState.ST_RUNNING;
	
	/**
	 * render acts only on ST_RUNNING, ST_RESOLVED_FAILED_00 and ST_RESOLVED_TRUE_00; in any other
	 * state it draws nothing.
	 */
	enum ScreenState {			
			ST_RUNNING,
			ST_RESOLVED_FAILED_00,
			ST_RESOLVED_FAILED_01,
			ST_RESOLVED_FAILED_02,
			ST_RESOLVED_FAILED_03,
			ST_RESOLVED_TRUE_00,
			ST_RESOLVED_TRUE_01,
			ST_RESOLVED_TRUE_02,
			ST_RESOLVED_TRUE_03,
		}	
	
	/**
	 * Keeps the shared batch, event processor and screen, and loads all eight sounds up front, so
	 * they exist before init and before any replay.
	 */
	public PuzzleAbsail(GameScreen gameScreen,SpriteBatch batch,EventProcessor eProcessor) {
		this.batch 		= batch;
		this.eProcessor 	= eProcessor;		
		this.gameScreen = gameScreen;
				
		soundRopeSlide			= Gdx.audio.newSound(Gdx.files.internal("data/rope slide 96K.mp3"));		
		soundFootStep			= Gdx.audio.newSound(Gdx.files.internal("data/foodstep2 96K.mp3"));
		soundEngineStart		= Gdx.audio.newSound(Gdx.files.internal("data/engine start 96K.mp3"));
		soundEngine				= Gdx.audio.newSound(Gdx.files.internal("data/boat engine 96K.mp3"));
		soundHuhHuhHuh			= Gdx.audio.newSound(Gdx.files.internal("data/scream huh huh huh.mp3"));
		soundHuhScreamFall		= Gdx.audio.newSound(Gdx.files.internal("data/scream fall 96K.mp3"));
		soundCrash				= Gdx.audio.newSound(Gdx.files.internal("data/wood crash 96K.mp3"));
		soundFall				= Gdx.audio.newSound(Gdx.files.internal("data/fall 96K.mp3"));
		
	}
		
	/**
	 * On the first call (bReplay false) builds the slices and every image object; on a replay it
	 * only sets the state back to running. A replay therefore relies on an earlier non-replay
	 * call, because the playhead resets below use the arrays created there.
	 */
	@Override
	void init(int iNrOfRows, int iNrOfColums, int ivisualSliceWidth,int ivisualSliceHeight,float sWidthFactor,float sHeightFactor,boolean bReplay) {
	
		PuzzleSlize pPuzzleSlize 	= null;
		int 		iPuzzleSliceIndex 		= 0; 
		
		// Grid size and scale factors are stored only here, so a replay keeps the values from the
		// first call.
		if (!bReplay) {
			 NrOfRows  					= iNrOfRows;
			 NrOfColums 				= iNrOfColums;
			 screenWidthFactor			= sWidthFactor;
			 screenHeightFactor			= sHeightFactor;
			 
			 arrPuzzleSlices 	= new PuzzleSlize[NrOfRows * NrOfColums];	 
			 	
			 // load the four puzzle frames: background with a dude overlay each
			 Pixmap 	pmPuzzleImage1,pmPuzzleImage2,pmPuzzleImage3,pmPuzzleImage4;
			 Pixmap 	pmOverlay000,pmOverlay001,pmOverlay002,pmOverlay003;
			 
			 // A video memory type of 0 selects the smaller assets under datasmall; any other
			 // value uses the full-size ones under data.
			 if (testMortalMike.iVideoMemType == 0) {
			 	pmPuzzleImage1 = new Pixmap(Gdx.files.internal("datasmall/absailbkgrnd.png"));		
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("datasmall/absailbkgrnd.png"));		
				pmPuzzleImage3 = new Pixmap(Gdx.files.internal("datasmall/absailbkgrnd.png"));		
				pmPuzzleImage4 = new Pixmap(Gdx.files.internal("datasmall/absailbkgrnd.png"));	
				
				pmOverlay000 = new Pixmap(Gdx.files.internal("datasmall/dudeAbSail0001.png"));	
				pmOverlay001 = new Pixmap(Gdx.files.internal("datasmall/dudeAbSail0002.png"));	
				pmOverlay002 = new Pixmap(Gdx.files.internal("datasmall/dudeAbSail0003.png"));	
				pmOverlay003 = new Pixmap(Gdx.files.internal("datasmall/dudeAbSail0004.png"));	
				} 
			else {
				pmPuzzleImage1 = new Pixmap(Gdx.files.internal("data/absailbkgrnd.png"));		
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("data/absailbkgrnd.png"));		
				pmPuzzleImage3 = new Pixmap(Gdx.files.internal("data/absailbkgrnd.png"));		
				pmPuzzleImage4 = new Pixmap(Gdx.files.internal("data/absailbkgrnd.png"));
				
				pmOverlay000 = new Pixmap(Gdx.files.internal("data/dudeAbSail0001.png"));
				pmOverlay001 = new Pixmap(Gdx.files.internal("data/dudeAbSail0002.png"));
				pmOverlay002 = new Pixmap(Gdx.files.internal("data/dudeAbSail0003.png"));
				pmOverlay003 = new Pixmap(Gdx.files.internal("data/dudeAbSail0004.png"));				
				 }
			 
			 // Each background copy gets a different dude pose drawn over it at the origin, giving
			 // four frames that differ only in the overlay.
			 pmPuzzleImage1.drawPixmap(pmOverlay000, 0, 0);
			 pmPuzzleImage2.drawPixmap(pmOverlay001, 0, 0);
			 pmPuzzleImage3.drawPixmap(pmOverlay002, 0, 0);
			 pmPuzzleImage4.drawPixmap(pmOverlay003, 0, 0);	
			 
			 piaAbsailDown			= new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,2,strArrAbsailDown);
			 piaDudeWalk			= new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,8,strDudeWalk);
			 piaDudeClimb			= new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,4,strDudeClimb);
			 piaDudePanicRope		= new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,2,strDudePanicRope);
			 piaStijgerExplode		= new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,10,strStijgerExplode);
			 
			 pImgBackGround 				= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"absailbkgrnd.png");
			 pImgBackGroundOk 				= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"absailingOkBgrnd.png");
			 pImgStijgerOverlay				= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"stijgerOkOverlay.png");
			 pImgWaterTop					= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"watertop.png");
			 pImgWaterBottom				= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"waterbottom.png");
			 pImgRope						= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"rope.png");
			 pImgboatStill					= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"boatstill.png");
			 pImgRock						= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"bigrock.png");
			 pImgDudeRock					= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"absailfail03.png");
			 pImgStijgerExplodeOverlay		= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"stijgerFailOverlay.png");
			 pFullGameInStore				= new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"FullGameInPlayStore.png");
			 
			 // Integer division, so leftover pixels at the right or bottom edge go into no slice;
			 // for example a 370-pixel width over 4 columns gives 92 and drops 2.
			 sliceWidth				= pmPuzzleImage1.getWidth() / NrOfColums;	
			 sliceHeight			= pmPuzzleImage1.getHeight() / NrOfRows;
			 
			 Frames = 4;
			 						
			 // Slices are stored row by row, so the slice at row r and column c ends up at index r
			 // * NrOfColums + c; dispose walks the grid in the same order.
			 for (int iRowIndex=0;iRowIndex<NrOfRows;iRowIndex++) {
				for (int iColumIndex=0;iColumIndex<NrOfColums;iColumIndex++) {
					pPuzzleSlize 	= new PuzzleSlize(batch,Frames);			
			  
					// Copies the same source rectangle from each of the four frames into the
					// slice's matching pixmap, scaled into a 92 by 124 destination, so every frame
					// of a slice shows the same part of the picture.
					pPuzzleSlize.aPixmap[0].drawPixmap(pmPuzzleImage1, sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,0,0,92,124);		
					pPuzzleSlize.aPixmap[1].drawPixmap(pmPuzzleImage2, sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,0,0,92,124);		
					pPuzzleSlize.aPixmap[2].drawPixmap(pmPuzzleImage3, sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,0,0,92,124);
					pPuzzleSlize.aPixmap[3].drawPixmap(pmPuzzleImage4, sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,0,0,92,124);
							
					pPuzzleSlize.InitPuzzleSlize(ivisualSliceWidth,ivisualSliceHeight);
					arrPuzzleSlices[iPuzzleSliceIndex] = pPuzzleSlize;		
					iPuzzleSliceIndex++;
					
				}
			}			
			
			// The slices now hold their own pixel copies, so the eight composite and overlay
			// pixmaps can be freed; Pixmap memory is native and is released only by dispose.
			pmPuzzleImage1.dispose();
			pmPuzzleImage2.dispose();
			pmPuzzleImage3.dispose();
			pmPuzzleImage4.dispose();
			
			pmOverlay000.dispose();
			pmOverlay001.dispose();
			pmOverlay002.dispose();
			pmOverlay003.dispose();
			
		}
		else {
			st = ScreenState.ST_RUNNING;
		}
		
		
		// Cleared on both paths so a replay does not report the previous round's result.
		bGameOver 			= false;
		bGameNext			= false;
		
		gameScreen.playGameSound();
		
		// Rewinding every animation makes a replay start each ending from its first frame.
		animFrame = 0;
		 piaStijgerExplode.setPlayHead(0);
		 piaAbsailDown.setPlayHead(0);
		 piaDudeWalk.setPlayHead(0);
		 piaDudeClimb.setPlayHead(0);
		 piaDudePanicRope.setPlayHead(0);
		 piaStijgerExplode.setPlayHead(0);
		 
		 strPeekImage = "absailposter.png";
					
	}

	/**
	 * Empty here; the slice frame cycling is driven from render.
	 */
	@Override
	void updatePuzzle() {
		
	}
	

	/**
	 * Called once per frame. In the running state it draws the puzzle; in a resolved state
	 * animFrame selects the scene, and the check for a phase's first frame places objects, starts
	 * moves and plays its sound exactly once.
	 */
	@Override
	void render() {
		
		PuzzleSlize selectedPuzzleSlize = null;
		
		// If more than one slice is selected, only the last one found is held back and drawn on
		// top; earlier selected slices are not drawn at all.
		if (st == ScreenState.ST_RUNNING) {
		
			// the selected slice is drawn last so it stays on top
			for (int iPuzzleSliceIndex=0;iPuzzleSliceIndex <arrPuzzleSlices.length;iPuzzleSliceIndex++) {
				
				if (!arrPuzzleSlices[iPuzzleSliceIndex].selected) {
					arrPuzzleSlices[iPuzzleSliceIndex].render(iRenderIndex);
				}
				else {
					selectedPuzzleSlize = arrPuzzleSlices[iPuzzleSliceIndex];						
				}			
			}
			
			if (selectedPuzzleSlize!=null) {
				selectedPuzzleSlize.render(iRenderIndex);
			}
			
			// Example: after 11 calls iRenderIndex goes from 0 to 1, and after 44 calls it returns
			// to 0.
			iRender++;
			if (iRender>10) {
				iRender = 0;
				iRenderIndex++;
				if (iRenderIndex==Frames) {
					iRenderIndex = 0;
				}
			}
		}
		
		else if (st== ScreenState.ST_RESOLVED_FAILED_00) {	
					
			// Failure phase 0 to 49: the dude panics on the rope over the plain background.
			if (animFrame < 50) {
				
				if (animFrame == 0) {
					pImgBackGround.xPos = 10.0f;
					pImgBackGround.yPos = 170.0f;
					
					if (testMortalMike.iAudioOn == 1)
						soundHuhHuhHuh.play();
					
					piaDudePanicRope.xPos = 10.0f;
					piaDudePanicRope.yPos = 170.0f;
				}
				
				pImgBackGround.render();
				piaDudePanicRope.renderLoop();			
				
			}
			else if (animFrame < 75) {
				
				// Frames 50 to 74: a rock drops in from above; the move length of 25 equals the
				// length of this phase.
				if (animFrame == 50) {
					pImgRock.xPos = 100.0f;
					pImgRock.yPos = 900.0f;
					pImgRock.moveX(100, 25);
					pImgRock.moveY(-550,25);
					
					if (testMortalMike.iAudioOn == 1)
						soundHuhScreamFall.play();
				}
				
				pImgBackGround.render();
				piaDudePanicRope.renderLoop();
				pImgRock.render();
			}
			else if (animFrame < 100) {
				// Frames 75 to 99: the rope is left hanging while the dude falls together with the
				// rock.
				if (animFrame == 75) {
					pImgDudeRock.xPos = 210.0f;
					pImgDudeRock.yPos = 330.0f;
					pImgRope.xPos = 325.0f;
					pImgRope.yPos = 100.0f;
					pImgDudeRock.moveX(100, 25);
					pImgDudeRock.moveY(-550,25);
					
					if (testMortalMike.iAudioOn == 1)
						soundFall.play();
					
				}
				
				pImgBackGround.render();
				pImgRope.render();
				pImgDudeRock.render();
			}
			else if (animFrame < 120) {
				
				// Frames 100 to 119 switch to the water scene. The falling figure is drawn between
				// the top and bottom water layers, so the lower layer covers it as it drops.
				if (animFrame == 100) {
					pImgBackGroundOk.xPos	= 10.0f;
					pImgBackGroundOk.yPos	= 170.0f;
					pImgboatStill.xPos 		= 220.0f;
					pImgboatStill.yPos 		= 280.0f;
					pImgWaterTop.xPos		= -20f;
					pImgWaterTop.yPos		= 200.0f;
					pImgWaterBottom.xPos	= -20;
					pImgWaterBottom.yPos 	= -275.0f;
					pImgStijgerOverlay.xPos = -178.0f;
					pImgStijgerOverlay.yPos = 180.0f;
					pImgDudeRock.xPos		= -64.0f;
					pImgDudeRock.yPos		= 850.0f;
					pImgDudeRock.moveX(200, 20);
					pImgDudeRock.moveY(-550,20);
				}
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterTop.render();
				
				
				pImgDudeRock.render();
				
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
			}
			else if (animFrame < 140) {
				
				// Frames 120 to 139: the dude keeps falling while the structure breaks, with the
				// break animation played at frame rate 3.
				if (animFrame == 120) {
					pImgStijgerExplodeOverlay.xPos	= -178.0f; 
					pImgStijgerExplodeOverlay.yPos	= 180.0f;
					
					pImgDudeRock.moveX(150, 20);
					pImgDudeRock.moveY(-375,20);
										
					piaStijgerExplode.xPos			= 10.0f;
					piaStijgerExplode.yPos			= 170.0f;
					piaStijgerExplode.setFrameRate(3);
					
					if (testMortalMike.iAudioOn == 1)
						soundCrash.play();
				}
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterTop.render();
				
				
				
				pImgDudeRock.render();
				
				pImgWaterBottom.render();
				pImgStijgerExplodeOverlay.render();
				piaStijgerExplode.renderPlay();
			}
			else if (animFrame < 150) {
				
				
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterTop.render();
				
				pImgWaterBottom.render();
				piaStijgerExplode.renderPlay();
				pImgStijgerExplodeOverlay.render();
					
			}
			else {
				
				// bGameOver is raised only on the first call that reaches 150; after that the
				// counter is pinned below, so this still picture is drawn on every later call.
				if (animFrame == 150) {
					bGameOver = true;
				}
				
				
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterTop.render();
				
				pImgWaterBottom.render();
				pImgStijgerExplodeOverlay.render();
				
				// Set to 151 and then incremented to 152, so each later call lands in this branch
				// again without hitting 150.
				animFrame = 151;
			}		
			
			animFrame++;
		}
		
		else if (st== ScreenState.ST_RESOLVED_TRUE_00) {	
			
			// Success phase 0 to 199: the descent animation moves down 300 over 200 frames,
			// matching this phase's length.
			if (animFrame < 200) {
				if (animFrame == 0) {
					pImgBackGround.xPos 		= 10.0f;
					pImgBackGround.yPos 		= 170.0f;
					
					piaAbsailDown.xPos 			= 200.0f;
					piaAbsailDown.yPos 			= 200.0f;	
					
					piaAbsailDown.moveY(-300, 200);	
					
					iSlideDownIndex=0;
					
					if (testMortalMike.iAudioOn == 1)
						soundRopeSlide.play();
				}
				// With the counter set to 0 and then incremented at frame 0, the sound plays at
				// frames 0, 20, 40 and so on; the counter is not reset at 200, so the same rhythm
				// carries into the next phase.
				if (iSlideDownIndex==20) {
					iSlideDownIndex=0;
					
					if (testMortalMike.iAudioOn == 1)
						soundRopeSlide.play();
				}
				iSlideDownIndex++;
				
				pImgBackGround.render();
				piaAbsailDown.renderLoop();				
			}			
			else if (animFrame < 500) {			
								
				// Frames 200 to 499 switch to the close-up scene and restart the descent from
				// higher up, moving 380 down over 300 frames.
				if (animFrame == 200) {
					pImgBackGroundOk.xPos	= 10.0f;
					pImgBackGroundOk.yPos	= 170.0f;
					pImgboatStill.xPos 		= 220.0f;
					pImgboatStill.yPos 		= 280.0f;
						
					pImgWaterBottom.xPos	= -20;
					pImgWaterBottom.yPos 	= -220.0f;
					pImgStijgerOverlay.xPos = -10.0f;
					pImgStijgerOverlay.yPos = 200.0f;
					
					piaAbsailDown.xPos 		= 150.0f;
					piaAbsailDown.yPos 		= 700.0f;	
					
					piaAbsailDown.moveY(-380, 300);
				}
				if (iSlideDownIndex==20) {
					iSlideDownIndex=0;
										
					if (testMortalMike.iAudioOn == 1)
						soundRopeSlide.play();
				}
				iSlideDownIndex++;
				
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				piaAbsailDown.renderLoop();
			}
			else if (animFrame < 650) {			
								
				// Frames 500 to 649: the walker stays at a fixed x while the background, boat,
				// water, overlay and rope all scroll left over 150 frames, which makes the walk
				// look like forward motion.
				if (animFrame == 500) {
					pImgRope.xPos = 270.0f;
					pImgRope.yPos = 400.0f;
					
					piaDudeWalk.xPos = 180.0f;
					piaDudeWalk.yPos = 320.0f;
					piaDudeWalk.setFrameRate(5);
					
					pImgBackGroundOk.moveX(-150, 150);
					pImgboatStill.moveX(-280, 150);
					pImgWaterBottom.moveX(-300, 150);
					pImgStijgerOverlay.moveX(-300, 150);
					pImgRope.moveX(-300, 150);	
					
					if (testMortalMike.iAudioOn == 1)
						soundFootStep.play();
					
					iWalkIndex=0;
				}
				
				if (iWalkIndex==20) {
					iWalkIndex=0;
					
					if (testMortalMike.iAudioOn == 1)
						soundFootStep.play();
				}
				iWalkIndex++;
				
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				pImgRope.render();				
				piaDudeWalk.renderLoop();
			}
			
			else if (animFrame < 680) {
				// Frames 650 to 679: the climb starts exactly where the walker stands, so the
				// switch between animations does not jump.
				if (animFrame == 650) {
					piaDudeClimb.xPos = piaDudeWalk.xPos;
					piaDudeClimb.yPos = piaDudeWalk.yPos;
				}
				
				pImgBackGroundOk.render();
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				piaDudeClimb.renderPlay();
			}
			
			else if (animFrame < 690) {
				pImgBackGroundOk.render();
				piaDudeClimb.renderPlay();
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
			}
			
			
			else if (animFrame < 720) {
				// Frames 690 to 719: the walker is nudged 5 to the right, then moves 60 over 30
				// frames while staying behind the boat.
				if (animFrame == 690) {
					piaDudeWalk.xPos += 5.0f;
					piaDudeWalk.moveX(60, 30);
				}
				
				
				pImgBackGroundOk.render();
				piaDudeWalk.renderLoop();
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				
			}
			
			else if (animFrame < 730) {				
				
				pImgBackGroundOk.render();
				piaDudeWalk.renderFrame(1);
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
			}
			
			else if (animFrame < 740) {
				// Frames 730 to 739: the boat tilts 5 degrees and eases up by 10 over 10 frames as
				// the engine starts.
				if (animFrame == 730) {
					pImgboatStill.setRotation(5.0f);
					pImgboatStill.TweenY((int) pImgboatStill.yPos, (int) pImgboatStill.yPos - 10, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC, 10);
					
					if (testMortalMike.iAudioOn == 1)
						soundEngineStart.play();
				}
				pImgBackGroundOk.render();
				piaDudeWalk.renderFrame(1);
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				
			}
			
			else if (animFrame < 750) {
				// Frames 740 to 749 ease the boat back down by the same 10, from wherever the
				// first tween has left it.
				if (animFrame == 740) {
					pImgboatStill.TweenY((int) pImgboatStill.yPos, (int) pImgboatStill.yPos + 10, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC, 10);
					
				}
				pImgBackGroundOk.render();
				piaDudeWalk.renderFrame(1);
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				
			}
			else if (animFrame < 800) {
				// Frames 750 to 799: the start-up sound is stopped before the running engine
				// plays, and the boat and the figure get identical 400-pixel tweens over 50 frames
				// so they leave together.
				if (animFrame == 750) {
					
					soundEngineStart.stop();
					
					if (testMortalMike.iAudioOn == 1)
						soundEngine.play();
					
					pImgboatStill.TweenX((int) pImgboatStill.xPos, (int) pImgboatStill.xPos + 400, PPImageObject.eTweenType.TW_INCUBIC, PPImageObject.eTweenType.TW_NONE, 50);
					piaDudeWalk.TweenX((int) piaDudeWalk.xPos, (int) piaDudeWalk.xPos + 400, PPImageObject.eTweenType.TW_INCUBIC, PPImageObject.eTweenType.TW_NONE, 50);
				}
				pImgBackGroundOk.render();
				piaDudeWalk.renderFrame(1);
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
			}
			else {
				// From frame 800 on, the store banner is drawn over the last scene. The engine
				// sound is stopped on every call, and the counter is pinned the same way as in the
				// failure ending.
				if (animFrame == 800) {
					
					pFullGameInStore.xPos = 50.0f;
					pFullGameInStore.yPos = 330.0f;
				}
				
				soundEngine.stop();
				
				pImgBackGroundOk.render();
				piaDudeWalk.renderFrame(1);
				pImgboatStill.render();
				pImgWaterBottom.render();
				pImgStijgerOverlay.render();
				
				pFullGameInStore.render();
				
				animFrame = 801;
			}
			
			animFrame++;
		}
		
	}

	/**
	 * Resetting animFrame to 0 makes render start the chosen timeline at its first phase, where
	 * the initial positions are set.
	 */
	@Override
	void setResolved(boolean bResolved) {
		
		if (bResolved) {
			st = ScreenState.ST_RESOLVED_TRUE_00;
			animFrame = 0;
		}
		else {
			st = ScreenState.ST_RESOLVED_FAILED_00;
			animFrame = 0;
		}	
	}

	@Override
	boolean PuzzleInRunningState() {
		
		boolean bStateRunning = false;
		
		if (st == ScreenState.ST_RUNNING)
			bStateRunning = true;
		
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
	 * Empty here; this puzzle does not use a static index.
	 */
	@Override
	void setStaticPuzzleIndex(int iStaticPuzzleIndex) {
		
	}
	
	/**
	 * Walks the grid in the same row-major order init filled it, releasing each slice, then
	 * disposes every image object, animation and sound and drops most references. It requires a
	 * completed non-replay init, since it dereferences all of those objects.
	 */
	@Override
	void dispose() {
		
		int iPuzzleSliceIndex = 0;
		
		for (int iRowIndex=0;iRowIndex<NrOfRows;iRowIndex++) {
			for (int iColumIndex=0;iColumIndex<NrOfColums;iColumIndex++) {
				arrPuzzleSlices[iPuzzleSliceIndex].dispose();
				arrPuzzleSlices[iPuzzleSliceIndex] = null;
				iPuzzleSliceIndex++;
			}
		}
		
		pImgBackGround.dispose();
		pImgBackGround = null;
		pImgBackGroundOk.dispose();
		pImgStijgerOverlay.dispose();
		pImgWaterTop.dispose();
		pImgWaterBottom.dispose();
		pImgRope.dispose();
		pImgboatStill.dispose();
		pImgRock.dispose();
		pImgDudeRock.dispose();
		pImgStijgerExplodeOverlay.dispose();
		pFullGameInStore.dispose();
		
		piaAbsailDown.dispose();
		piaDudeWalk.dispose();
		piaDudeClimb.dispose();
		piaDudePanicRope.dispose();
		piaStijgerExplode.dispose();
		
		soundRopeSlide.dispose();
		soundFootStep.dispose();
		soundEngineStart.dispose();
		soundEngine.dispose();		
		
		soundHuhHuhHuh.dispose();
		soundHuhScreamFall.dispose();
		soundCrash.dispose();
		soundFall.dispose();
		
		pImgBackGroundOk = null;
		pImgStijgerOverlay = null;
		pImgWaterTop = null;
		pImgWaterBottom = null;
		pImgRope = null;
		pImgboatStill = null;
		pImgRock = null;
		pImgDudeRock = null;
		pImgStijgerExplodeOverlay = null;
		
		piaAbsailDown = null;
		piaDudeWalk = null;
		piaDudeClimb = null;
		piaDudePanicRope = null;
		piaStijgerExplode = null;
		
		soundRopeSlide = null;
		soundFootStep = null;
		soundEngineStart = null;
		soundEngine	= null;		
		
		soundHuhHuhHuh = null;
		soundHuhScreamFall = null;
		soundCrash = null;
		soundFall = null;	
		
	}

}
