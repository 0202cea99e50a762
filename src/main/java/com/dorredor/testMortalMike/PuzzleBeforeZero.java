/*
 * Runs one puzzle screen of a libGDX game as a state machine driven by frame counters. init cuts a
 * plane picture into a grid of two-frame puzzle slices and loads the sprites. render, called once
 * per frame, then acts on st: it plays a scripted intro, draws the slices while running, or plays
 * a failure or success cutscene. setResolved picks the ending, and the caller polls checkGameOver
 * and checkGameNext for the flags those cutscenes raise, while updatePuzzle feeds the OK button
 * whose press ends the intro. init must run before render or dispose, because both dereference
 * objects that only init creates.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PuzzleBeforeZero extends animPuzzle
{
	/**
	 * render acts on four of these values: ST_INTRO, ST_RUNNING, ST_RESOLVED_FAILED_00 and
	 * ST_RESOLVED_TRUE_00.
	 */
	enum ScreenState 
	{
		ST_RUNNING,
		ST_INTRO,
		ST_RESOLVED_FAILED_00,
		ST_RESOLVED_FAILED_01,
		ST_RESOLVED_FAILED_02,
		ST_RESOLVED_FAILED_03,
		ST_RESOLVED_TRUE_00,
		ST_RESOLVED_TRUE_01,
		ST_RESOLVED_TRUE_02,
		ST_RESOLVED_TRUE_03,		
	};

	/**
	 * init sets this back to ST_INTRO on every call, so the intro plays again on each start or
	 * replay.
	 */
	ScreenState st = ScreenState.ST_INTRO;
	/**
	 * Selects which of the Frames images every slice draws; it cycles 0, 1, 0, … and advances once
	 * every 11 render calls.
	 */
	private int iRenderIndex = 0;
	/**
	 * In the intro this is the timeline position, from 0 up to a hold at 657; in every other state
	 * it is the sub-counter that paces iRenderIndex.
	 */
	private int iRender = 0;
	/**
	 * Timeline of the two ending cutscenes; setResolved and init reset it to 0.
	 */
	private int animFrame = 0;
	/**
	 * Number of images per slice, set to 2 in init; iRenderIndex wraps when it reaches this value.
	 */
	private int Frames;
	/**
	 * Set when the intro reaches frame 0, even with audio off, so the OK press and dispose stop
	 * the music only while it is flagged.
	 */
	private boolean bIntroSongPlaying = false;

	private PPSplitImageObject pSplitBigPlane = null;
	private PPImageObject pDudeUp = null;
	private PPImageObject pDudeDown = null;
	private PPImageObject pDudeSuckedIn = null;
	private PPImageObject pPlaneDoor = null;
	private PPImageObject pDudeStand = null;
	private PPImageObject pGameInfo = null;
	private PPImageObject pIsland = null;
	private PPImageArrayObject piaEngineCrash = null;
	private PPImageArrayObject piaDudeOk = null;
	private PPButonClass pOkBtn = null;
	private Music IntroMusic = null;
	private Sound EngineCrushSound = null;
	private Sound EngineSound = null;
	private Sound OpenDoorSound = null;
	private Sound soundAlright = null;

	/**
	 * Nine names, matching the count 9 that init passes to PPImageArrayObject.
	 */
	private String[] strArrEngineCrash = {
			"dudeEngineCrash0001.png",
			"dudeEngineCrash0002.png",
			"dudeEngineCrash0003.png",
			"dudeEngineCrash0004.png",
			"dudeEngineCrash0005.png",
			"dudeEngineCrash0006.png",
			"dudeEngineCrash0007.png",
			"dudeEngineCrash0008.png",
			"dudeEngineCrash0009.png",
	};	
	/**
	 * Two names, matching the count 2 passed for piaDudeOk.
	 */
	private String[] strArrDudeOk = 
	{
			"animDudeOk0001.png",
			"animDudeOk0002.png",
	};	
	/**
	 * Five pieces, matching the count 5 passed to PPSplitImageObject.
	 */
	private String strSplitBigPlane[] = new String[]
	{
		"planesplit00.png",
		"planesplit01.png",
		"planesplit02.png",
		"planesplit03.png",
		"planesplit04.png",
	};        
	
	/**
	 * Stores the shared batch, event processor and screen, and loads the five audio assets; images
	 * are loaded later, in init.
	 */
	public PuzzleBeforeZero(GameScreen gameScreen, SpriteBatch batch, 
			EventProcessor eProcessor)
	{
		this.batch = batch;
		this.eProcessor = eProcessor;
		this.gameScreen = gameScreen;
		this.IntroMusic=Gdx.audio.newMusic(Gdx.files.internal("data/Bassa Island Game Loop 96K v2.mp3"));
		this.EngineCrushSound=Gdx.audio.newSound(Gdx.files.internal("data/EngineCrush 96K.mp3"));
		this.EngineSound=Gdx.audio.newSound(Gdx.files.internal("data/Engine Sound 96K.mp3"));
		this.OpenDoorSound = Gdx.audio.newSound(Gdx.files.internal("data/openplanedoor.mp3"));
		this.soundAlright = Gdx.audio.newSound(Gdx.files.internal("data/alright.mp3"));

	}

	/**
	 * The first call must pass bReplay false: that path builds every object and the slice grid,
	 * while a replay reuses them and only resets state, so a replay without a prior build fails on
	 * pOkBtn.reset().
	 */
	void init(int iNrOfRows, int iNrOfColums, int ivisualSliceWidth, int ivisualSliceHeight,
			float sWidthFactor, float sHeightFactor, boolean bReplay)
	{
		Pixmap pmOverlay000;
		Pixmap pmOverlay001;
		Pixmap pmPuzzleImage1;
		Pixmap pmPuzzleImage2;
		int iPuzzleSliceIndex = 0;

		if (!bReplay)
		{
			// Intro Screen
			NrOfRows = iNrOfRows;
			NrOfColums = iNrOfColums;
			screenWidthFactor = sWidthFactor;
			screenHeightFactor = sHeightFactor;
			// One slot per grid cell, filled row by row below.
			arrPuzzleSlices = new PuzzleSlize[NrOfRows*NrOfColums];

			// A value of 0 loads from the datasmall folder; any other value loads from data.
			if(testMortalMike.iVideoMemType == 0)
			{
				// small images
				pmPuzzleImage1 = new Pixmap(Gdx.files.internal("datasmall/planeOpenDoor.png"));
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("datasmall/planeOpenDoor.png"));
				pmOverlay000 = new Pixmap(Gdx.files.internal("datasmall/planeDudeJump0001.png"));		
				pmOverlay001 = new Pixmap(Gdx.files.internal("datasmall/planeDudeJump0002.png"));		
			}
			else
			{
				pmPuzzleImage1 = new Pixmap(Gdx.files.internal("data/planeOpenDoor.png"));
				pmPuzzleImage2 = new Pixmap(Gdx.files.internal("data/planeOpenDoor.png"));
				pmOverlay000 = new Pixmap(Gdx.files.internal("data/planeDudeJump0001.png"));		
				pmOverlay001 = new Pixmap(Gdx.files.internal("data/planeDudeJump0002.png"));		
			}
			// overlay one image on the other
			pmPuzzleImage1.drawPixmap(pmOverlay000, 0, 0);
			pmPuzzleImage2.drawPixmap(pmOverlay001, 0, 0);
			
			pSplitBigPlane = new PPSplitImageObject(batch, screenWidthFactor,
					screenHeightFactor, 5, strSplitBigPlane);
			pDudeUp = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "planeJumpUp.png");			
			pDudeDown = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "planeJumpDown.png");			
			pDudeSuckedIn = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "planeJumpSuckedIn.png");			
			pPlaneDoor = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "planeDoor.png");			
			pDudeStand = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "dudeStand.png");			
			pGameInfo = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "gameInfo.png");			
			pIsland = new PPImageObject(batch, screenWidthFactor,
					screenHeightFactor, "island3.png");			
			piaEngineCrash = new PPImageArrayObject(batch, screenWidthFactor,
					screenHeightFactor, 9, strArrEngineCrash);	
			piaDudeOk = new PPImageArrayObject(batch, screenWidthFactor,
					screenHeightFactor, 2, strArrDudeOk);	
			pOkBtn = new PPButonClass(batch, screenWidthFactor, screenHeightFactor,
					eProcessor, "OkBtnUp.png","OkBtnDown.png", "");

			
			// The width of each slice
			sliceWidth = pmPuzzleImage1.getWidth() / NrOfColums;
			// The height of each slice
			sliceHeight = pmPuzzleImage1.getHeight() / NrOfRows;
			Frames = 2;		
			for (int iRowIndex = 0; iRowIndex < NrOfRows; iRowIndex++)
			{
				for (int iColumIndex = 0; iColumIndex < NrOfColums; iColumIndex++)
				{
					PuzzleSlize pPuzzleSlize  = new PuzzleSlize(batch, Frames);
					// Pixmap.drawPixmap with source and destination sizes scales the cell at
					// (sliceWidth*col, sliceHeight*row) into a 92 by 124 area at the slice's
					// top-left.
					pPuzzleSlize.aPixmap[0].drawPixmap(pmPuzzleImage1, sliceWidth*iColumIndex,sliceHeight*iRowIndex,
										sliceWidth, sliceHeight,0,0,92,124);
					pPuzzleSlize.aPixmap[1].drawPixmap(pmPuzzleImage2, sliceWidth*iColumIndex,sliceHeight*iRowIndex,
										sliceWidth, sliceHeight,0,0,92,124);
					pPuzzleSlize.InitPuzzleSlize(ivisualSliceWidth, ivisualSliceHeight);
					// The index equals row*NrOfColums + col, so slices are stored row-major; with
					// 3 columns, row 1 and column 2 land at index 5.
					arrPuzzleSlices[iPuzzleSliceIndex] = pPuzzleSlize;
					iPuzzleSliceIndex++;		
				}
			}
			// The sources are freed only after every cell has been copied into the slices' own
			// pixmaps.
			pmPuzzleImage1.dispose();
			pmPuzzleImage2.dispose();
			pmOverlay000.dispose();
			pmOverlay001.dispose();
			// A first-entry score of exactly 9000 plays the full intro from frame 0; any other
			// score starts at 655, the OK-button hold.
			if(((testMortalMike)(gameScreen.game)).StoryLevelScore[0] == 9000)
			{
				iRender = 0;
			}
			else
			{
				iRender = 655;
			}
		}	
		else
		{
			iRender = 655;
		}
		st = ScreenState.ST_INTRO;
		this.animFrame = 0;
		bGameOver = false;
		bGameNext = false;
		// The intro leaves only when isPressed() turns true, so the button is reset before every
		// start.
		pOkBtn.reset();
		this.piaEngineCrash.setPlayHead(0);
		strPeekImage = "PuzzleBeforeZeroPoster.jpg";
	}



	/**
	 * Each call draws one frame; per-phase setup sits under an "== start frame" test so it runs
	 * once, and the counters advance at the end of each branch.
	 */
	void render()
	{
		int iPuzzleSliceIndex;
		PuzzleSlize selectedPuzzleSlize = null;
		
		// Intro phases by iRender: [0,200) island moves in, [200,400) plane flies in, [400,575)
		// plane slides on, [575,625) door opens on the figure, [625,655) info fades in, and 655 or
		// more holds with the OK button.
		if(st == ScreenState.ST_INTRO)
		{
			if(iRender < 200)
			{
				// slowly move in the island
				if(iRender == 0)
				{
					pIsland.xPos = 10.0f;
					pIsland.yPos = 170.0f;
					if(testMortalMike.iAudioOn == 1)
					{
						IntroMusic.play();
						IntroMusic.setLooping(true);
					}
					bIntroSongPlaying = true;
					pIsland.moveY(-400,400);
				}
				pIsland.render();
			}
			else if(iRender < 400)
			{
				// fly in the plane
				pIsland.render();
				if(iRender == 200)
				{
					pSplitBigPlane.xPos = 310.0f;
					pSplitBigPlane.yPos = 810.0f;
					pSplitBigPlane.moveX(-700, 200);
					pSplitBigPlane.moveY(-700, 200);
					// The door is placed at a fixed offset (+795, +180) from the plane and given
					// the same moves, so the two stay aligned while flying.
					pPlaneDoor.xPos = pSplitBigPlane.xPos + 795f;
					pPlaneDoor.yPos = pSplitBigPlane.yPos + 180f;
					pPlaneDoor.moveX(-700, 200);
					pPlaneDoor.moveY(-700, 200);
					if(testMortalMike.iAudioOn == 1)
					{
						EngineSound.play();
					}
				}
				pSplitBigPlane.render();
				pPlaneDoor.render();
	
			}
			else if(iRender < 575)
			{
				pIsland.render();
				if(iRender == 400)
				{
					pSplitBigPlane.moveX(-275, 175);
					pPlaneDoor.moveX(-275, 175);
				}
				pSplitBigPlane.render();
				pPlaneDoor.render();
			}
			else if(iRender < 625)
			{
				pIsland.render();
				if(iRender == 575)
				{
					pPlaneDoor.squeezeUp(334, 50);
					if(testMortalMike.iAudioOn == 1)
					{
						OpenDoorSound.play();
					}
					pDudeStand.xPos = 180f;
					pDudeStand.yPos = 305f;
	
				}
				pSplitBigPlane.render();
				// The door is drawn after the figure, so it covers the figure while it squeezes
				// open.
				pDudeStand.render();
				pPlaneDoor.render();
			}
			else if(iRender < 655)
			{
				pIsland.render();
				if(iRender == 625)
				{
					pGameInfo.xPos = 30f;
					pGameInfo.yPos = 190f;
					pGameInfo.fadeIn(30);
				}
				pSplitBigPlane.render();
				pDudeStand.render();
				pGameInfo.render();
			}
			else if (iRender >= 655)
			{
				// Frame 655 sets the final layout outright, because a replay or a non-9000 score
				// jumps here without the earlier phases; with the plane at y 110, the figure is at
				// 305, the info at 190 and the button at 205.
				if(iRender == 655)
				{
					pIsland.xPos = 10.0f;
					pIsland.yPos = -230.0f;
					pSplitBigPlane.xPos = -665.0f;
					pSplitBigPlane.yPos = 110;
					pDudeStand.xPos = 180f;
					pDudeStand.yPos = pSplitBigPlane.yPos + 195f;
					pGameInfo.xPos = 30f;
					pGameInfo.yPos = pSplitBigPlane.yPos + 80f;
					pOkBtn.xPos = 195f;
					pOkBtn.yPos = pSplitBigPlane.yPos + 95f;
					pOkBtn.show();
				}
				pIsland.render();
					pSplitBigPlane.render();
				pDudeStand.render();
				pGameInfo.render();
				pOkBtn.render();
				// The press switches to ST_RUNNING, stops the intro music and engine sound, and
				// starts the game sound.
				if(pOkBtn.isPressed() == true)
				{
					st = ScreenState.ST_RUNNING;
					if(bIntroSongPlaying)
					{
						IntroMusic.stop();
						IntroMusic.dispose();
						bIntroSongPlaying = false;
					}
					EngineSound.stop();
					gameScreen.playGameSound();
				}
				// Held at 656 and then incremented to 657, so this branch repeats every frame
				// until the press.
				iRender = 656;
			}
			iRender++;
		}
		else if(st == ScreenState.ST_RUNNING)
		{
			// Every slice of the grid from init() is walked.
			for (iPuzzleSliceIndex = 0; iPuzzleSliceIndex < arrPuzzleSlices.length; iPuzzleSliceIndex++)
			{
				// The selected slice is held back and drawn after the loop, so it appears above
				// the rest.
				if(arrPuzzleSlices[iPuzzleSliceIndex].selected == false)
				{
					arrPuzzleSlices[iPuzzleSliceIndex].render(iRenderIndex);
				}
				else
				{
					selectedPuzzleSlize = arrPuzzleSlices[iPuzzleSliceIndex];
				}
			}
			if(selectedPuzzleSlize != null)
			{
				selectedPuzzleSlize.render(iRenderIndex);
			}
			// animation frame
			iRender++;
			// On the first running frame iRender carries 657 from the intro; it becomes 658,
			// exceeds 10 and flips the frame at once, and after that a flip comes every 11 calls.
			if(iRender > 10)
			{
				iRender = 0;
				iRenderIndex ++;
				if(iRenderIndex == Frames)
				{
					iRenderIndex = 0;
				}
			}
		}
		else if(st == ScreenState.ST_RESOLVED_FAILED_00)
			{
			if(animFrame < 20)
			{
				if(animFrame == 0)
				{
					Gdx.app.log("render","st == ScreenState.ST_RESOLVED_FAILED_00, animFrame=0");
					int iFrames = 20;
					pIsland.xPos = 10.0f;
					pIsland.yPos = -230.0f;
					pSplitBigPlane.xPos = -665.0f;
					pSplitBigPlane.yPos = 110;
					pDudeStand.xPos = 180f;
					pDudeStand.yPos = pSplitBigPlane.yPos + 185f;
					pDudeUp.xPos = pDudeStand.xPos;
					pDudeUp.yPos = pDudeStand.yPos;
					pSplitBigPlane.moveX(-60, iFrames);
					pDudeUp.moveY(30, iFrames);
					if(testMortalMike.iAudioOn == 1)
					{
						EngineSound.play();
					}
				}
				pIsland.render();
				pSplitBigPlane.render();
				pDudeUp.render();
			}
			else if(animFrame < 25)
			{
				if(animFrame == 20)
				{
					int iFrames = 5;
					pSplitBigPlane.moveX(-20, iFrames);
					pDudeUp.moveY(-10, iFrames);
				}
				pIsland.render();
				pSplitBigPlane.render();
				pDudeUp.render();
			}
			else if(animFrame < 30)
			{
				if(animFrame == 25)
				{
				int iFrames = 5;
				pSplitBigPlane.moveX(-15, iFrames);
				pSplitBigPlane.moveY(10, iFrames);
				// The sprite is swapped for pDudeDown, placed at an offset of (-15, +100) from
				// where pDudeUp ended.
				pDudeDown.xPos = pDudeUp.xPos - 15;
				pDudeDown.yPos = pDudeUp.yPos + 100;
				pDudeDown.moveY(-20, iFrames);
				}
				pIsland.render();
				pSplitBigPlane.render();
				pDudeDown.render();
			}
			else if(animFrame < 40)
			{
				if(animFrame == 30)
				{
				int iFrames = 10;
				pSplitBigPlane.moveX(-40, iFrames);
				pSplitBigPlane.moveY(40, iFrames);
				pDudeDown.moveY(-50, iFrames);
				}
				pIsland.render();
				pSplitBigPlane.render();
				pDudeDown.render();
			}
			else if(animFrame < 44)
			{
				if(animFrame == 40)
				{
				int iFrames = 4;
				pSplitBigPlane.moveX(-20, iFrames);
				pSplitBigPlane.moveY(20, iFrames);
				pDudeSuckedIn.xPos = pDudeDown.xPos;
				pDudeSuckedIn.yPos = pDudeDown.yPos - 30;
				pDudeSuckedIn.moveY(10, iFrames);
				if(testMortalMike.iAudioOn == 1)
				{
					EngineCrushSound.play();
				}
				}
				pIsland.render();
				pSplitBigPlane.render();
				pDudeSuckedIn.render();
			}
			else if(animFrame < 94)
			{
				if(animFrame == 44)
				{
					int iFrames = 50;
					piaEngineCrash.setFrameRate(5);
					piaEngineCrash.setPlayHead(0);
					// The crash animation is offset by 128 and 220 (half of 256 and of 440) from
					// the sucked-in figure, then given the plane's moves.
					piaEngineCrash.xPos = pDudeSuckedIn.xPos - (256/2);
					piaEngineCrash.yPos = pDudeSuckedIn.yPos -(440/2);
					pSplitBigPlane.moveX(-200, iFrames);
					pSplitBigPlane.moveY(200, iFrames);
					piaEngineCrash.moveX(-200, iFrames);
					piaEngineCrash.moveY(200, iFrames);
				}
				pIsland.render();
				pSplitBigPlane.render();
				piaEngineCrash.renderPlay();
			}
			else if(animFrame < 194)
			{
				if(animFrame == 94)
				{
					int iFrames = 100;
					pSplitBigPlane.moveX(-400, iFrames);
					pSplitBigPlane.moveY(400, iFrames);
					piaEngineCrash.moveX(-400, iFrames);
					piaEngineCrash.moveY(400, iFrames);
				}
				pIsland.render();
				pSplitBigPlane.render();
				piaEngineCrash.renderPlay();
			}
			else 
			{
				// bGameOver is set only at 194; then animFrame is forced to 215 and incremented to
				// 216, so every later frame comes back here and only redraws the island and the
				// plane.
				if(animFrame == 194)
				{
					bGameOver = true;
				}
				pIsland.render();
				pSplitBigPlane.render();
				// go wait in endless loop
				animFrame = 215;
			}
				
			animFrame++;
			iRender++;
			// animation frame
			if(iRender > 10)
			{
				iRender = 0;
				iRenderIndex ++;
				if(iRenderIndex == Frames)
				{
					iRenderIndex = 0;
				}
			}
		}
		else if(st == ScreenState.ST_RESOLVED_TRUE_00)
		{
			// The island is drawn first in every phase, so it stays behind the plane and the
			// figure.
			pIsland.render();
			if(animFrame < 20)
			{
				if(animFrame == 0)
				{
					int iFrames = 20;
					pSplitBigPlane.xPos = -665.0f;
					pSplitBigPlane.yPos = 110;
					pDudeStand.xPos = 180f;
					pDudeStand.yPos = pSplitBigPlane.yPos + 185f;
					pDudeUp.xPos = pDudeStand.xPos;
					pDudeUp.yPos = pDudeStand.yPos;
					pSplitBigPlane.moveX(-60, iFrames);
					pDudeUp.moveY(30, iFrames);
				}
				pSplitBigPlane.render();
				pDudeUp.render();
			}
			else if(animFrame < 25)
			{
				if(animFrame == 20)
				{
					int iFrames = 5;
					pSplitBigPlane.moveX(-20, iFrames);
					pDudeUp.moveY(-10, iFrames);
				}
				pSplitBigPlane.render();
				pDudeUp.render();
			}
			else if(animFrame < 30)
			{
				if(animFrame == 25)
				{
				int iFrames = 5;
				pSplitBigPlane.moveX(-15, iFrames);
				pSplitBigPlane.moveY(10, iFrames);
				pDudeDown.xPos = pDudeUp.xPos - 15;
				pDudeDown.yPos = pDudeUp.yPos + 100;
				pDudeDown.moveY(-20, iFrames);
				}
				pSplitBigPlane.render();
				pDudeDown.render();
			}
			else if(animFrame < 40)
			{
				if(animFrame == 30)
				{
				int iFrames = 10;
				pSplitBigPlane.moveX(-40, iFrames);
				pSplitBigPlane.moveY(40, iFrames);
				pDudeDown.moveY(-50, iFrames);
				}
				pSplitBigPlane.render();
				pDudeDown.render();
			}
			else if(animFrame < 80)
			{
				if(animFrame == 40)
				{
				int iFrames = 40;
				pSplitBigPlane.moveX(-300, iFrames);
				pSplitBigPlane.moveY(240, iFrames);
				pDudeDown.moveY(-120, iFrames);
				}
				pSplitBigPlane.render();
				pDudeDown.render();
			}
			else if(animFrame < 130)
			{
				if(animFrame == 80)
				{
				int iFrames = 50;
				pSplitBigPlane.moveX(-200, iFrames);
				pSplitBigPlane.moveY(200, iFrames);
				if(testMortalMike.iAudioOn == 1)
				{
					soundAlright.play();
				}
				// The looping celebration starts where pDudeDown ended, so the sprite swap does
				// not jump.
				piaDudeOk.setFrameRate(10);
				piaDudeOk.xPos = pDudeDown.xPos;
				piaDudeOk.yPos = pDudeDown.yPos;
				piaDudeOk.moveY(-20, 8);
				}
				pSplitBigPlane.render();
				piaDudeOk.renderLoop();
			}
			else if(animFrame < 180)
			{
				if(animFrame == 130)
				{
					int iFrames = 50;
					pSplitBigPlane.moveX(-200, iFrames);
					pSplitBigPlane.moveY(200, iFrames);
				}
				pSplitBigPlane.render();
				piaDudeOk.renderLoop();
			}
			else if(animFrame < 230)
			{
				if(animFrame == 180)
				{
					int iFrames = 50;
					piaDudeOk.moveY(-200, iFrames);
				}
				piaDudeOk.renderLoop();
			}
			else 
			{
				// go to next Puzzle
				bGameNext = true;
			}
				
			animFrame++;
			iRender++;
			// animation frame
			if(iRender > 10)
			{
				iRender = 0;
				iRenderIndex ++;
				if(iRenderIndex == Frames)
				{
					iRenderIndex = 0;
				}
			}
		}
	}
	
	void setStaticPuzzleIndex(int iStaticPuzzleIndex)
	{
		
	}

	/**
	 * Picks the ending state and restarts its timeline at 0; iRender and iRenderIndex keep their
	 * values.
	 */
	void setResolved(boolean bResolved)
	{
		if(bResolved == true)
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

	void updatePuzzle()
	{
		// The null check lets this run before init, or after dispose, without failing.
		if(pOkBtn != null)
		{
			pOkBtn.updateButton();
		}
	}
	
	/**
	 * True only in ST_RUNNING, not during the intro or the endings.
	 */
	boolean PuzzleInRunningState()
	{
		boolean bStateRunning = false;
		if(st == ScreenState.ST_RUNNING)
		{
			bStateRunning = true;
		}
		return bStateRunning;
	}

	boolean checkGameOver()
	{
		return bGameOver;
	}
	
	boolean checkGameNext()
	{
		return bGameNext;
	}
	
	/**
	 * Walks the same rows×columns as init and disposes each slice, then every sprite and sound;
	 * afterwards render would fail on the null fields.
	 */
	void dispose()
	{
		int iPuzzleSliceIndex = 0;
		Gdx.app.log("puzzlebeforezero","dispose called");
		for (int iRowIndex = 0; iRowIndex < NrOfRows; iRowIndex++)
		{
			for (int iColumIndex = 0; iColumIndex < NrOfColums; iColumIndex++)
			{
				arrPuzzleSlices[iPuzzleSliceIndex].dispose();
				arrPuzzleSlices[iPuzzleSliceIndex] = null;
				iPuzzleSliceIndex++;
			}
		}
		// Stops the music only while it is still flagged as playing, which is the case when
		// dispose comes before any OK press.
		if(bIntroSongPlaying)
		{		
			IntroMusic.stop();
		}
		pSplitBigPlane.dispose();
		pDudeUp.dispose();
		pDudeDown.dispose();
		pDudeSuckedIn.dispose();
		pPlaneDoor.dispose();
		pDudeStand.dispose();
		pGameInfo.dispose();
		pIsland.dispose();
		piaEngineCrash.dispose();
		piaDudeOk.dispose();
		pOkBtn.dispose();
		IntroMusic.dispose();
		EngineCrushSound.dispose();
		EngineSound.dispose();
		OpenDoorSound.dispose();
		soundAlright.dispose();
		pSplitBigPlane = null;
		pDudeUp = null;
		pDudeDown = null;
		pDudeSuckedIn = null;
		pPlaneDoor = null;
		pDudeStand = null;
		pGameInfo = null;
		pIsland = null;
		piaEngineCrash = null;
		piaDudeOk = null;
		pOkBtn = null;
		IntroMusic = null;
		EngineCrushSound = null;
		EngineSound = null;
		OpenDoorSound =null;
		soundAlright = null;
	}		

}
