/*
 * Plays one 5×5 picture puzzle: 25 slices are scattered over a grid, the player drags a slice onto
 * another cell to swap the two, and the grid is checked after each drop until every slice sits in
 * its home cell. The constructor scales a 480×800 reference layout to the real screen and loads
 * fonts, buttons, images and audio. InitPuzzle then builds or reuses the puzzle object and
 * shuffles it. Each render call runs UpdateGame, which reads touches from the shared
 * EventProcessor, and then draws the puzzle, overlay, move count and buttons. The drag state, move
 * count and end flags persist across frames, and screen changes go through the game object.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class GameScreen implements Screen,InputProcessor {

	// game asset
    animPuzzle pAnimPuzzle = null;
    private PPImageObject pBackground = null;

    private testMortalMike mGameMainRef = (testMortalMike) this.game;

	/**
	 * One flag per grid cell, used only while shuffling: 0 means the cell is still free, 1 that a
	 * slice was already placed there.
	 */
	private int[] arrShuffleIndex = new int[25];

    /**
     * True from the frame a slice is picked up until the frame it is dropped; selectedPuzzleSlize
     * and the two old positions below only mean something while it is set.
     */
    private boolean bSliceSelected = false;
    private PuzzleSlize selectedPuzzleSlize = null;
    /**
     * Cell the dragged slice came from; on drop, the slice it lands on is moved here, so the two
     * trade places.
     */
    private int selectedOldxpos;
    private int selectedOldypos;

    private int currentPuzzle = 0;
    private int currentType = 0; // 0 = story puzzle, otherwise static puzzle

	/**
	 * Counts one per swap and ten per peek; strMoves is rebuilt whenever it changes, so render
	 * only draws the cached text.
	 */
	private int iMoves = 0;
	private CharSequence strMoves = "Moves: 0";
	/**
	 * Once CheckResolved sets this, UpdateGame stops handling drags for this puzzle.
	 */
	private boolean bPuzzleResolved = false;

	private boolean bGameOver = false;
	private boolean bGameNext = false;
	/**
	 * Set when moving to the next puzzle, so the following render draws the game's loading image
	 * once and then clears it.
	 */
	private boolean bRenderLoadingImage = false;
	private GameOverOverlay pGameOverOL = null;

	// obejcts and controller
	private PPButonClass pMainButton = null;
	private PPButonClass pPeekButton = null;
	private PPButonClass pNextButton = null;
	private PPImageObject pPeekImage = null;
	private PPImageObject pPeekImageGlass = null;
	private PPImageObject pPeekFrame = null;
	private PPImageObject pTester = null;

	// audio
	private static Music GameMusic;
	/**
	 * Both audio objects are static, so every GameScreen shares them and each construction
	 * replaces them.
	 */
	private static Sound SlideSound;
	
	public Game game;
    SpriteBatch batch;
    EventProcessor eProcessor;
    
    // screen dimension and position
    private float gameScreenWidth;
	private float gameScreenHeight;
	
	// scale on screen
	private float screenWidthFactor;
	private float screenHeightFactor;
	
	/**
	 * Slice size and grid origin in real screen pixels; slice placement, snapping and the solved
	 * check all compare exact integers against these values.
	 */
	private int visualSliceWidth;
	private int visualSliceHeight;
	private int visualXmatrixBasePoint;
	private int visualYmatrixBasePoint;
	
	private BitmapFont font;
	private BitmapFont fontbg;

	public GameScreen(Game game, SpriteBatch batch, EventProcessor eProcessor) {
        Gdx.app.log("GameScreen", "constructor called");
        this.game = game;
        this.batch = batch;
        this.eProcessor = eProcessor;
      
        gameScreenWidth = Gdx.graphics.getWidth();
    	gameScreenHeight = Gdx.graphics.getHeight();
        	
    	// The layout is authored for a 480×800 reference screen; on a 720×1200 screen both factors
    	// are 1.5, giving 138×186 pixel slices and a grid origin at (15, 255).
    	screenWidthFactor = gameScreenWidth/480.0f;
    	screenHeightFactor = gameScreenHeight/800.0f;
    	
    	visualSliceWidth = (int)(SLICE_WIDTH*screenWidthFactor);
    	visualSliceHeight = (int)(SLICE_HEIGTH*screenHeightFactor);
    	visualXmatrixBasePoint = (int)(10.0f*screenWidthFactor);
    	visualYmatrixBasePoint = (int)(170.0f*screenHeightFactor);
    	
    	// create background image
    	pBackground = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "bckgrndoverlay.png");

    	// create font
     	font = new BitmapFont(Gdx.files.internal("data/whitebalckoutline.fnt"), Gdx.files.internal("data/whitebalckoutline.png"), false);
     	// Text scales with the width factor only.
     	font.setScale(screenWidthFactor); 
     	
     	fontbg = new BitmapFont(Gdx.files.internal("data/grey.fnt"), Gdx.files.internal("data/grey.png"), false);
     	fontbg.setScale(screenWidthFactor);

    	// init controllers
     	pMainButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor,"mainbutton.png","mainbuttondown.png","button_play_ok_96K.mp3");
     	pPeekButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor,"peekbutton.png","peekbuttondown.png","");
     	pNextButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor,"nextpuzzlebutton.png","nextpuzzlebuttondown.png","button_play_ok_96K.mp3");

     	pPeekImageGlass = new PPImageObject(batch,screenWidthFactor, screenHeightFactor,"staticglass.png");
     	pPeekFrame = new PPImageObject(batch,screenWidthFactor, screenHeightFactor,"peekframe.png");
     	pTester = new PPImageObject(batch,screenWidthFactor, screenHeightFactor,"testerlogo2.png");
     	
     	pGameOverOL = new GameOverOverlay(batch, screenWidthFactor, screenHeightFactor, eProcessor);
    	
     	// Music and the slide sound are loaded here; playGameSound and UpdateGame play them only
     	// when audio is switched on.
     	GameMusic = Gdx.audio.newMusic(Gdx.files.internal("data/Pixel Peeker Polka - slower 2min 96K.mp3"));
     	SlideSound = Gdx.audio.newSound(Gdx.files.internal("data/slide 96K.mp3"));
     	
     	
     }
    
    /**
     * Prepares a puzzle for play: it picks or reuses the puzzle object, scatters its 25 slices
     * over the grid, and resets counters, flags and widget layout. With bReplay true the existing
     * pAnimPuzzle is reinitialised rather than replaced, so a replay needs an earlier call without
     * replay.
     */
    public void InitPuzzle(int iPuzzle, int iPuzzleType, boolean bReplay)
    {
    	currentPuzzle = iPuzzle;
    	currentType = iPuzzleType;

    	// Forces the shared batch tint to be fully opaque, so later draws are not faded by any
    	// alpha left on it.
    	Color bColor = batch.getColor();
        bColor.a = 1.0f;
        batch.setColor(bColor);
        
    	if (!bReplay) {
    		// Story puzzles map index 0 and 1 to their own classes and every higher index to
    		// PuzzleAbsail; any non-zero type builds a StaticPuzzle that is given the index.
    		if (iPuzzleType == 0) {
    			if (iPuzzle == 0) {
					pAnimPuzzle = new PuzzleBeforeZero(this, batch, eProcessor);
				} else if (iPuzzle == 1) {
					pAnimPuzzle = new PuzzleZero(this, batch, eProcessor);
				} else {
					pAnimPuzzle = new PuzzleAbsail(this, batch, eProcessor);
				}
    		} else {
    			pAnimPuzzle = new StaticPuzzle(this, batch, eProcessor);
    			pAnimPuzzle.setStaticPuzzleIndex(iPuzzle);
    		}
    	}

    	pAnimPuzzle.init(NR_ROWS, NR_COLUMS,
    			visualSliceWidth, visualSliceHeight, screenWidthFactor, screenHeightFactor,bReplay);
    	
		// Clear the occupancy flags, since a replay reuses this array from the previous game.
		for (int iShuffleIndex = 0; iShuffleIndex < arrShuffleIndex.length; iShuffleIndex++)
		{
			arrShuffleIndex[iShuffleIndex] = 0;
		}
		
		int iRandom;
		
		// Each slice starts at a random cell; if that cell is taken, the search moves to the next
		// index and wraps from 24 to 0. With 25 slices and 25 cells, every cell ends up holding
		// exactly one slice and the probe always finds a free one.
		for (int iPuzzleSliceIndex = 0; iPuzzleSliceIndex < 25; iPuzzleSliceIndex++)
		{
			iRandom = randomNumber(0,arrShuffleIndex.length - 1);
			
			boolean bshuffleIndexFound = false;
			
			// probe forward from the random grid cell until a free one is found
			while (!bshuffleIndexFound){
				if (arrShuffleIndex[iRandom] == 0) {
				
					// The cell index maps to a column through PUZZLEFRAME_XPOS and a row through
					// PUZZLEFRAME_YPOS, and the row is flipped so row 0 has the highest y. At
					// reference size, cell 7 is column 1, row 2: x = 92 + 10 = 102, y = 124 × 2 +
					// 170 = 418.
					pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].xpos = visualSliceWidth*PUZZLEFRAME_XPOS[iRandom] +  visualXmatrixBasePoint;
					pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].ypos = visualSliceHeight*(NR_ROWS-1-PUZZLEFRAME_YPOS[iRandom]) +  visualYmatrixBasePoint;
					
					arrShuffleIndex[iRandom] = 1;
					bshuffleIndexFound = true;
				} else {
					iRandom ++;
					if (iRandom >arrShuffleIndex.length-1) iRandom = 0;
				}
			}
		}		
		
		bPuzzleResolved = false;
		bGameOver = false;
		bGameNext = false;
		pGameOverOL.reset();
		
		iMoves = 0;
		strMoves = "Moves: 0";
		
		// The peek and next buttons share one spot; render shows the peek button only while the
		// puzzle runs and the next button only after it stops.
		pMainButton.xPos = 30.f;
		pMainButton.yPos = 100.f;
		pMainButton.show();

		pPeekButton.xPos = 150.f;
		pPeekButton.yPos = 100.f;
		pPeekButton.show();

		pNextButton.xPos = 150.f;
		pNextButton.yPos = 100.f;
		pNextButton.show();

		// The peek image depends on the puzzle, so it is rebuilt on each init and the previous one
		// is disposed first.
		if (pPeekImage != null) pPeekImage.dispose();
		pPeekImage = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, pAnimPuzzle.strPeekImage);
		pPeekImage.fHeight = 450.f;
		pPeekImage.fWidth = 334.f;
		pPeekImage.xPos = 73.f;
		pPeekImage.yPos = 255.f;
		
		pPeekImageGlass.fHeight = pPeekImage.fHeight;
		pPeekImageGlass.fWidth = pPeekImage.fWidth;
		pPeekImageGlass.xPos = pPeekImage.xPos;
		pPeekImageGlass.yPos = pPeekImage.yPos;
		
		// The frame is 14 units larger and shifted back by 7, leaving a 7-unit border on each
		// side: 334×450 at (73, 255) becomes 348×464 at (66, 248).
		pPeekFrame.fHeight = pPeekImage.fHeight+14.f;
		pPeekFrame.fWidth = pPeekImage.fWidth+14.f;
		pPeekFrame.xPos = pPeekImage.xPos-7.f;
		pPeekFrame.yPos = pPeekImage.yPos-7.f;

		pTester.xPos = 63.f;
		pTester.yPos = 10.f;
    }    
   
	/**
	 * The input callbacks all return false and do nothing; UpdateGame reads touches instead from
	 * the state and coordinates held by eProcessor.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void render(float delta) {
	
		// delta is in seconds, so this sleeps about 10 ms per frame: a delta of 0.016 gives 9.984,
		// which truncates to 9.
		long sleepTime = (long) ((10) - delta);
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// game update
		if (pAnimPuzzle != null) UpdateGame();	 
		// Game state is updated before the screen is cleared and drawn, so this frame shows the
		// result of the latest input.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
			 
		// Slices are drawn first and the background overlay after them, so the overlay sits on top
		// of the puzzle.
		if (pAnimPuzzle != null) pAnimPuzzle.render();			
		if (bRenderLoadingImage) {
			((testMortalMike) game).renderLoadingImage();
			bRenderLoadingImage = false;
		}
				
		pBackground.render();
					
		if (bGameOver) pGameOverOL.render();

		// The same text is drawn twice, grey first and then white two reference units up and to
		// the right, which gives a drop shadow.
		fontbg.draw(batch, strMoves,  259.f*screenWidthFactor,
				143.f*screenHeightFactor);
		font.draw(batch, strMoves,  261.f*screenWidthFactor,
				145.f*screenHeightFactor);
		
		// buttons		
		pMainButton.render();
		pMainButton.updateButton();
		// Leaving by the main button stops the music and returns to the story or the static choice
		// screen, chosen by currentType.
		if (pMainButton.isPressed()) {
			pMainButton.reset();
			GameMusic.stop();
			if (currentType == 0) {
				((testMortalMike)game).SetChoizePuzzleScreen();
			} else {
				((testMortalMike)game).SetChoizeStaticPuzzleScreen();
			}
		}
		
		if (pAnimPuzzle != null) {

			// While the puzzle runs, holding the peek button shows the peek image with its glass
			// and frame, and each completed press adds a 10-move penalty.
			if (pAnimPuzzle.PuzzleInRunningState()) {
				pPeekButton.render();
				pPeekButton.updateButton();
				if (pPeekButton.BeingPressed()) {
					pPeekImage.render();
					pPeekImageGlass.render();
					pPeekFrame.render();
				}
				if (pPeekButton.isPressed()) {
					pPeekButton.reset();
					iMoves = iMoves + 10;
					strMoves = "Moves: " + iMoves;
				}
			} else {
				// show next button
				if (currentType != 0 && currentPuzzle < 3) {
					pNextButton.render();
					pNextButton.updateButton();
					if (pNextButton.isPressed()) {
						pNextButton.reset();
						bGameNext = true;
					}
				}
			}
		}
		
		// Drawn last, so this logo stays above everything else.
		pTester.render();
		
	    batch.end();
	}
	
	/**
	 * Per-frame logic. While the puzzle runs and is unsolved, it handles one drag cycle: pick up a
	 * slice on touch, make it follow the finger, and on release snap it to a cell and swap it with
	 * the slice there. After the puzzle stops running, it lets the puzzle update and picks up the
	 * game-over and next-puzzle signals.
	 */
	private void UpdateGame () {

		if (!bPuzzleResolved && pAnimPuzzle.PuzzleInRunningState()) {
		
			int iPuzzleSliceIndex;
			if (bSliceSelected) {
				// While the finger is down or dragging, the slice is centred on it by subtracting
				// half the slice size.
				if (eProcessor.state == InputProcState.INPUT_STATE_TOUCHDOWN) {
					selectedPuzzleSlize.xpos = eProcessor.touchdown_x - visualSliceWidth/2;
					selectedPuzzleSlize.ypos = eProcessor.touchdown_y - visualSliceHeight/2;
				} else if (eProcessor.state == InputProcState.INPUT_STATE_DRAG) {
					selectedPuzzleSlize.xpos = eProcessor.touchdrag_x - visualSliceWidth/2;
					selectedPuzzleSlize.ypos = eProcessor.touchdrag_y - visualSliceHeight/2;
				} else {
					if (testMortalMike.iAudioOn == 1) {
						SlideSound.play();
					}
					
					selectedPuzzleSlize.xpos = eProcessor.touchup_x- visualSliceWidth/2;
					selectedPuzzleSlize.ypos = eProcessor.touchup_y- visualSliceHeight/2;
					
					// snap to the grid cell under the release point
					selectedPuzzleSlize.xpos = (eProcessor.touchup_x - visualXmatrixBasePoint)/visualSliceWidth*visualSliceWidth + visualXmatrixBasePoint;
					if (selectedPuzzleSlize.xpos < visualXmatrixBasePoint) {
						selectedPuzzleSlize.xpos = visualXmatrixBasePoint;
					} else if (selectedPuzzleSlize.xpos > (NR_COLUMS-1)*visualSliceWidth + visualXmatrixBasePoint) {
						selectedPuzzleSlize.xpos = (NR_COLUMS-1)*visualSliceWidth + visualXmatrixBasePoint;
					}
					selectedPuzzleSlize.ypos = (eProcessor.touchup_y - visualYmatrixBasePoint)/visualSliceHeight*visualSliceHeight + visualYmatrixBasePoint;
					if (selectedPuzzleSlize.ypos < visualYmatrixBasePoint) {
						selectedPuzzleSlize.ypos = visualYmatrixBasePoint;
					} else if (selectedPuzzleSlize.ypos > (NR_ROWS-1)*visualSliceHeight + visualYmatrixBasePoint) {
						selectedPuzzleSlize.ypos = (NR_ROWS-1)*visualSliceHeight + visualYmatrixBasePoint;
					}
					
					// check if grid position is free
					for (iPuzzleSliceIndex = 0; iPuzzleSliceIndex < 25; iPuzzleSliceIndex++)
					{
						if (!pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].selected)
						{
							if ((pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].xpos == selectedPuzzleSlize.xpos) &&
								(pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].ypos == selectedPuzzleSlize.ypos)) {
								// sort back to orinal pos
								pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].xpos = selectedOldxpos;
								pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].ypos = selectedOldypos;
								
								// add moves
								iMoves = iMoves + 1;
								strMoves = "Moves: " + iMoves;
								
								iPuzzleSliceIndex = 25;
								
							}
						}
					}
					
					selectedPuzzleSlize.selected = false;
					bSliceSelected = false;
					CheckResolved();
				}
			} else {
				// if someone touches down or dragged than decide what to do (InputProcState.INPUT_STATE_TOUCHDOWN or InputProcState.INPUT_STATE_DRAG)
				if ((eProcessor.state == InputProcState.INPUT_STATE_TOUCHDOWN) ||
					(eProcessor.state == InputProcState.INPUT_STATE_DRAG)) {
					for (iPuzzleSliceIndex = 0; iPuzzleSliceIndex < 25; iPuzzleSliceIndex++)
					{
						if (pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].CheckSelected(eProcessor.touchdown_x, eProcessor.touchdown_y)) {
							bSliceSelected = true;
							selectedPuzzleSlize = pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex];
							selectedPuzzleSlize.selected = true;
							selectedOldxpos = selectedPuzzleSlize.xpos;
							selectedOldypos = selectedPuzzleSlize.ypos;
							iPuzzleSliceIndex = 25;
						}
					}
				}
			}
		
		}
		
		// Once the puzzle leaves its running state it is updated each frame; story puzzles decide
		// for themselves when to move on, while static ones move on only through the next button
		// in render.
		if (!pAnimPuzzle.PuzzleInRunningState()) {
			pAnimPuzzle.updatePuzzle();
			bGameOver = pAnimPuzzle.checkGameOver();
			if (currentType == 0) {
				bGameNext = pAnimPuzzle.checkGameNext();
			}
		}
		
		// Back stops the music and returns to the choice screen; replay restarts the same puzzle
		// with bReplay true, reusing the current puzzle object.
		if (bGameOver) {
			pGameOverOL.update();
			if (pGameOverOL.isBackPressed())
			{
				GameMusic.stop();
				// choise screen
				((testMortalMike) game).SetChoizePuzzleScreen();
			}
			if (pGameOverOL.isReplayPressed())
			{
				GameMusic.stop();
				// replay screen
				InitPuzzle(currentPuzzle, currentType, true);
			}
		}
		// Advancing increments currentPuzzle and asks the game to set up the screen for it; the
		// loading image is flagged for the next render.
		if (bGameNext) {
			GameMusic.stop();
			// next puzzle
			currentPuzzle = currentPuzzle + 1;
			((testMortalMike) game).SetGameScreen(currentPuzzle, currentType);
			bRenderLoadingImage = true;
		}
	}
	
	/**
	 * Slice i belongs at row i / 5, column i % 5, so slice 0 is top-left. The scan stops at the
	 * first slice that is off its cell by pushing both loop indices past their bounds.
	 */
	private void CheckResolved() {
		
		boolean bResolved = true;
		int iPuzzleSliceIndex = 0;
		for (int iRowIndex = 0; iRowIndex < NR_ROWS; iRowIndex++) {
			for (int iColumIndex = 0; iColumIndex < NR_COLUMS; iColumIndex++) {
				if ((pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].xpos == visualSliceWidth*iColumIndex +  visualXmatrixBasePoint) &&
					(pAnimPuzzle.arrPuzzleSlices[iPuzzleSliceIndex].ypos == visualSliceHeight*(NR_ROWS-1-iRowIndex) +  visualYmatrixBasePoint)) {
					iPuzzleSliceIndex++;
				} else {
					iColumIndex = NR_COLUMS;
					iRowIndex = NR_ROWS;
					bResolved = false;
				}
			}
		}
		if(bResolved) {
			bPuzzleResolved = true;
			
			// Scores are recorded before the puzzle is told the outcome, under the story or the
			// static table according to currentType.
			if (currentType == 0) {
				((testMortalMike) game).SetScoreStoryPuzzle(currentPuzzle, iMoves);
			} else {
				((testMortalMike) game).SetScoreStaticPuzzle(currentPuzzle, iMoves);
			}
			
			// The move total is always passed to the puzzle; setResolved gets true only for 25
			// moves or fewer, so 25 moves gives true and 26 gives false.
			if (iMoves <= 25) {
				pAnimPuzzle.setMovesResolved(iMoves);
				pAnimPuzzle.setResolved(true);
			} else {
				pAnimPuzzle.setMovesResolved(iMoves);
				pAnimPuzzle.setResolved(false);
			}
		}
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

	@Override
	public void dispose() {
		// The null checks and cleared fields let dispose run more than once.
		if (pAnimPuzzle != null) {
			pAnimPuzzle.dispose();
			pAnimPuzzle = null;
		}
		
		if (pPeekImage != null) {
			pPeekImage.dispose();
			pPeekImage = null;
		}
	}
	 
	int randomNumber(int low,int high)
	{
		// MathUtils.random includes both bounds, so randomNumber(0, 24) can return any of the 25
		// cell indices.
		return MathUtils.random( low,  high);
	}

	public void playGameSound() {
		// Music starts only when the game's audio flag is 1, and it then loops.
		if (testMortalMike.iAudioOn == 1) {
			GameMusic.play();
			GameMusic.setLooping(true);
		}
	}
	
	public void stopGameSound () {
		GameMusic.stop();
	}
	
	/**
	 * A 5×5 grid, matching the 25 entries of the tables below and the fixed 25 in the loops.
	 */
	private static int NR_ROWS = 5;
	private static int NR_COLUMS = 5;
	

	/**
	 * Reference-unit slice size; on the 480×800 layout the grid spans 10–470 horizontally (5 × 92)
	 * and 170–790 vertically (5 × 124).
	 */
	private static int SLICE_WIDTH = 92;
	private static int SLICE_HEIGTH = 124;
	
	// lookuptable pux offset for bitmap
	private static int PUZZLEFRAME_XPOS[] = {
			0,0,0,0,0,
			1,1,1,1,1,
			2,2,2,2,2,
			3,3,3,3,3,
			4,4,4,4,4,
	};

	/**
	 * Together the two tables map cell index i to column i / 5 and row i % 5, so cells are
	 * numbered down each column; because the shuffle picks cells at random, this order only sets
	 * which index names which cell.
	 */
	private static int PUZZLEFRAME_YPOS[] = {
			0,1,2,3,4,
			0,1,2,3,4,
			0,1,2,3,4,
			0,1,2,3,4,
			0,1,2,3,4,
	};
}
