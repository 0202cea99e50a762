/*
 * Main game class. It owns the shared sprite batch, the event processor, every screen instance and
 * the saved scores and audio flag. create() shows the intro screen and loads preferences; the
 * other screens exist only after LoadApplicationScreens(), which any Set*Screen call needs first.
 * Each switch initialises the target screen, makes it current and keeps the old one in lastScreen;
 * render() disposes that old screen at the start of the next frame, so a screen that asks for a
 * switch during its own render is not disposed mid-render.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class testMortalMike extends Game {
	
	/** videomem **/
	public static int iVideoMemType = 1;
	
	/** music **/
	public static int iAudioOn = 0;
	
	/**
	 * The screen that render() draws. It is kept separately from Game's own screen, and the
	 * overridden render() uses only this field.
	 */
	public Screen screen = null;
	public Screen lastScreen = null;
	private boolean currentIsGameScreen = false;
	/**
	 * Set when a game screen replaces another game screen; the puzzle index and type below are
	 * held until the next render() runs the request.
	 */
	private boolean bNewGameScreenRequest = false;
	private int iGameScreenRequestPuzzle = 0;
	private int iGameScreenRequestType = 0;
	
	/** loading screen **/
	private PPImageObject pLoadingImage = null;
	
	/** screens **/
	private TitleScreen pTitleScreen;
	private disclaimer pDisclaimerScreen;
	private GameScreen pGameScreen;
	private SelectPuzzleScreen pSelectPuzzleScreen;
	private SelectStaticPuzzleScreen pSelectStaticPuzzleScreen;
	private IntroScreen pIntroScreen;
	private SettingsScreen pSettingsScreen;
	
	/** background **/
	private SpriteBatch batch;	
	
	public EventProcessor eventProcessor;
	
	/** game scores **/
	private Preferences prefs = null;
	
	private int NrOfStoryPuzzles = 13;	
	/**
	 * Best move count per story puzzle; 9000 means no score, since any lower count replaces it.
	 */
	public int[] StoryLevelScore = new int[NrOfStoryPuzzles];
	
	private int NrOfStaticPuzzles = 40;	
	public int[] StaticLevelScore = new int[NrOfStaticPuzzles];	
	
	private void LoadGamePreference() {
		
		prefs = Gdx.app.getPreferences("TestMortalMikePrefs");
		    
	    int iIndex = 0;
	    
	    while (iIndex < NrOfStaticPuzzles) {
	    	// Missing keys default to 9000, the no-score value.
	    	StaticLevelScore[iIndex] = prefs.getInteger("Static_" + iIndex, 9000);
	    	iIndex++;
	    }
	    
	    iIndex = 0;
	    
	    while (iIndex < NrOfStoryPuzzles) {
	    	StoryLevelScore[iIndex] = prefs.getInteger("Story_" + iIndex, 9000);
	    	iIndex++;
	    }
	    
	    iAudioOn = prefs.getInteger("AudioState", 1);
		
	}


	@Override
	public void create() {

		batch = new SpriteBatch();
		
		Texture.setEnforcePotImages(false);
		// For example, 320x480 = 153600 is less than 384000, so the flag becomes 0.
		if (Gdx.graphics.getWidth()*Gdx.graphics.getHeight() < 480*800) iVideoMemType = 0;		
		
		eventProcessor = new EventProcessor();
		
		pIntroScreen = new IntroScreen(this,batch);
		pIntroScreen.init();		
		
		// Loaded after the intro screen is set up but before the first frame; the score and audio
		// methods use prefs, so they depend on this call.
		LoadGamePreference();
		
		setScreen(pIntroScreen);
		screen = pIntroScreen;
		
		Gdx.input.setInputProcessor(eventProcessor);
		
	}

	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void render() {
		
		// The previous screen is disposed here, one frame after the switch, before the current
		// screen renders.
		if (lastScreen != null) {
			lastScreen.dispose();
			lastScreen = null;
			if (bNewGameScreenRequest) {
				// When one game screen replaces another, lastScreen was the same pGameScreen
				// object, so it has just been disposed and is now set up again with the stored
				// puzzle.
				pGameScreen.InitPuzzle(iGameScreenRequestPuzzle,iGameScreenRequestType,false);
				setScreen(pGameScreen);
				screen = pGameScreen;
				bNewGameScreenRequest = false;
			}
		}
		
		if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
		
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (screen != null) screen.dispose();
		if (pLoadingImage != null) pLoadingImage.dispose();
		batch.dispose();
	}
	
	public void SetGameScreen(int iPuzzleSelect, int iPuzzleType) {
	
		// A game screen cannot be set up while it is still running, so the switch is deferred to
		// render().
		if (currentIsGameScreen) {
			lastScreen = screen;
			bNewGameScreenRequest = true;
			iGameScreenRequestPuzzle = iPuzzleSelect;
			iGameScreenRequestType = iPuzzleType;
		} else {			
			// From any other screen, the game screen is set up at once, and the previous screen is
			// disposed on the next render().
			pGameScreen.InitPuzzle(iPuzzleSelect,iPuzzleType,false);
			setScreen(pGameScreen);
			lastScreen = screen;
			screen = pGameScreen; 
		}
		
		currentIsGameScreen = true;
		
	}
	
	public void SetChoizePuzzleScreen() {
		
		// Sets the batch alpha back to 1, because the disclaimer's fade leaves its alpha in the
		// shared batch color.
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);
		
		pSelectPuzzleScreen.init();
		setScreen(pSelectPuzzleScreen);
		lastScreen = screen;
		screen = pSelectPuzzleScreen;		
		currentIsGameScreen = false;
		
	}
	
	public void SetTitleScreen() {
		
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);
		
		pTitleScreen.init();
		setScreen(pTitleScreen);
		lastScreen = screen;
		screen = pTitleScreen;
		currentIsGameScreen = false;
		
	}	
	
	public void LoadApplicationScreens() {
		
		/** load screens **/
		if (pTitleScreen == null) {
			pTitleScreen = new TitleScreen(this, batch, eventProcessor);
			pDisclaimerScreen = new disclaimer(this, batch);
			pGameScreen = new GameScreen(this, batch, eventProcessor);
			pSelectPuzzleScreen = new SelectPuzzleScreen(this, batch, eventProcessor);
			pSelectStaticPuzzleScreen = new SelectStaticPuzzleScreen(this, batch, eventProcessor);		
			pSettingsScreen = new SettingsScreen(this, batch, eventProcessor);	
			float screenWidthFactor = Gdx.graphics.getWidth() / 480.0f;
			float screenHeightFactor = Gdx.graphics.getHeight() / 800.0f;
			pLoadingImage = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "loading.png");		
			pLoadingImage.xPos = 100.0f;
			pLoadingImage.yPos = 500.0f;			
		}		
		
	}
	
	public void SetChoizeStaticPuzzleScreen() {
		
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);
		
		pSelectStaticPuzzleScreen.init();
		setScreen(pSelectStaticPuzzleScreen);
		lastScreen = screen;
		screen = pSelectStaticPuzzleScreen;	
		currentIsGameScreen = false;
		
	}	
	
	/** scores **/
	public void SetScoreStoryPuzzle(int iPuzzle, int iMoves) {
		
		// Only an improvement is stored. For example, with 9000 stored, 25 moves replaces it, and
		// a later 30 is ignored. The index must be within the array.
		if (iMoves < StoryLevelScore[iPuzzle]) {
			StoryLevelScore[iPuzzle] = iMoves;
			prefs.putInteger("Story_" + iPuzzle, iMoves);
			prefs.flush();
		}
		
	}
	
	public void SetScoreStaticPuzzle(int iPuzzle, int iMoves) {
		
		if (iMoves < StaticLevelScore[iPuzzle]) {
			StaticLevelScore[iPuzzle] = iMoves;
			prefs.putInteger("Static_" + iPuzzle, iMoves);
			prefs.flush();
		}
		
	}
	
	/** scores **/	
	public void ResetStaticScore() {
		int iPuzzle = 0;
		while (iPuzzle < NrOfStaticPuzzles) {
			StaticLevelScore[iPuzzle] = 9000;
			// Removing the key makes LoadGamePreference return the default 9000 again.
			prefs.remove("Static_" + iPuzzle);
			prefs.flush();
			iPuzzle++;
		}
	}	
	
	public void ResetStoryScore() {
		int iPuzzle = 0;
		while (iPuzzle < NrOfStoryPuzzles) {
			StoryLevelScore[iPuzzle] = 9000;
			prefs.remove("Story_" + iPuzzle);
			prefs.flush();
			iPuzzle++;
		}			
	}
		
	public void SetAudioState(int iAudioState) { 
		// Writes and flushes preferences only when the value actually changes.
		if (iAudioOn != iAudioState) {
			iAudioOn = iAudioState;
			prefs.putInteger("AudioState", iAudioOn);
			prefs.flush();
		}
	}
	
	public void SetDisclaimerScreen() {
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);		
		
		pDisclaimerScreen.init();
		setScreen(pDisclaimerScreen);
		lastScreen = screen;
		screen = pDisclaimerScreen;
		currentIsGameScreen = false;
	}
	
	public void SetSettingsScreen() {
		Color bColor = batch.getColor();
		bColor.a = 1.0f;
		batch.setColor(bColor);
		
		pSettingsScreen.init();
		setScreen(pSettingsScreen);
		lastScreen = screen;
		screen = pSettingsScreen;
		currentIsGameScreen = false;		
		
	}	
	
	public int GetStoryPuzzleScore(int iIndex) { return(StoryLevelScore[iIndex]); }
	
	public int GetStaticPuzzleScore(int iIndex) { return(StaticLevelScore[iIndex]); }

	public void renderLoadingImage() {
		// pLoadingImage exists only after LoadApplicationScreens() has run.
		pLoadingImage.render();		
	}
	
}
