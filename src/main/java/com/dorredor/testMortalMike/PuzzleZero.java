/*
 * Runs one puzzle level: while running, it draws a grid of slices cut from four composite frames,
 * each a background with a falling-figure overlay, and steps through those frames every 11 render
 * calls. After setResolved picks an outcome, render walks a chain of timed states. The failed
 * chain ends in a crash and sets bGameOver; the successful chain ends in a parachute landing and a
 * climb and sets bGameNext. Sounds are created in the constructor, and images are built in the
 * first non-replay init, which must come before render or dispose. The counters animFrame, iRender
 * and iRenderIndex are shared by all states.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PuzzleZero extends animPuzzle{

	//====  finite state machine start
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
		ST_RESOLVED_TRUE_04,
	}
	/**
	 * Inside this class the nested enum shadows the package-level ScreenState of the same name, so
	 * this field and every comparison below use the nested constants.
	 */
	ScreenState st = ScreenState.ST_RUNNING;
	//====  finite state machine end

	private int Frames;
	/**
	 * iRender counts render calls and iRenderIndex picks the frame; after 11 calls iRenderIndex
	 * moves on, wrapping at Frames, so with 4 frames one full cycle takes 44 calls.
	 */
	private int iRenderIndex = 0, iRender = 0;
	/**
	 * Tick counter inside the current state, reset to 0 on each state change; the animFrame == 0
	 * branches below use it to do one-time setup.
	 */
	private int animFrame =0;
	
	//objects that need to get disposed in dispose()
	private PPImageObject pPuzzzleBgrnd000 = null;
	private PPImageObject pPuzzzleBgrnd002 = null;
	private PPImageObject pPuzzzleBgrnd003 = null;
	/**
	 * Filled in init from the four overlay pixmaps and drawn directly by the first failed and
	 * first successful states.
	 */
	private Texture[] animDudeFall00 = new Texture[4];
	private PPImageArrayObject piaPanicFall   = null;
	private PPImageArrayObject piaCrash   = null;
	private PPImageArrayObject piaDudeLanding   = null;
	private PPImageArrayObject piaDudeParachute   = null;
	private PPImageArrayObject piaDudeOk   = null;
	private PPImageArrayObject piaDudeWalk   = null;
	private PPImageArrayObject piaDudeClimbDown   = null;
	private PPImageObject pParachute   = null;
	private PPImageObject pRope   = null;
	private Sound soundScreamFall = null;
	private Sound soundFall = null;
	private Sound soundBlowWind = null;
	private Sound soundStep = null;
	private Sound soundAlright = null;

	/**
	 * These frame-name arrays feed the PPImageArrayObject constructors in init, where the counts
	 * passed (2, 7, 2, 3, 2, 8, 5) match the array lengths.
	 */
	private String[] strPanicFall = {
		"dudeFallFail01.png", "dudeFallFail02.png"
	};
	private String[] strCrash = {
		"freefallfail0001.png", "freefallfail0002.png", "freefallfail0003.png", "freefallfail0004.png",
		"freefallfail0005.png", "freefallfail0006.png","freefallfail0007.png"
	};
	private String[] strDudeParachute = {
		"parachute000.png", "parachute001.png"
	};
	private String[] strDudeLanding = {
		"dudeLanding0001.png", "dudeLanding0002.png", "dudeLanding0003.png"
	};
	private String[] strDudeOk = {
		"dudeLanding0004.png", "dudeLanding0005.png"
	};
	private String[] strDudeWalk = {
		"dudeWalk0001.png", "dudeWalk0002.png", "dudeWalk0003.png", "dudeWalk0004.png",
		"dudeWalk0005.png", "dudeWalk0006.png", "dudeWalk0007.png", "dudeWalk0008.png"
	};
	private String[] strDudeClimbDown = {
		"climb_down0001.png", "climb_down0002.png", "climb_down0003.png", "climb_down0004.png",
		"climb_down0005.png"
	};
	
	/**
	 * Only the shared batch, event processor and screen plus the five sounds are set up here;
	 * images wait for init.
	 */
	public PuzzleZero(GameScreen gameScreen, SpriteBatch batch, EventProcessor eProcessor ){
		this.batch = batch;
		this.eProcessor = eProcessor;
		this.gameScreen = gameScreen;
		
		soundScreamFall = Gdx.audio.newSound(Gdx.files.internal("data/scream fall plane 96K.mp3"));
		soundFall = Gdx.audio.newSound(Gdx.files.internal("data/fall 96K.mp3"));
		soundBlowWind = Gdx.audio.newSound(Gdx.files.internal("data/blow wind 96K.mp3"));
		soundStep = Gdx.audio.newSound(Gdx.files.internal("data/foodstep2 96K.mp3"));
		soundAlright = Gdx.audio.newSound(Gdx.files.internal("data/alright.mp3"));
	}


	@Override
	void init(int iNrOfRows, int iNrOfColums, int ivisualSliceWidth, int ivisualSliceHeight, float sWidthFactor, float sHeightFactor, boolean bReplay){

		Pixmap pmOverlay000, pmOverlay001, pmOverlay002, pmOverlay003;
		// The first call builds every image and slice. A replay keeps the slices and images from
		// that call exactly as they are and only puts the state machine back to running, so the
		// size arguments are ignored on replay.
		if(!bReplay){
			//register the values
			NrOfRows = iNrOfRows;
			NrOfColums = iNrOfColums;                    

			screenWidthFactor = sWidthFactor;
			screenHeightFactor = sHeightFactor;

			int iPuzzleSliceIndex;
			arrPuzzleSlices = new PuzzleSlize[NrOfRows*NrOfColums];
			Pixmap pmPuzzleImage1,pmPuzzleImage2,pmPuzzleImage3,pmPuzzleImage4;

			// A video memory type of 0 loads the images from datasmall; any other value loads them
			// from data.
			if(testMortalMike.iVideoMemType == 0){
				//load PuzzleImage from disk, copy overlay1 onto it and set in the array
				pmPuzzleImage1 = new Pixmap(Gdx.files.internal("datasmall/freefallbkgrnd.jpg"));
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("datasmall/freefallbkgrnd.jpg"));
				pmPuzzleImage3 = new Pixmap(Gdx.files.internal("datasmall/freefallbkgrnd.jpg"));
				pmPuzzleImage4 = new Pixmap(Gdx.files.internal("datasmall/freefallbkgrnd.jpg"));

				//context images
				pmOverlay000 = new Pixmap(Gdx.files.internal("datasmall/dudeFall001.png"));
				pmOverlay001 = new Pixmap(Gdx.files.internal("datasmall/dudeFall002.png"));
				pmOverlay002 = new Pixmap(Gdx.files.internal("datasmall/dudeFall003.png"));
				pmOverlay003 = new Pixmap(Gdx.files.internal("datasmall/dudeFall004.png"));
			}else{
				//load PuzzleImage from disk, copy overlay1 onto it and set in the array
				pmPuzzleImage1 = new Pixmap(Gdx.files.internal("data/freefallbkgrnd.jpg"));
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("data/freefallbkgrnd.jpg"));
				pmPuzzleImage3 = new Pixmap(Gdx.files.internal("data/freefallbkgrnd.jpg"));
				pmPuzzleImage4 = new Pixmap(Gdx.files.internal("data/freefallbkgrnd.jpg"));

				pmOverlay000 = new Pixmap(Gdx.files.internal("data/dudeFall001.png"));
				pmOverlay001 = new Pixmap(Gdx.files.internal("data/dudeFall002.png"));
				pmOverlay002 = new Pixmap(Gdx.files.internal("data/dudeFall003.png"));
				pmOverlay003 = new Pixmap(Gdx.files.internal("data/dudeFall004.png"));
			}

			// Each overlay is drawn at the origin onto its own copy of the background, giving four
			// composite frames of the same size.
			pmPuzzleImage1.drawPixmap(pmOverlay000, 0, 0);
			pmPuzzleImage2.drawPixmap(pmOverlay001, 0, 0);	
			pmPuzzleImage3.drawPixmap(pmOverlay002, 0, 0);
			pmPuzzleImage4.drawPixmap(pmOverlay003, 0, 0);
			
			// The textures are made from the overlay pixmaps here, before those pixmaps are
			// disposed at the end of this branch.
			animDudeFall00[0] = new Texture(pmOverlay000);
			animDudeFall00[1] = new Texture(pmOverlay001);
			animDudeFall00[2] = new Texture(pmOverlay002);
			animDudeFall00[3] = new Texture(pmOverlay003);
			
			piaPanicFall = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 2, strPanicFall);
			piaCrash = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 7, strCrash);
			piaDudeParachute = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 2, strDudeParachute);
			piaDudeLanding = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 3, strDudeLanding);
			piaDudeOk = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 2, strDudeOk);
			piaDudeWalk = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 8, strDudeWalk);
			piaDudeClimbDown = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 5, strDudeClimbDown);
			pPuzzzleBgrnd000 = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "freefallbkgrnd.jpg");
			pPuzzzleBgrnd002 = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "freefallbkgrnd2.jpg");
			pPuzzzleBgrnd003 = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "freefallbkgrnd3.png");
			pParachute = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "dudeLanding0006.png");
			pRope = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "cliffRope.png");
			
			// Integer division drops leftover pixels. For example, a 460 by 620 image split into 5
			// columns and 5 rows gives slices of 92 by 124, the fixed target size used below;
			// other slice sizes are scaled to 92 by 124.
			sliceWidth = pmPuzzleImage1.getWidth()/NrOfColums;
			sliceHeight = pmPuzzleImage1.getHeight()/NrOfRows;
			// Four frames, one for each composite image; render wraps iRenderIndex back to 0 when
			// it reaches this value.
			Frames = 4;
			iPuzzleSliceIndex =0;


			for(int iRowIndex = 0; iRowIndex <NrOfRows; iRowIndex++){
				for(int iColumIndex = 0; iColumIndex<NrOfColums; iColumIndex++){
					// Each slice holds Frames pixmaps, and every one of them is cut from the same
					// source rectangle of a different composite, so the slice animates in place.
					// Slices are stored row by row, at index row * NrOfColums + column.
					PuzzleSlize pPuzzleSlize = new PuzzleSlize(batch,Frames);

					//set the Pixmap data that repesenst a part of the whole image
					pPuzzleSlize.aPixmap[0].drawPixmap(pmPuzzleImage1, 
							sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,
							0,0,92,124);
					pPuzzleSlize.aPixmap[1].drawPixmap(pmPuzzleImage2, 
							sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,
							0,0,92,124);
					pPuzzleSlize.aPixmap[2].drawPixmap(pmPuzzleImage3, 
							sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,
							0,0,92,124);
					pPuzzleSlize.aPixmap[3].drawPixmap(pmPuzzleImage4, 
							sliceWidth * iColumIndex, sliceHeight * iRowIndex, sliceWidth, sliceHeight,
							0,0,92,124);

					pPuzzleSlize.InitPuzzleSlize(ivisualSliceWidth, ivisualSliceHeight);
					arrPuzzleSlices[iPuzzleSliceIndex] = pPuzzleSlize;
					iPuzzleSliceIndex++;
				}
			}
			// The composites and overlays can be freed now, because the slices and textures have
			// already been built from them.
			pmPuzzleImage1.dispose();
			pmPuzzleImage2.dispose();
			pmPuzzleImage3.dispose();
			pmPuzzleImage4.dispose();

			pmOverlay000.dispose();
			pmOverlay001.dispose();
			pmOverlay002.dispose();
			pmOverlay003.dispose();
		}else{
			st = ScreenState.ST_RUNNING;
		}

		// These resets run on both the first load and a replay.
		animFrame = 0;
		bGameOver = false;
		bGameNext = false;
		// Rewinds the crash animation so that a replayed failure starts from its first frame.
		piaCrash.setPlayHead(0);
		strPeekImage = "freefallposter.png";
		gameScreen.playGameSound();
	}

	@Override
	void setStaticPuzzleIndex(int iStaticPuzzleIndex){

	}

	@Override
	void render(){
		PuzzleSlize draggingPuzzleSlize = null;
		// While the puzzle is being played, unselected slices are drawn in array order, and a
		// selected slice is held back and drawn after the loop so it appears on top.
		if(st == ScreenState.ST_RUNNING){
			//this is important, the dragging slize has to be rendered last. Otherwise strange things can happen
			for (int iPuzzleSliceIndex=0;iPuzzleSliceIndex<arrPuzzleSlices.length;iPuzzleSliceIndex++){
				if(arrPuzzleSlices[iPuzzleSliceIndex].selected == false){
					arrPuzzleSlices[iPuzzleSliceIndex].render(iRenderIndex);
				}
				else{
					//kepp this slize
					draggingPuzzleSlize = arrPuzzleSlices[iPuzzleSliceIndex];
				}
			}
			//if there is a selected puzzle slize then render this. So then it is renderd last
			if(draggingPuzzleSlize != null){
				draggingPuzzleSlize.render(iRenderIndex);
			}

			// The frame advances only when iRender passes 10, so each composite stays on screen
			// for 11 calls.
			iRender++;
			if(iRender > 10){
				iRender = 0;
				iRenderIndex++;
				if(iRenderIndex == Frames){	
					iRenderIndex = 0;
				}
			}
		}else if(st == ScreenState.ST_RESOLVED_FAILED_00){
			// The figure moves 1 unit left and 6 units up per tick, both scaled by the screen
			// factors. At tick 49 it is at x = 10 - 49 = -39 and y = 170 - 294 = -124, while it
			// keeps cycling through the four fall frames.
			if(animFrame == 0){ 
				pPuzzzleBgrnd000.xPos = 10;
				pPuzzzleBgrnd000.yPos = 170;
			}
			pPuzzzleBgrnd000.render();
			batch.draw(
					animDudeFall00[iRenderIndex], 
					screenWidthFactor*(10-animFrame*1), screenHeightFactor*(170-animFrame*6), 
					0,0, 
					screenWidthFactor*460, screenHeightFactor*620, 
					1, 1, 
					0, 
					0, 0, animDudeFall00[0].getWidth(), animDudeFall00[0].getHeight(), 
					false, false);

			animFrame++;
			iRender++;
			if(iRender > 10){
				iRender = 0;
				iRenderIndex++;
				if(iRenderIndex == Frames){	
					iRenderIndex = 0;
				}
			}
			// After 50 ticks the chain moves on, resetting the frame and tick counters for the
			// next state.
			if(animFrame >= 50){
				st = ScreenState.ST_RESOLVED_FAILED_01;
				iRenderIndex = 0;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_FAILED_01){
			// One-time setup for a 100-tick panic-fall scene; the scream plays only when iAudioOn
			// is 1.
			if(animFrame == 0){ 
				pPuzzzleBgrnd002.xPos = 10;
				pPuzzzleBgrnd002.yPos = 170;
				if(testMortalMike.iAudioOn == 1){
					soundScreamFall.play();
				}
				piaPanicFall.xPos = 120;
				piaPanicFall.yPos = 800;
				piaPanicFall.moveX(-110, 100);
				piaPanicFall.moveY(-800, 100);
			}
			pPuzzzleBgrnd002.render();
			piaPanicFall.renderLoop();
			animFrame++;
			if(animFrame >= 100){
				st = ScreenState.ST_RESOLVED_FAILED_02;
				iRenderIndex = 0;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_FAILED_02){
			// A short 10-tick scene against the third background, which restarts the panic fall
			// from a new position.
			if(animFrame == 0){ 
				pPuzzzleBgrnd003.xPos = 10;
				pPuzzzleBgrnd003.yPos = 170;
				piaPanicFall.xPos = 200;
				piaPanicFall.yPos = 700;
				piaPanicFall.moveX(-60, 10);
				piaPanicFall.moveY(-150, 10);
			}
			pPuzzzleBgrnd003.render();
			piaPanicFall.renderLoop();
			animFrame++;
			if(animFrame >= 10){
				st = ScreenState.ST_RESOLVED_FAILED_03;
				iRenderIndex = 0;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_FAILED_03){
			// Crash scene: the frame rate is set once, and the fall sound plays at tick 14 when
			// audio is on.
			if(animFrame == 0){ 
				piaCrash.xPos = 10;
				piaCrash.yPos = 170;
				piaCrash.setFrameRate(7);
			}
			if(animFrame == 14 && testMortalMike.iAudioOn == 1){
				soundFall.play();
			}
			pPuzzzleBgrnd003.render();
			piaCrash.renderPlay();
			animFrame++;
			// Pinning animFrame at 71 keeps it above 70, so bGameOver stays true on every later
			// call, the sound at tick 14 cannot fire again, and the state never leaves this
			// branch.
			if(animFrame > 70){
				bGameOver = true;
				animFrame = 71;
			}
		}else if(st == ScreenState.ST_RESOLVED_TRUE_00){
			// Same fall as the failed chain, lasting 50 ticks, but it leads into the parachute
			// states.
			if(animFrame == 0){ 
				pPuzzzleBgrnd000.xPos = 10;
				pPuzzzleBgrnd000.yPos = 170;
			}
			pPuzzzleBgrnd000.render();
			
			batch.draw(
					animDudeFall00[iRenderIndex], 
					screenWidthFactor*(10-animFrame*1), screenHeightFactor*(170-animFrame*6), 
					0,0, 
					screenWidthFactor*460, screenHeightFactor*620, 
					1, 1, 
					0, 
					0, 0, animDudeFall00[0].getWidth(), animDudeFall00[0].getHeight(), 
					false, false);

			animFrame++;
			iRender++;
			if(iRender > 10){
				iRender = 0;
				iRenderIndex++;
				if(iRenderIndex == Frames){	
					iRenderIndex = 0;
				}
			}
			if(animFrame >= 50){
				st = ScreenState.ST_RESOLVED_TRUE_01;
				iRenderIndex = 0;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_TRUE_01){
			// 201-tick parachute descent with the wind sound, with the X and Y tweens started once
			// at tick 0.
			if(animFrame == 0){
				pPuzzzleBgrnd002.xPos = 10;
				pPuzzzleBgrnd002.yPos = 170;
				if(testMortalMike.iAudioOn == 1){
					soundBlowWind.play();
				}
				piaDudeParachute.xPos = -100;
				piaDudeParachute.yPos = 800;
				piaDudeParachute.TweenX(-100, 500, PPImageObject.eTweenType.TW_LIN, PPImageObject.eTweenType.TW_LIN, 200);
				piaDudeParachute.TweenY(800, 300, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTQUAD, 120);
			}
			pPuzzzleBgrnd002.render();
			piaDudeParachute.renderLoop();
			animFrame++;
			if(animFrame >= 201){
				st = ScreenState.ST_RESOLVED_TRUE_02;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_TRUE_02){
			// 131-tick scene against the third background with the rope; only the Y tween is
			// restarted, and X is set directly.
			if(animFrame == 0){
				pPuzzzleBgrnd003.xPos = 10;
				pPuzzzleBgrnd003.yPos = 170;
				pRope.xPos = 387;
				pRope.yPos = 174;
				piaDudeParachute.xPos = 10;
				piaDudeParachute.TweenY(800, 300, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC, 130);
			}
			pPuzzzleBgrnd003.render();
			pRope.render();
			piaDudeParachute.renderLoop();
			animFrame++;
			if(animFrame >= 131){
				st = ScreenState.ST_RESOLVED_TRUE_03;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_TRUE_03){
			pPuzzzleBgrnd003.render();
			// Ticks 0 to 29 play the landing with a step sound at tick 0, and ticks 30 to 199 loop
			// the standing animation with the alright sound at tick 30. At tick 200 the chain
			// moves to the last state.
			if(animFrame < 30){
				if(animFrame == 0){
					piaDudeLanding.xPos = 10;
					piaDudeLanding.yPos = 270;
				}
				if(animFrame == 0 && testMortalMike.iAudioOn == 1){
					soundStep.play();
				}
				pRope.render();
				piaDudeLanding.renderPlay();
			}else if(animFrame < 200){
				if(animFrame == 30){
					if(testMortalMike.iAudioOn == 1){
						soundAlright.play();
					}
					piaDudeOk.xPos = 10;
					piaDudeOk.yPos = 270;
				}
				pRope.render();
				piaDudeOk.renderLoop();
			}
			animFrame++;
			if(animFrame >= 200){
				st = ScreenState.ST_RESOLVED_TRUE_04;
				animFrame = 0;
			}
		}else if(st == ScreenState.ST_RESOLVED_TRUE_04){
			pPuzzzleBgrnd003.render();
			// Ticks 0 to 50 show the walk, ticks 51 to 100 play the climb down, and ticks 101 to
			// 219 draw only the rope and parachute while setting bGameNext. From tick 220
			// animFrame stops advancing and only the background is drawn.
			if(animFrame < 51){
				if(animFrame == 0){
					pParachute.xPos = 10;
					pParachute.yPos = 270;
					piaDudeWalk.xPos = 60;
					piaDudeWalk.yPos = 270;
					piaDudeWalk.setFrameRate(5);
					piaDudeWalk.moveX(100, 50);
				}
				pRope.render();
				pParachute.render();
				piaDudeWalk.renderLoop();
				animFrame++;
			}else if(animFrame < 101){
				if(animFrame == 51){
					piaDudeClimbDown.xPos = 10;
					piaDudeClimbDown.yPos = 170;
				}
				pRope.render();
				pParachute.render();
				piaDudeClimbDown.renderPlay();
				animFrame++;
			}else if(animFrame < 220){
				pRope.render();
				pParachute.render();
				animFrame++;
				bGameNext = true;
			}
		}
	}


	@Override
	void setResolved(boolean bResolved){
		// Only animFrame is reset here. iRender and iRenderIndex keep their running values, so the
		// first fall state begins on whatever frame the grid was showing.
		if(bResolved == true){
			st = ScreenState.ST_RESOLVED_TRUE_00;
			animFrame = 0;
		}else{
			st = ScreenState.ST_RESOLVED_FAILED_00;
			animFrame = 0;
		}
	}

	@Override
	boolean PuzzleInRunningState(){
		// True only in ST_RUNNING; any resolved state, including the finished end states, gives
		// false.
		boolean bStateRunning = false;
		if(st == ScreenState.ST_RUNNING){
			bStateRunning = true;
		}
		return bStateRunning;
	}

	@Override
	boolean checkGameOver(){
		// Set only at the end of the crash scene and cleared again by init.
		return bGameOver;
	}

	@Override
	boolean checkGameNext(){
		// Set only during the last stretch of the successful chain and cleared again by init.
		return bGameNext;
	}

	@Override
	void updatePuzzle(){
	}

	@Override
	void dispose(){
		Gdx.app.log("puzzlebeforezero", "dispose called");
		int iPuzzleSliceIndex = 0;
		// Walks the slices in the same row-by-row order init used, which relies on NrOfRows and
		// NrOfColums being unchanged since then.
		for(int iRowIndex = 0; iRowIndex <NrOfRows; iRowIndex++){
			for(int iColumIndex = 0; iColumIndex<NrOfColums; iColumIndex++){
				arrPuzzleSlices[iPuzzleSliceIndex].dispose();
				arrPuzzleSlices[iPuzzleSliceIndex] = null;
				iPuzzleSliceIndex++;
			}
		}
		pPuzzzleBgrnd000.dispose();
		pPuzzzleBgrnd002.dispose();
		pPuzzzleBgrnd003.dispose();
		animDudeFall00[0].dispose();
		animDudeFall00[1].dispose();
		animDudeFall00[2].dispose();
		animDudeFall00[3].dispose();
		piaPanicFall.dispose();
		piaCrash.dispose();
		piaDudeLanding.dispose();
		piaDudeParachute.dispose();
		piaDudeOk.dispose();
		piaDudeWalk.dispose();
		piaDudeClimbDown.dispose();
		pParachute.dispose();
		pRope.dispose();
		soundScreamFall.dispose();
		soundFall.dispose();
		soundBlowWind.dispose();
		soundStep.dispose();
		soundAlright.dispose();
		
		// Nulling the references after disposal means the released objects can no longer be
		// reached through this puzzle.
		pPuzzzleBgrnd000 = null;
		pPuzzzleBgrnd002 = null;
		pPuzzzleBgrnd003 = null;
		animDudeFall00[0] = null;
		animDudeFall00[1] = null;
		animDudeFall00[2] = null;
		animDudeFall00[3] = null;
		piaPanicFall = null;
		piaCrash = null;
		piaDudeLanding = null;
		piaDudeParachute = null;
		piaDudeOk = null;
		piaDudeWalk = null;
		piaDudeClimbDown = null;
		pParachute = null;
		pRope = null;
		soundScreamFall = null;
		soundFall = null;
		soundBlowWind = null;
		soundStep = null;
		soundAlright = null;
	}
}
