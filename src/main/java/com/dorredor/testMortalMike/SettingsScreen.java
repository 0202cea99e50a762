/*
 * Shows a settings page that switches music on or off, asks for confirmation before resetting
 * either score, and returns to the title screen. The constructor stores the shared game objects
 * and works out scale factors against a 480x800 layout. init() must then build every image, button
 * and font, plus the title music, before render() or dispose() run. Each render() frame draws the
 * widgets, checks whether they were pressed and updates screen state in one pass. A reset button
 * sets a pending flag and raises the are-you-sure overlay; while the overlay is up, only Yes, No
 * and the main button are checked. Audio and score changes go through the Game, cast to
 * testMortalMike.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SettingsScreen implements Screen {
	

	/**
	 * Static music track shared by every instance; init() replaces it with a new track, and
	 * dispose() stops it, frees it and sets it to null.
	 */
	private static Music TitleMusic = null;

	Game game;
	SpriteBatch batch;
	
	EventProcessor eProcessor;

	/**
	 * Ratios of the real screen size to the 480x800 layout that all positions are written in; for
	 * example, a 960x1600 screen gives 2.0 for both.
	 */
	private float screenWidthFactor;
	private float screenHeightFactor;
	

	private PPImageObject pBackground = null;
	
	private PPImageObject pTurnOffAudio = null;
	private PPImageObject pResetStoryScore = null;
	private PPImageObject pResetStaticScore = null;
	private PPImageObject pTextBaloon = null;
	private PPImageObject pTextStaticScoreIsReset = null;
	private PPImageObject pTextStoryScoreIsReset = null;
	private PPImageObject pMusicCredits = null;
	
	private PPButonClass pResetStaticButton = null;
	private PPButonClass pResetStoryButton = null;
	private PPButonClass pYesButton = null;
	private PPButonClass pNoButton = null;
	
	private PPButonClass pMainButton = null;
	private PPCheckboxClass pAudioOffCheckBox = null;
	
	/**
	 * Stays 0 until the first render() after init() or after leaving through the main button, and
	 * gates a one-time start of the title music.
	 */
	private int animFrame = 0;
	
	/**
	 * Records which reset the Yes button will carry out; set together with
	 * bRenderAreYouSureOverlay and cleared by either Yes or No.
	 */
	private boolean bPendingResetStoryScore = false;
	private boolean bPendingResetStaticScore = false;
	/**
	 * While true, render() draws the confirmation balloon and stops checking the checkbox and both
	 * reset buttons, so no second request can start until Yes or No is pressed.
	 */
	private boolean bRenderAreYouSureOverlay = false;
	
	private BitmapFont font;
	private BitmapFont fontbg;
    private CharSequence strMessageText = "";
    private CharSequence strAreYouSureText = "";
    
    public SettingsScreen(Game pgame, SpriteBatch pbatch, EventProcessor peProcessor)
    {
    	game = pgame;
    	batch = pbatch;
    	eProcessor = peProcessor;
    	
    	screenWidthFactor = Gdx.graphics.getWidth() / 480f;
		screenHeightFactor = Gdx.graphics.getHeight() / 800f;
    }
    
	/**
	 * Builds all widgets and fonts, places them in layout units and must run before the first
	 * render(); buttons and the checkbox get show() here, while plain images only get positions.
	 */
	public void init()
	{    
		pBackground = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "TitleBackground.png");
		
		pTurnOffAudio = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "turnoffaudio.png");
		pResetStoryScore = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "resetstoryscore.png");
		pResetStaticScore = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "resetstaticscore.png");
		pMusicCredits = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "music Credits.png");
		
		pTextBaloon = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "textbaloon.png");
		pTextStaticScoreIsReset = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "textstaticscoreisreset.png");
		pTextStoryScoreIsReset = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "textstoryscoreisreset.png");
		
		pResetStaticButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "resetbutton.png", "resetbuttondown.png","button_play_ok_96K.mp3");
		pResetStoryButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "resetbutton.png", "resetbuttondown.png","button_play_ok_96K.mp3");
		pYesButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "textyes.png", "textyes.png","button_play_ok_96K.mp3");
		pNoButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "textno.png", "textno.png","button_play_ok_96K.mp3");
		
		pMainButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "mainbutton.png", "mainbuttondown.png","button_play_ok_96K.mp3");
		pAudioOffCheckBox = new PPCheckboxClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "checkBox1false.png", "checkBox1true.png","button_play_ok_96K.mp3");
				
    	// Both fonts are scaled by the width factor alone, so text grows with screen width; in
    	// render(), font is drawn on top of fontbg.
    	font = new BitmapFont(Gdx.files.internal("data/whitebalckoutline.fnt"),Gdx.files.internal("data/whitebalckoutline.png"), false);
        font.setScale(screenWidthFactor);  
        
        fontbg = new BitmapFont(Gdx.files.internal("data/grey.fnt"),Gdx.files.internal("data/grey.png"), false);
        fontbg.setScale(screenWidthFactor);
        
   
		// Loads a new track into the static field; playback starts in render(), not here.
		TitleMusic = Gdx.audio.newMusic(Gdx.files.internal("data/there_it_is_96k.mp3"));
	
		
		pBackground.xPos = 0;
		pBackground.yPos = 0;
		
		pTurnOffAudio.xPos = 20;
		pTurnOffAudio.yPos = 635;
		
		// The checkbox is placed relative to its label image, so moving the label moves it too;
		// each reset button is tied to its label the same way.
		pAudioOffCheckBox.xPos = pTurnOffAudio.xPos + 360; 
		pAudioOffCheckBox.yPos = pTurnOffAudio.yPos + 25;
		// A ticked checkbox means audio off, so it starts ticked when iAudioOn is 0; otherwise it
		// keeps the checkbox class's starting state.
		if (testMortalMike.iAudioOn==0)
			pAudioOffCheckBox.CBState = PPCheckboxClass.CheckBoxState.CB_ST_TRUE;
		pAudioOffCheckBox.show();
		
		pResetStoryScore.xPos = 20;
		pResetStoryScore.yPos = 530;
		pResetStoryButton.xPos = pResetStoryScore.xPos + 290 ;
		pResetStoryButton.yPos = pResetStoryScore.yPos + 22;
		pResetStoryButton.show();
		
		pResetStaticScore.xPos = 20;
		pResetStaticScore.yPos = 425;
		
		pResetStaticButton.xPos = pResetStaticScore.xPos + 290;
		pResetStaticButton.yPos = pResetStaticScore.yPos + 22;
		pResetStaticButton.show();
		
		pTextBaloon.xPos = 16;
		pTextBaloon.yPos = 360;
		// Yes and No sit inside the balloon, 250 units apart, placed relative to its corner.
		pYesButton.xPos = pTextBaloon.xPos + 64;
		pYesButton.yPos = pTextBaloon.yPos + 50;
		pYesButton.show();
		pNoButton.xPos = pTextBaloon.xPos + 314;
		pNoButton.yPos = pTextBaloon.yPos + 50;
		pNoButton.show();
		
		pTextStaticScoreIsReset.xPos = 30;
		pTextStaticScoreIsReset.yPos = 460;
		
		pTextStoryScoreIsReset.xPos = 30;
		pTextStoryScoreIsReset.yPos = 460;
		
		pMainButton.xPos = 180;
		pMainButton.yPos = 300;
		pMainButton.show();
		
		pMusicCredits.xPos = 2;
		pMusicCredits.yPos = 10;
		                                                                                                    
	}

	@Override
	public void resize(int width, int heigth)
	{				
	}
	
	@Override
	public void show() {

	}

	/**
	 * Draws the whole screen and handles input in the same pass, back to front, all between
	 * batch.begin() and batch.end().
	 */
	@Override
	public void render(float deltat) {
		
		long iSleepTime;
		
		iSleepTime=0;
		// deltat is the frame time in seconds, so a typical 0.016 gives (long)9.984 = 9 and the
		// thread sleeps 9 ms; a zero or negative time, or one of 10 s or more, sleeps 0.
		if ((deltat < 10) && (deltat > 0))
		{
			iSleepTime = (long)(10 - deltat);
		}
		
		try {
			Thread.sleep(iSleepTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batch.begin();
		pBackground.render();		
		pMusicCredits.render();
		
		// Starts looping music once per visit when audio is on. animFrame becomes 1 either way, so
		// this does not repeat until the main button sets it back to 0.
		if (animFrame == 0)
		{
			if (testMortalMike.iAudioOn == 1)
			{
				TitleMusic.play();
				TitleMusic.setLooping(true);
			}
			animFrame++;
		}
		
		pTurnOffAudio.render();		
		pAudioOffCheckBox.render();	
		
		pResetStoryScore.render();
		pResetStaticScore.render();
		pResetStoryButton.render();
		pResetStaticButton.render();
		
		if (!bRenderAreYouSureOverlay)
		{
				pAudioOffCheckBox.updateCheckbox();			
				// By this point the checkbox state already reflects the click. Unticked
				// (CB_ST_FALSE) means audio on, so music restarts and state 1 is saved; ticked
				// stops the music and saves 0. reset() clears the pressed flag so one click is
				// handled once.
				if (pAudioOffCheckBox.isPressed())
				{
					if (pAudioOffCheckBox.CBState == PPCheckboxClass.CheckBoxState.CB_ST_FALSE)
					{	
						TitleMusic.play();
						TitleMusic.setLooping(true);
						((testMortalMike) game).SetAudioState(1);
					}
					else
					{
						TitleMusic.stop();
						((testMortalMike) game).SetAudioState(0);
					}
					pAudioOffCheckBox.reset();
				}
				
				
				pResetStoryButton.updateButton();
				if (pResetStoryButton.isPressed())
				{
					// The reset button only arms the confirmation; the actual reset waits for Yes.
					pResetStoryButton.reset();
					
					bPendingResetStoryScore = true;
					bRenderAreYouSureOverlay = true;
					strMessageText = "Reset Story Score,";
					strAreYouSureText = "Are you sure?";
				}

				
				pResetStaticButton.updateButton();
				if (pResetStaticButton.isPressed())
				{
					pResetStaticButton.reset();
					
					bPendingResetStaticScore = true;
					bRenderAreYouSureOverlay = true;
					strMessageText = "Reset Static Score,";
					strAreYouSureText = "Are you sure?";
				}
				
				
		}
		
		if (bRenderAreYouSureOverlay)
		{
			
			pTextBaloon.render();			
			
			// Each line is drawn twice: first the grey fontbg, 3 units left and 3 down, then the
			// main font, which gives a shadow. Offsets are in layout units, relative to the
			// balloon corner and scaled like everything else.
			fontbg.draw(batch, strMessageText, screenWidthFactor*(pTextBaloon.xPos+67), screenHeightFactor*(pTextBaloon.yPos+242));
			font.draw(batch, strMessageText, screenWidthFactor*(pTextBaloon.xPos+70), screenHeightFactor*(pTextBaloon.yPos+245));
			
			fontbg.draw(batch, strAreYouSureText, screenWidthFactor*(pTextBaloon.xPos+107), screenHeightFactor*(pTextBaloon.yPos+192));
			font.draw(batch, strAreYouSureText, screenWidthFactor*(pTextBaloon.xPos+110), screenHeightFactor*(pTextBaloon.yPos+195));

			pYesButton.render();	
			pNoButton.render();	
			
			// Yes and No are drawn before they are checked, so a press is acted on in the same
			// frame.
			pYesButton.updateButton();	
			if (pYesButton.isPressed())
			{
				pYesButton.reset();
				bRenderAreYouSureOverlay = false;
				// The two pending flags are checked independently; if both were set, both scores
				// are reset.
				if (bPendingResetStoryScore)
				{
					bPendingResetStoryScore = false;
					((testMortalMike) game).ResetStoryScore();
				}
				
				if (bPendingResetStaticScore)
				{
					bPendingResetStaticScore = false;
					((testMortalMike) game).ResetStaticScore();
				}
			}
			
			// No only drops the pending flags and the overlay; neither score changes.
			pNoButton.updateButton();	
			if (pNoButton.isPressed())
			{
				pNoButton.reset();
				bRenderAreYouSureOverlay = false;
				if (bPendingResetStoryScore)
				{
					bPendingResetStoryScore = false;
				}

				if (bPendingResetStaticScore)
				{
					bPendingResetStaticScore = false;
				}
			}
			
		}

		// The main button is checked whether or not the overlay is up. Leaving through it leaves
		// bRenderAreYouSureOverlay and the pending flags as they are.
		pMainButton.render();
		pMainButton.updateButton();
		if (pMainButton.isPressed())
		{
			pMainButton.reset();
			TitleMusic.stop();
			// Setting animFrame back to 0 makes the next render() on this screen restart the
			// music.
			animFrame = 0;
			((testMortalMike) game).SetTitleScreen();
		}
 
		batch.end();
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
	 * Stops and frees the shared music, then disposes every widget and both fonts and sets them to
	 * null. init() must have run first, because each widget is used without a null check.
	 */
	@Override
	public void dispose() {
		
		if (TitleMusic != null)
		{		 
			TitleMusic.stop();
			TitleMusic.dispose();
			TitleMusic = null;
		}
		
		pBackground.dispose();       
		pTurnOffAudio.dispose();
        pResetStoryScore.dispose();
        pResetStaticScore.dispose();
        pTextBaloon.dispose();
        pTextStaticScoreIsReset.dispose();
        pTextStoryScoreIsReset.dispose();
        pMusicCredits.dispose();
        pResetStaticButton.dispose();
        pResetStoryButton.dispose();
        pYesButton.dispose();
        pNoButton.dispose();
        pMainButton.dispose();
        pAudioOffCheckBox.dispose();
        
		
        pBackground = null;
        pTurnOffAudio = null;
        pResetStoryScore = null;
        pResetStaticScore = null;
        pTextBaloon = null;
        pTextStaticScoreIsReset = null;
        pTextStoryScoreIsReset = null;
        pMusicCredits = null;
        pResetStaticButton = null;
        pResetStoryButton = null;
        pYesButton = null;
        pNoButton = null;
        pMainButton = null;
        pAudioOffCheckBox =null;
         
        font.dispose();
        font = null;
        fontbg.dispose();
        fontbg = null;
 		
	}            
}
