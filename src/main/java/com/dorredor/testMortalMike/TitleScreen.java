/*
 * Plays the title sequence, counted in frames: first the background alone, then the title images
 * tween into place, then three buttons appear, and finally a looping falling-figure animation runs
 * while the buttons are polled. Every position is given in a 480x800 layout that the scale factors
 * from the constructor stretch to the real screen. The game must call init() before the first
 * render, because render uses the images, buttons and music that init creates. A button press
 * stops the music, rewinds the sequence to frame 0 and asks the game to switch screens. dispose()
 * releases and nulls everything init made, so init must run again before the next render.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TitleScreen implements Screen {

	/** music **/
	private static Music TitleMusic;
	
	/** background **/
	private PPImageObject pBackground = null;
	private PPImageObject pPlaneJumper = null;
	
	/** game name **/
	private PPImageObject pTextMortal = null;
	private PPImageObject pTextMike = null;
	
	/** dude falling **/
	private PPImageArrayObject pDudeFall = null;
	
	/** startgame buttons **/
	private PPButonClass pStoryButton = null;
	private PPButonClass pStaticButton = null;
	
	/** settings button **/
	private PPButonClass pSettingsButton = null;
	
	/** game **/
	Game game;
	SpriteBatch batch;
	
	/** event processor **/
	EventProcessor eProcessor;
	
	/** screen constants **/
	float screenWidthFactor; 
	float screenHeightFactor;
	
	/** animation **/
	int animFrame = 0;
	/**
	 * Frame counter for the 450-frame falling-figure cycle; resetting animFrame does not reset it,
	 * so the cycle carries on from where it was.
	 */
	int animeDudeFallFrame = 0;
	
	/**
	 * The two frame images of the falling figure; init passes them with a count of 2.
	 */
	private String[] strArrDudeFall = { "dudeFallFail01.png", "dudeFallFail02.png" };
	
	public TitleScreen(Game game, SpriteBatch batch, EventProcessor eProcessor) {
		
		this.game = game;
		this.batch = batch;
		this.eProcessor = eProcessor;		
		
		float gameScreenWidth = Gdx.graphics.getWidth();
		float gameScreenHeight = Gdx.graphics.getHeight();
		// For example, a 720x1200 screen gives factors 1.5 and 1.5.
		screenWidthFactor = gameScreenWidth / 480.0f;
		screenHeightFactor = gameScreenHeight / 800.0f;
		
	}
	
	public void init() {
		
		/** background **/
		pBackground = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "TitleBackground.png");
		
		/** game name **/
		pTextMortal = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "TextMortal.png");
		pTextMike = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "TextMikeTester.png");
		pPlaneJumper = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "PlaneJumper.png");
		
		/** dude falling **/
		pDudeFall = new PPImageArrayObject(batch, screenWidthFactor, screenHeightFactor, 2, strArrDudeFall);
		// Starting position and alpha, also used until the cycle's frame 0 sets up the tweens;
		// renderDudeFall sets alpha back to 0.3 each time the cycle restarts.
		pDudeFall.xPos = 250.0f;
		pDudeFall.yPos = -300.0f;
		pDudeFall.fAlpha = 0.3f;
		
		/** startgame button **/
		pStoryButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "PlayBtnUp.png", "PlayBtnDown.png", "button_play_ok_96K.mp3");
		/** startgame button **/
		pStaticButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "ExtraBtnUp.png", "ExtraBtnDown.png", "button_play_ok_96K.mp3");		
		
		/** settings button **/
		pSettingsButton = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "SettingsBtnUp.png", "SettingsBtnDown.png", "button_play_ok_96K.mp3");				
		
		/** music **/
		TitleMusic = Gdx.audio.newMusic(Gdx.files.internal("data/there_it_is_96k.mp3"));
		
	}
	
	@Override
	public void render(float delta) {
		
		long iSleepTime = 0;
		
		// delta is in seconds, so any frame shorter than 10 seconds sleeps about 10 ms minus a
		// fraction; for example, 0.016 s gives (long)9.984, which is 9 ms. A zero or larger delta
		// gives no sleep.
		if (delta < 10.0f && delta > 0) iSleepTime = (long)(10 - delta);
		
		try { Thread.sleep(iSleepTime); } catch (InterruptedException e) { e.printStackTrace(); }
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		
		// Phases: frames 0–19 draw the background only, 20–69 tween the titles in, 70–89 show the
		// buttons, and from 90 on the full scene runs with input. The phases are counted in
		// frames, so their real length depends on the frame rate.
		if (animFrame < 20) {
			
			if (animFrame == 0) {
				pBackground.xPos = 0.0f;
				pBackground.yPos = 0.0f;
				// The music starts only when the audio flag equals 1, and it starts again each
				// time the sequence restarts from frame 0.
				if (testMortalMike.iAudioOn == 1) {
					TitleMusic.play();
					TitleMusic.setLooping(true);
				}
			}
			
			pBackground.render();
			
		} else if (animFrame < 70) {
			
			if (animFrame == 20) {
				// 50 frames equals the length of this phase (20..69), so the title tweens end just
				// as the buttons appear.
				int iFrames = 50;	
				pTextMortal.xPos = 90.0f;
				pTextMortal.yPos = 800.0f;
				pTextMike.xPos = 100.0f;
				pTextMike.yPos = 1000.0f;
				pPlaneJumper.xPos = -100.0f;
				pPlaneJumper.yPos = 100.0f;				

				pTextMortal.TweenY(800, 600, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC,iFrames);
				pTextMike.TweenY(900, 430, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC,iFrames);
				pPlaneJumper.TweenY(100, 330, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC,iFrames);
				pPlaneJumper.TweenX(-100, 85, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC,iFrames);
				
			}
			
			pBackground.render();
			pPlaneJumper.render();
			pTextMortal.render();
			pTextMike.render();
			
		} else if (animFrame < 90) {
			
			if (animFrame == 70) {
				// 20 frames equals the length of the button phase (70..89).
				int iFrames = 20;
				pSettingsButton.xPos = 50.0f;
				pSettingsButton.yPos = 100.0f;
				pStoryButton.xPos = 130.0f;
				pStoryButton.yPos = 100.0f;
				pStaticButton.xPos = 285.0f;
				pStaticButton.yPos = 100.0f;
				pStoryButton.show();
				pStaticButton.show();
				pSettingsButton.show();
				pTextMike.TweenY(430, 450, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC,iFrames);
			}
			
			pBackground.render();
			pPlaneJumper.render();
			pTextMortal.render();
			pTextMike.render();
			
		} else {
			
			pBackground.render();
			renderDudeFall();
			pPlaneJumper.render();
			pTextMortal.render();
			pTextMike.render();
			pStoryButton.render();
			pStaticButton.render();
			pSettingsButton.render();
			
			// Button states are updated after they are drawn, and the isPressed checks below read
			// the result of that update.
			pStoryButton.updateButton();
			pStaticButton.updateButton();
			pSettingsButton.updateButton();
			
			if (pStoryButton.isPressed())  {
				pStoryButton.reset();
				TitleMusic.stop();
				// Set to -1 so the increment below brings it to 0, which makes the sequence start
				// over the next time this screen renders.
				animFrame = -1;
				((testMortalMike)game).SetChoizePuzzleScreen();
			}
			
			if (pStaticButton.isPressed())  {
				pStaticButton.reset();
				TitleMusic.stop();
				animFrame = -1;
				((testMortalMike)game).SetChoizeStaticPuzzleScreen();
			}
			
			if (pSettingsButton.isPressed()) {
				animFrame = -1;
				pSettingsButton.reset();
				TitleMusic.stop();
				((testMortalMike)game).SetSettingsScreen();
			}
			
		}
		
		// Still runs after a screen switch in this frame, and batch.end() still closes the batch
		// that was begun above.
		animFrame++;
		
		batch.end();
		
	}
	
	/**
	 * Runs a 450-frame loop: frames 0–74 drift in, 75–149 fall away, 150–224 pause, 225–299 drift
	 * in again mirrored, 300–374 fall away, and 375–449 show no new motion. Tweens start only on
	 * the first frame of each segment, and renderLoop draws the figure on every frame.
	 */
	private void renderDudeFall() {
		
		if (animeDudeFallFrame < 75) {
			if (animeDudeFallFrame == 0) {
				int iFrames = 75;
				
				pDudeFall.fAlpha = 0.3f;
				
				/** X **/
				pDudeFall.TweenX(250, 100, PPImageObject.eTweenType.TW_LIN, PPImageObject.eTweenType.TW_LIN, iFrames);
				/** Y **/
				pDudeFall.TweenY(-300, 200, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC, iFrames);				
			}
		} else if (animeDudeFallFrame < 150) { 
			if (animeDudeFallFrame == 75) {
				int iFrames = 75;
				pDudeFall.TweenX(100, -50, PPImageObject.eTweenType.TW_LIN, PPImageObject.eTweenType.TW_LIN, iFrames);
				pDudeFall.TweenY(200, -500, PPImageObject.eTweenType.TW_INCUBIC, PPImageObject.eTweenType.TW_NONE, iFrames);
			}
		} else if (animeDudeFallFrame < 225) {
			// pause between the two falls
		} else if (animeDudeFallFrame < 300) { 
			if (animeDudeFallFrame == 225) {
				int iFrames = 75;
				// Mirrors the figure for the second pass; it stays mirrored until the reset at
				// frame 450.
				pDudeFall.bFlipX = true;
				pDudeFall.TweenX(-300, 80, PPImageObject.eTweenType.TW_LIN, PPImageObject.eTweenType.TW_LIN, iFrames);
				pDudeFall.TweenY(-500, 150, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTCUBIC, iFrames);
			}
		} else if (animeDudeFallFrame < 375) { 
			if (animeDudeFallFrame == 300) {
				int iFrames = 75;
				pDudeFall.TweenX(80, 300, PPImageObject.eTweenType.TW_LIN, PPImageObject.eTweenType.TW_LIN, iFrames);
				pDudeFall.TweenY(150, -500, PPImageObject.eTweenType.TW_INCUBIC, PPImageObject.eTweenType.TW_NONE, iFrames);
			}
		}
		
		pDudeFall.renderLoop();
		
		animeDudeFallFrame++;
		
		// Checked after the increment, so frame 449 is the last one drawn before the cycle
		// restarts with the mirroring cleared.
		if (animeDudeFallFrame == 450) {
			pDudeFall.bFlipX = false;
			animeDudeFallFrame = 0;
		}
		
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

	@Override
	public void dispose() {
		
		pBackground.dispose();
		pTextMortal.dispose();
		pTextMike.dispose();
		pPlaneJumper.dispose();
		pDudeFall.dispose();
		pStoryButton.dispose();
		pStaticButton.dispose();
		pSettingsButton.dispose();
		
		pBackground = null;
		pTextMortal = null;
		pTextMike = null;
		pPlaneJumper = null;
		pDudeFall = null;
		pStoryButton = null;
		pStaticButton = null;
		pSettingsButton = null;
		
		// Stopped before it is disposed. Because the field is static, the next init() creates a
		// fresh music object.
		TitleMusic.stop();
		TitleMusic.dispose();
		TitleMusic = null;
		
	}

}
