/*
 * Drives a libGDX screen that lets the player pick one of a page of four static puzzles laid out
 * in a 2x2 grid, then hands the choice to the game. init builds every image, button and sound, and
 * render runs each frame in one of two modes chosen by bSelectedPressed. In browse mode it slides
 * the page in on the first frame, draws each tile with its score badge or glass overlay, and polls
 * the arrow, main-menu and tile tap regions. A tile tap switches to the zoom-and-fade mode, which
 * runs for a fixed number of frames and then calls SetGameScreen. dispose releases every asset,
 * including the static music and sound shared by all instances.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dorredor.testMortalMike.PPImageObject.eTweenType;

/**
 * Layout values are in a 480x800 design space and are scaled to the real screen by
 * screenWidthFactor and screenHeightFactor, which each image object receives.
 */
public class SelectStaticPuzzleScreen implements Screen
{							
	/**
	 * Absolute index into astrStaticPuzzles and StaticLevelScore of the tapped tile; it is passed
	 * to SetGameScreen when the selection animation ends.
	 */
	private int iPuzzleSelect=0;
	/**
	 * Frame counter for AnimateSelectedPressed; it runs 0..21 and is reset to 0 when the game
	 * screen is started.
	 */
	private int step = 0;
	
	/**
	 * Chooses the render mode: false browses the page, true plays the selection animation and
	 * ignores all other input.
	 */
	private boolean bSelectedPressed=false;

	/**
	 * Batch alpha used while fading out the page; it drops by 0.05 per animation frame and is
	 * restored to 1.0 afterwards.
	 */
	private float  drawFade = 1.0f;

	
	/**
	 * Zero marks the first browse frame, which starts music and the slide-in; it is reset to 0
	 * whenever the screen is left so the next visit repeats that setup.
	 */
	private int animCount=0;
	
	/**
	 * Page stepping uses this count: the right arrow appears only while iStaticPuzzleIndex+4 is
	 * below it.
	 */
	private int NrOfStaticPuzzles = 4;
	/**
	 * First puzzle index of the shown page; it moves in steps of 4, and tiles 1..4 map to this
	 * index plus 0..3.
	 */
	private int iStaticPuzzleIndex = 0;
	
	
	private PPImageObject  pBackground =null;
	
	private PPImageObject  pPuzzle1 =null;
	private PPImageObject  pPuzzle2 =null;
	private PPImageObject  pPuzzle3 =null;
	private PPImageObject  pPuzzle4 =null;

	private PPImageObject  pShadow1 =null;
	private PPImageObject  pShadow2 =null;
	private PPImageObject  pShadow3 =null;
	private PPImageObject  pShadow4 =null;
	private PPImageObject  pFrame1 =null;
	private PPImageObject  pFrame2 =null;
	private PPImageObject  pFrame3 =null;
	private PPImageObject  pFrame4 =null;
	private PPImageObject  pGlass1 =null;
	private PPImageObject  pGlass2 =null;
	private PPImageObject  pGlass3 =null;
	private PPImageObject  pGlass4 =null;

	
	/**
	 * Points at whichever of pPuzzle1..pPuzzle4 was tapped, so the selection animation can scale
	 * and move that image.
	 */
	private PPImageObject  pSelected=null;
	private PPImageObject  pTester =null;

	/**
	 * Each score object holds the three star images of strStars, and renderFrame picks one of them
	 * by index.
	 */
	private PPImageArrayObject pPuzzle1Score=null;
	private PPImageArrayObject pPuzzle2Score=null;
	private PPImageArrayObject pPuzzle3Score=null;
	private PPImageArrayObject pPuzzle4Score=null;
	
	private PPButonClass pRightButton=null;
	private PPButonClass pLeftButton=null;
	private PPButonClass pMainButton=null;
	
	/**
	 * Static, so every instance of this screen shares one music and one sound object; init
	 * replaces them and dispose releases and clears them.
	 */
	private static Music MenuMusic;
	private static Sound  button_play_sound;


	private String[] strStars = { "onestars.png","twostars.png","threestars.png" };
	
	private String[] astrStaticPuzzles = {	"statmilk.png","statcadil.png","statdive.png",
			"statdog.png"};	

	
	Game game;
	SpriteBatch batch;
	
	EventProcessor eProcessor;
	
	/**
	 * Screen size in pixels, read once in the constructor.
	 */
	private float gameScreenWidth, gameScreenHeight;
	
	private float screenWidthFactor, screenHeightFactor;
	
	/**
	 * Only stores references and computes scale factors; assets are not created until init is
	 * called, which must happen before render.
	 */
	public SelectStaticPuzzleScreen(Game game, SpriteBatch batch, EventProcessor eProcessor)
	{
		Gdx.app.log("SelectStaticPuzzleScreen", "constructor called");
			
		this.game = game;
		this.batch = batch;
		this.eProcessor = eProcessor;
		
		gameScreenWidth = Gdx.graphics.getWidth();
		gameScreenHeight = Gdx.graphics.getHeight();
		
		// Example: on a 960x1600 display both factors are 2.0, so design x 15 becomes pixel 30.
		screenWidthFactor = gameScreenWidth / 480f;
		screenHeightFactor = gameScreenHeight / 800f;
		
		// The batch is shared and its alpha is lowered during the selection fade, so it is forced
		// back to fully opaque here.
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);
	}
	
	/**
	 * Must run before render or dispose, since both use every object created here without null
	 * checks.
	 */
	public void init()
	{
		// Create and init all the elements of the screen: buttons, images and sounds
	
		pRightButton = new PPButonClass(batch,screenWidthFactor,screenHeightFactor,
				eProcessor,"rightbutton.png","rightbuttondown.png","button_play_ok_96K.mp3");
		pLeftButton = new PPButonClass(batch,screenWidthFactor,screenHeightFactor,
				eProcessor,"rightbutton.png","rightbuttondown.png","button_play_ok_96K.mp3");
		// The left arrow reuses the right-arrow images and is mirrored horizontally.
		pLeftButton.bFlipX=true;
		pMainButton = new PPButonClass(batch,screenWidthFactor,screenHeightFactor,
				eProcessor,"mainbutton.png","mainbuttondown.png","button_play_ok_96K.mp3");	
		
		// Loads the first page (puzzles 0..3) before the overlays are created; pPuzzle1 is still
		// null here, so nothing is disposed first.
		loadStaticPuzzleFrames(0);
		
		pGlass1 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticglass.png");
		pGlass2 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticglass.png");
		pGlass3 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticglass.png");
		pGlass4 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticglass.png");	
		
		pFrame1 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticframe.png");
		pFrame2 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticframe.png");
		pFrame3 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticframe.png");
		pFrame4 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticframe.png");
		
		pShadow1 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticshadow.png");
		pShadow2 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticshadow.png");
		pShadow3 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticshadow.png");
		pShadow4 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"staticshadow.png");	
		
		// Glass and shadow use the same 220x300 size as the puzzle tiles, so they line up when
		// placed at matching positions.
		pGlass1.fHeight = 300.0f;
		pGlass2.fHeight = 300.0f;
		pGlass3.fHeight = 300.0f;
		pGlass4.fHeight = 300.0f;

		pGlass1.fWidth = 220.0f;
		pGlass2.fWidth = 220.0f;
		pGlass3.fWidth = 220.0f;
		pGlass4.fWidth = 220.0f;		
		
		pShadow1.fHeight = 300.0f;
		pShadow2.fHeight = 300.0f;
		pShadow3.fHeight = 300.0f;
		pShadow4.fHeight = 300.0f;

		pShadow1.fWidth = 220.0f;
		pShadow2.fWidth = 220.0f;
		pShadow3.fWidth = 220.0f;
		pShadow4.fWidth = 220.0f;	
		
		// Frames are 10 units wider and 12 taller than a tile, so the -5 and -6 offsets used in
		// the animate methods centre them: (230-220)/2 = 5 and (312-300)/2 = 6.
		pFrame1.fHeight = 312.0f;
		pFrame2.fHeight = 312.0f;
		pFrame3.fHeight = 312.0f;
		pFrame4.fHeight = 312.0f;

		pFrame1.fWidth = 230.0f;
		pFrame2.fWidth = 230.0f;
		pFrame3.fWidth = 230.0f;
		pFrame4.fWidth = 230.0f;				
				
		pPuzzle1Score = new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,3,strStars);
		pPuzzle2Score = new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,3,strStars);
		pPuzzle3Score = new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,3,strStars);
		pPuzzle4Score = new PPImageArrayObject(batch,screenWidthFactor,screenHeightFactor,3,strStars);
		
		pBackground = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"TitleBackground.png");
		
		pTester = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"testerlogo2.png");
		pTester.xPos = 63.0f;
		pTester.yPos = 10.0f;

		// Loaded from the internal data folder; each call to init creates new audio objects and
		// overwrites the static references.
		MenuMusic =  Gdx.audio.newMusic(Gdx.files.internal("data/there it is menu loop 96K.mp3"));
		
		button_play_sound =  Gdx.audio.newSound(Gdx.files.internal("data/button_play_ok_96K.mp3"));
		
	}

	/**
	 * Called by the framework once per frame; everything drawn between batch.begin and batch.end
	 * is drawn in call order, so later images sit on top.
	 */
	@Override
	public void render(float delta)
	{
		// security delay, max framerate is approx. (1000/SleepTime) frames per second
		long SleepTime = (long) (10-delta);
		// libGDX passes delta in seconds, so for a typical frame (long)(10-delta) truncates to 9
		// or 10 ms of sleep.
		try {
		  Thread.sleep(SleepTime);
		} catch (InterruptedException e)
		{
		   e.printStackTrace();
		}

		// Clear screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		// The background is drawn in both modes, before anything else.
		batch.begin();
		
		pBackground.render();

		// While a selection is running, none of the browse drawing or input polling below takes
		// place.
		if(bSelectedPressed)
		{
			AnimateSelectedPressed();
		}
		else
		{
			// First-frame setup: music starts only when audio is enabled, the page slides in from
			// the right, and the buttons are placed and shown.
			if(animCount==0)
			{
				if(testMortalMike.iAudioOn==1) 
				{
					MenuMusic.play();
					MenuMusic.setLooping(true);
				}
				
				pBackground.xPos = 0;
				pBackground.yPos = 0;
				
				AnimateNextStaticPuzzles();
				
				pRightButton.xPos=370.0f;
				pRightButton.yPos=75.0f;
				pLeftButton.xPos=30.0f;
				pLeftButton.yPos=75.0f;
				pMainButton.xPos=180.0f;
				pMainButton.yPos=90.0f;
				pRightButton.show();
				pLeftButton.show();
				pMainButton.show();
				
				animCount++;
			}
			
			// Painter's order: shadows first, then puzzles, then glass or stars, then frames, so
			// each later layer covers the earlier ones.
			pShadow1.render();
			pShadow2.render();
			pShadow3.render();
			pShadow4.render();			
			
			pPuzzle1.render();
			pPuzzle2.render();
			pPuzzle3.render();
			pPuzzle4.render();
			
			// Chooses the overlay for each tile from its saved score: above 500 shows the glass,
			// 25 or less uses star frame 2, 26..35 frame 1, anything else frame 0. Example: a
			// score of 30 fails >500 and <=25 but passes <=35, so frame 1 is drawn.
			if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex]>500)
			{
				pGlass1.render();
			}
			else if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex]<=25)
			{
				pPuzzle1Score.renderFrame(2);
			}
			else if(((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex]<=35)
			{
				pPuzzle1Score.renderFrame(1);
			}
			else
			{
				pPuzzle1Score.renderFrame(0);
			}
			
			if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+1]>500)
			{
				pGlass2.render();
			}
			else if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+1]<=25)
			{
				pPuzzle2Score.renderFrame(2);
			}
			else if(((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+1]<=35)
			{
				pPuzzle2Score.renderFrame(1);
			}
			else
			{
				pPuzzle2Score.renderFrame(0);
			}
				
			if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+2]>500)
			{
				pGlass3.render();
			}
			else if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+2]<=25)
			{
				pPuzzle3Score.renderFrame(2);
			}
			else if(((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+2]<=35)
			{
				pPuzzle3Score.renderFrame(1);
			}
			else
			{
				pPuzzle3Score.renderFrame(0);
			}
				
			if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+3]>500)
			{
				pGlass4.render();
			}
			else if( ((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+3]<=25)
			{
				pPuzzle4Score.renderFrame(2);
			}
			else if(((testMortalMike)game).StaticLevelScore[iStaticPuzzleIndex+3]<=35)
			{
				pPuzzle4Score.renderFrame(1);
			}
			else
			{
				pPuzzle4Score.renderFrame(0);
			}
			
			// Frames are drawn after the overlays so their borders stay visible over the glass and
			// stars.
			pFrame1.render();
			pFrame2.render();
			pFrame3.render();
			pFrame4.render();
				
			// With NrOfStaticPuzzles at 4 and the index at 0, 0+4<4 is false, so the right arrow
			// is neither drawn nor polled; the left arrow likewise needs index 4 or more.
			if(iStaticPuzzleIndex+4<NrOfStaticPuzzles)
			{
				pRightButton.render();
				pRightButton.updateButton();
				if(pRightButton.isPressed())
				{
					// The index must stay a multiple of 4 with index+3 inside astrStaticPuzzles
					// and StaticLevelScore, because both are read at index..index+3.
					iStaticPuzzleIndex+=4;
					
					// Reloads the four tile images before the slide-in, because the animate
					// methods position pPuzzle1..pPuzzle4 and those references are replaced here.
					loadStaticPuzzleFrames(iStaticPuzzleIndex);
					
					AnimateNextStaticPuzzles();
					
					// Clears the pressed state so one tap pages only once.
					pRightButton.reset();
				}
			}
			
			// Mirror of the right arrow: moves back a page and slides tiles in from the left.
			if(iStaticPuzzleIndex-4>=0)
			{
				pLeftButton.render();
				pLeftButton.updateButton();
				if(pLeftButton.isPressed())
				{
					iStaticPuzzleIndex-=4;
					
					loadStaticPuzzleFrames(iStaticPuzzleIndex);
					
					AnimatePreviousStaticPuzzles();
					
					pLeftButton.reset();
				}
			}
			
			pMainButton.render();
			pMainButton.updateButton();
			// Leaving for the title screen stops the music and resets animCount, so the next visit
			// restarts the music and slide-in.
			if(pMainButton.isPressed())
			{
				pMainButton.reset();
				MenuMusic.stop();
				animCount = 0;
				((testMortalMike)game).SetTitleScreen();
			}

			// check if a puzzle is pressed

			// tap left top puzzle
			if(eProcessor.touchdown_x > (int)(15*screenWidthFactor) && eProcessor.touchdown_x < (int)(235*screenWidthFactor)  
					&& eProcessor.touchdown_y > (int)(480*screenHeightFactor) && eProcessor.touchdown_y < (int)(780*screenHeightFactor) )
			{
				// Tap regions are the four 220x300 tile rectangles in design units scaled to
				// pixels; the top row covers y 480..780, the bottom row y 170..470, left column x
				// 15..235, right column x 245..465. The regions do not overlap, so at most one of
				// the four checks matches.
				pSelected = pPuzzle1;	
				
				if(testMortalMike.iAudioOn==1) button_play_sound.play();
				
				bSelectedPressed = true;
				
				// The selection stores the absolute puzzle index, page offset plus tile position.
				iPuzzleSelect = iStaticPuzzleIndex;
			}

			// tap right top puzzle
			if(eProcessor.touchdown_x > (int)(245*screenWidthFactor) && eProcessor.touchdown_x < (int)(465*screenWidthFactor)  
					&& eProcessor.touchdown_y > (int)(480*screenHeightFactor) && eProcessor.touchdown_y < (int)(780*screenHeightFactor) )
			{
				pSelected = pPuzzle2;
				
				if(testMortalMike.iAudioOn==1) button_play_sound.play();
				
				bSelectedPressed = true;
				
				iPuzzleSelect = iStaticPuzzleIndex+1;
			}

			// tap left bottom puzzle
			if(eProcessor.touchdown_x > (int)(15*screenWidthFactor) && eProcessor.touchdown_x < (int)(235*screenWidthFactor)  
					&& eProcessor.touchdown_y > (int)(170*screenHeightFactor) && eProcessor.touchdown_y < (int)(470*screenHeightFactor) )
			{
				pSelected = pPuzzle3;
				
				if(testMortalMike.iAudioOn==1) button_play_sound.play();
				
				bSelectedPressed = true;
				
				iPuzzleSelect = iStaticPuzzleIndex+2;
			}
			
			// tap right bottom puzzle
			if(eProcessor.touchdown_x > (int)(245*screenWidthFactor) && eProcessor.touchdown_x < (int)(465*screenWidthFactor)  
					&& eProcessor.touchdown_y > (int)(170*screenHeightFactor) && eProcessor.touchdown_y < (int)(470*screenHeightFactor) )
			{
				pSelected = pPuzzle4;
				
				if(testMortalMike.iAudioOn==1) button_play_sound.play();
				
				bSelectedPressed = true;
				
				iPuzzleSelect = iStaticPuzzleIndex+3;
			}	
			
			// Drawn last in browse mode, on top of everything else.
			pTester.render();
		}
		
		batch.end();
	}
	
	/**
	 * Slides the page in from the left: tiles start at x -400 and -170 and tween to their grid
	 * columns, and every overlay starts and ends at the same offset from its tile.
	 */
	private void AnimatePreviousStaticPuzzles()
	{		
		// Animate puzzles
		pPuzzle1.xPos  = -400.0f;
		// The right column starts 230 units after the left one, matching the 245-15 spacing of the
		// final grid.
		pPuzzle2.xPos  = pPuzzle1.xPos + 230.0f;
		
		
		pPuzzle3.xPos  = -400.0f;
		pPuzzle4.xPos  = pPuzzle3.xPos + 230.0f;

		pPuzzle1.yPos  = 480.0f;
		pPuzzle2.yPos  = 480.0f;
		
		pPuzzle3.yPos = 170.0f;
		pPuzzle4.yPos = 170.0f;
		
		// The first argument is the start x and the second the target; the last value differs per
		// tile (35, 25, 55, 45) and is repeated for each tile's overlays so they move with it.
		pPuzzle1.TweenX((int)pPuzzle1.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pPuzzle2.TweenX((int)pPuzzle2.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		
		pPuzzle3.TweenX((int)pPuzzle3.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		pPuzzle4.TweenX((int)pPuzzle4.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		
		// Glass shares its tile's exact position and size, so it fully covers the tile.
		pGlass1.xPos  = pPuzzle1.xPos;
		pGlass2.xPos  = pPuzzle2.xPos;
		pGlass3.xPos  = pPuzzle3.xPos;
		pGlass4.xPos  = pPuzzle4.xPos;

		pGlass1.yPos  = pPuzzle1.yPos;
		pGlass2.yPos  = pPuzzle2.yPos;
		pGlass3.yPos  = pPuzzle3.yPos;
		pGlass4.yPos  = pPuzzle4.yPos;	
		
		pGlass1.TweenX((int)pGlass1.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pGlass2.TweenX((int)pGlass2.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		
		pGlass3.TweenX((int)pGlass3.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		pGlass4.TweenX((int)pGlass4.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		
		// Star badges sit 20 right and 15 above the tile origin, so their targets are the tile
		// targets plus 20 (35 and 265).
		pPuzzle1Score.xPos = pPuzzle1.xPos +20.0f;
		pPuzzle2Score.xPos = pPuzzle2.xPos +20.0f;
		pPuzzle3Score.xPos = pPuzzle3.xPos +20.0f;
		pPuzzle4Score.xPos = pPuzzle4.xPos +20.0f;
		
		pPuzzle1Score.yPos = pPuzzle1.yPos +15.0f;
		pPuzzle2Score.yPos = pPuzzle2.yPos +15.0f;
		pPuzzle3Score.yPos = pPuzzle3.yPos +15.0f;
		pPuzzle4Score.yPos = pPuzzle4.yPos +15.0f;
		
		pPuzzle1Score.TweenX((int)pPuzzle1Score.xPos,35, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pPuzzle2Score.TweenX((int)pPuzzle2Score.xPos,265, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pPuzzle3Score.TweenX((int)pPuzzle3Score.xPos,35, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		pPuzzle4Score.TweenX((int)pPuzzle4Score.xPos,265, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);	
		
		// Frames sit 5 left and 6 below the tile, so their targets are 10 and 240.
		pFrame1.xPos = pPuzzle1.xPos-5.0f;
		pFrame2.xPos = pPuzzle2.xPos-5.0f;
		pFrame3.xPos = pPuzzle3.xPos-5.0f;
		pFrame4.xPos = pPuzzle4.xPos-5.0f;
		
		pFrame1.yPos = pPuzzle1.yPos-6.0f;
		pFrame2.yPos = pPuzzle2.yPos-6.0f;
		pFrame3.yPos = pPuzzle3.yPos-6.0f;
		pFrame4.yPos = pPuzzle4.yPos-6.0f;
		
		pFrame1.TweenX((int)pFrame1.xPos,10, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pFrame2.TweenX((int)pFrame2.xPos,240, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pFrame3.TweenX((int)pFrame3.xPos,10, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		pFrame4.TweenX((int)pFrame4.xPos,240, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		
		// Shadows sit 10 left and 10 below the tile, so their targets are 5 and 235.
		pShadow1.xPos = pPuzzle1.xPos-10.0f;
		pShadow2.xPos = pPuzzle2.xPos-10.0f;
		pShadow3.xPos = pPuzzle3.xPos-10.0f;
		pShadow4.xPos = pPuzzle4.xPos-10.0f;
		
		pShadow1.yPos = pPuzzle1.yPos-10.0f;
		pShadow2.yPos = pPuzzle2.yPos-10.0f;
		pShadow3.yPos = pPuzzle3.yPos-10.0f;
		pShadow4.yPos = pPuzzle4.yPos-10.0f;
		
		
		
		pShadow1.TweenX((int)pShadow1.xPos,5, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pShadow2.TweenX((int)pShadow2.xPos,235, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pShadow3.TweenX((int)pShadow3.xPos,5, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		pShadow4.TweenX((int)pShadow4.xPos,235, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);	
	}
	
	/**
	 * Same layout as AnimatePreviousStaticPuzzles but entering from the right: tiles start at x
	 * 420 and 650, and the per-tile values run 25, 35, 45, 55 in tile order.
	 */
	private void AnimateNextStaticPuzzles()
	{		
		// Animate puzzles
		pPuzzle1.xPos  = 420.0f;
		// The right column starts fully off a 480-wide design screen, at 650.
		pPuzzle2.xPos  = pPuzzle1.xPos + 230.0f;
		
		
		pPuzzle3.xPos  = 420.0f;
		pPuzzle4.xPos  = pPuzzle3.xPos + 230.0f;

		
		pPuzzle1.yPos  = 480.0f;
		pPuzzle2.yPos  = 480.0f;
		
		pPuzzle3.yPos = 170.0f;
		pPuzzle4.yPos = 170.0f;
		
		// Targets 15 and 245 are the final column positions that the tap regions in render assume.
		pPuzzle1.TweenX((int)pPuzzle1.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pPuzzle2.TweenX((int)pPuzzle2.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		
		pPuzzle3.TweenX((int)pPuzzle3.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		pPuzzle4.TweenX((int)pPuzzle4.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
		
		pGlass1.xPos  = pPuzzle1.xPos;
		pGlass2.xPos  = pPuzzle2.xPos;
		pGlass3.xPos  = pPuzzle3.xPos;
		pGlass4.xPos  = pPuzzle4.xPos;
		
		pGlass1.yPos  = pPuzzle1.yPos;
		pGlass2.yPos  = pPuzzle2.yPos;
		pGlass3.yPos  = pPuzzle3.yPos;
		pGlass4.yPos  = pPuzzle4.yPos;		
		
		pGlass1.TweenX((int)pGlass1.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pGlass2.TweenX((int)pGlass2.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		
		pGlass3.TweenX((int)pGlass3.xPos,15, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		pGlass4.TweenX((int)pGlass4.xPos,245, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);		
		
		pPuzzle1Score.xPos = pPuzzle1.xPos +20.0f;
		pPuzzle2Score.xPos = pPuzzle2.xPos +20.0f;
		pPuzzle3Score.xPos = pPuzzle3.xPos +20.0f;
		pPuzzle4Score.xPos = pPuzzle4.xPos +20.0f;
		
		pPuzzle1Score.yPos = pPuzzle1.yPos +15.0f;
		pPuzzle2Score.yPos = pPuzzle2.yPos +15.0f;
		pPuzzle3Score.yPos = pPuzzle3.yPos +15.0f;
		pPuzzle4Score.yPos = pPuzzle4.yPos +15.0f;
		
		pPuzzle1Score.TweenX((int)pPuzzle1Score.xPos,35, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pPuzzle2Score.TweenX((int)pPuzzle2Score.xPos,265, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pPuzzle3Score.TweenX((int)pPuzzle3Score.xPos,35, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		pPuzzle4Score.TweenX((int)pPuzzle4Score.xPos,265, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);	
		
		// Overlay offsets match the other animate method, so both paging directions end in the
		// same layout.
		pFrame1.xPos = pPuzzle1.xPos-5.0f;
		pFrame2.xPos = pPuzzle2.xPos-5.0f;
		pFrame3.xPos = pPuzzle3.xPos-5.0f;
		pFrame4.xPos = pPuzzle4.xPos-5.0f;
		
		pFrame1.yPos = pPuzzle1.yPos-6.0f;
		pFrame2.yPos = pPuzzle2.yPos-6.0f;
		pFrame3.yPos = pPuzzle3.yPos-6.0f;
		pFrame4.yPos = pPuzzle4.yPos-6.0f;
		
		pFrame1.TweenX((int)pFrame1.xPos,10, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pFrame2.TweenX((int)pFrame2.xPos,240, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pFrame3.TweenX((int)pFrame3.xPos,10, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		pFrame4.TweenX((int)pFrame4.xPos,240, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
	
		pShadow1.xPos = pPuzzle1.xPos-10.0f;
		pShadow2.xPos = pPuzzle2.xPos-10.0f;
		pShadow3.xPos = pPuzzle3.xPos-10.0f;
		pShadow4.xPos = pPuzzle4.xPos-10.0f;
		
		pShadow1.yPos = pPuzzle1.yPos-10.0f;
		pShadow2.yPos = pPuzzle2.yPos-10.0f;
		pShadow3.yPos = pPuzzle3.yPos-10.0f;
		pShadow4.yPos = pPuzzle4.yPos-10.0f;
		
		pShadow1.TweenX((int)pShadow1.xPos,5, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,25);
		pShadow2.TweenX((int)pShadow2.xPos,235, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,35);
		pShadow3.TweenX((int)pShadow3.xPos,5, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,45);
		pShadow4.TweenX((int)pShadow4.xPos,235, eTweenType.TW_NONE,
				eTweenType.TW_OUTCUBIC,55);
	}
	
	/**
	 * Replaces the four tile images with puzzles iStringIndex..iStringIndex+3 of
	 * astrStaticPuzzles; iStringIndex+3 must be a valid index.
	 */
	private void loadStaticPuzzleFrames(int iStringIndex)
	{
		// Checking only pPuzzle1 relies on all four tiles always being created and cleared
		// together.
		if(pPuzzle1!=null)
		{
			pPuzzle1.dispose();
			pPuzzle2.dispose();
			pPuzzle3.dispose();
			pPuzzle4.dispose();
			
			pPuzzle1 = null;
			pPuzzle2 = null;
			pPuzzle3 = null;
			pPuzzle4 = null;
		}
		
		// New tiles have no position here; callers follow with an animate method to place them.
		pPuzzle1 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,astrStaticPuzzles[iStringIndex]);
		pPuzzle2 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,astrStaticPuzzles[iStringIndex+1]);
		pPuzzle3 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,astrStaticPuzzles[iStringIndex+2]);
		pPuzzle4 = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,astrStaticPuzzles[iStringIndex+3]);
		
		// Tiles are sized to 220x300, the same as the glass and shadow.
		pPuzzle1.fHeight = 300.0f;
		pPuzzle2.fHeight = 300.0f;
		pPuzzle3.fHeight = 300.0f;
		pPuzzle4.fHeight = 300.0f;

		pPuzzle1.fWidth = 220.0f;
		pPuzzle2.fWidth = 220.0f;
		pPuzzle3.fWidth = 220.0f;
		pPuzzle4.fWidth = 220.0f;		
	}
	
	/**
	 * Called once per frame while bSelectedPressed is set, and steps through three phases by frame
	 * count: 0..19 zoom and fade, 20 loading image, 21 hand-off.
	 */
	private void AnimateSelectedPressed()
	{
		// Over 20 frames alpha goes from 1.0 to 0.0, scale from 1.0 to 1.6, and the image moves
		// 100 units up and right from (130, 300).
		if(step<20 )
		{
			// The first frame moves the tapped tile to a fixed start point, whichever grid cell it
			// came from.
			if(step==0)
			{
				pSelected.xPos = 130.0f;
				pSelected.yPos = 300.0f;
			}
			
			// The shared batch alpha fades the selected tile and the background drawn each frame.
			drawFade -= 0.05;
			Color bColor = batch.getColor();
			bColor.a = drawFade;
			batch.setColor(bColor);

			pSelected.fScaleX+=0.03f;
			pSelected.fScaleY+=0.03f;

			pSelected.xPos+=5.0f;
			pSelected.yPos+=5.0f;
			
			pSelected.render();
		}

		// Alpha is restored before the loading image, which would otherwise be drawn fully
		// transparent after the fade.
		if(step==20)
		{
			Color bColor = batch.getColor();
			bColor.a = 1.0f;
			batch.setColor(bColor);
			((testMortalMike)game).renderLoadingImage();
		}
		
		// Reached on step 21, one frame after the loading image; all selection state is reset so
		// the screen behaves as new when shown again.
		if(step>20)
		{		
			bSelectedPressed = false;

			step = 0;

			drawFade = 1.0f;

			MenuMusic.stop();

			// Resetting animCount makes the next visit restart music and the slide-in.
			animCount = 0;
			
			pSelected.fScaleX = 1.0f;
			pSelected.fScaleY = 1.0f;
			
			((testMortalMike)game).SetGameScreen(iPuzzleSelect,1);			
		}
		
		// Incremented after the checks, so step 20 and step 21 each run on their own frame.
		step++;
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
	 * Releases every asset created in init; it must not be called before init, since most fields
	 * are used without a null check.
	 */
	@Override
	public void dispose() {
		pRightButton.dispose();
		pLeftButton.dispose();
		pMainButton.dispose();

		pGlass1.dispose();
		pGlass2.dispose();
		pGlass3.dispose();
		pGlass4.dispose();
		
		pFrame1.dispose();
		pFrame2.dispose();
		pFrame3.dispose();
		pFrame4.dispose();
		
		pShadow1.dispose();
		pShadow2.dispose();
		pShadow3.dispose();
		pShadow4.dispose();		
		
		pPuzzle1Score.dispose();
		pPuzzle2Score.dispose();
		pPuzzle3Score.dispose();
		pPuzzle4Score.dispose();
		
		pBackground.dispose();
		pTester.dispose();
		
		pRightButton = null;
		pLeftButton = null;
		pMainButton = null;

		pGlass1 = null;
		pGlass2 = null;
		pGlass3 = null;
		pGlass4 = null;
		
		pFrame1 = null;
		pFrame2 = null;
		pFrame3 = null;
		pFrame4 = null;
		
		pShadow1 = null;
		pShadow2 = null;
		pShadow3 = null;
		pShadow4 = null;		

		pPuzzle1Score = null;
		pPuzzle2Score = null;
		pPuzzle3Score = null;
		pPuzzle4Score = null;
		
		pBackground = null;
		pTester = null;
		
		// The tiles are released separately because loadStaticPuzzleFrames may have replaced them,
		// and the null check allows them to be absent.
		if(pPuzzle1!=null)
		{
			pPuzzle1.dispose();
			pPuzzle2.dispose();
			pPuzzle3.dispose();
			pPuzzle4.dispose();
			
			pPuzzle1 = null;
			pPuzzle2 = null;
			pPuzzle3 = null;
			pPuzzle4 = null;
		}

		// The music is stopped before it is released; the static references are then cleared, so
		// init must run again before any later render.
		MenuMusic.stop();
		MenuMusic.dispose();
		MenuMusic = null;
		button_play_sound.dispose();
		button_play_sound = null;
		
	}

}
