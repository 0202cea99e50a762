/*
 * Shows a disclaimer image that fades in, holds, fades out and then hands control to the title
 * screen. The fade alpha is written into the sprite batch's color, so it affects everything the
 * batch draws until SetTitleScreen sets the alpha back to 1. Every input callback returns false,
 * so it handles no events. init() must be called before render, which draws the image init
 * creates.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class disclaimer implements Screen, InputProcessor {

	/** Color **/
	private Color bColor;
	
	/** fade **/
	private float screenFade;
	
	/** disclaimer timer **/
	private float fTimeWait = 0;
	
	/** main game data **/
	private ScreenState screenState;
	
	/** background **/
	private PPImageObject pDisclaimerImage = null;
	
	/** game **/
	Game game;
	SpriteBatch batch;
	
	private testMortalMike mGameMainRef;
	
	/** Screen constants **/
	private float screenWidthFactor;
	private float screenHeightFactor;
	
	public disclaimer(Game game, SpriteBatch batch) {
		
		Gdx.app.log("disclaimer", "constructor called");
		
		this.game = game;
		this.batch = batch;
		
		// The cast requires the game passed in to be a testMortalMike.
		mGameMainRef = ((testMortalMike)game);
		
		float gameScreenWidth = Gdx.graphics.getWidth();
		float gameScreenHeight = Gdx.graphics.getHeight();
		screenWidthFactor = gameScreenWidth / 480.0f;
		screenHeightFactor = gameScreenHeight / 800.0f;
		
	}
	
	public void init() {		
		
		pDisclaimerImage = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "disclaimer.png");
		
		pDisclaimerImage.xPos = 0.0f;
		pDisclaimerImage.yPos = 0.0f;
		
		screenState = ScreenState.ST_FADE_IN;
		fTimeWait = 0.0f;
		screenFade = 0.0f;
		
	}	
	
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
	public void render(float delta) {
		
		long iSleepTime = 0;
		
		if (delta < 10.0f && delta > 0) iSleepTime = (long)(10 - delta);
		
		try { Thread.sleep(iSleepTime); } catch (InterruptedException e) { e.printStackTrace(); }		
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		if (screenState == ScreenState.ST_FADE_IN) {
			
			// Adds 0.05 alpha per frame, so the fade-in takes about 19 frames to reach 0.95
			// whatever the frame rate.
			screenFade += 0.05;
			bColor = batch.getColor();
			bColor.a = screenFade;
			batch.setColor(bColor);
			
			// The alpha is clamped at 0.95, and only then does the wait start; the wait adds up
			// real delta seconds, so the image holds for just over 3 seconds.
			if (screenFade >= 0.95) {
				screenFade = 0.95f;
				fTimeWait += delta;
				if (fTimeWait > 3.0f) {
					screenState = ScreenState.ST_FADE_OUT;
				}
			}
			
		}
		
		// This is a separate if, not an else, so the fade-out starts in the same frame the state
		// changes.
		if (screenState == ScreenState.ST_FADE_OUT) {
			screenFade -= 0.05;
			bColor = batch.getColor();
			bColor.a = screenFade;
			batch.setColor(bColor);
			
			if (screenFade <= 0.0f) {
				screenState = ScreenState.ST_DONE;
				// The switch sets the batch back to full alpha, so the faded-out image is not drawn
				// again. This screen is disposed only at the start of the next game render.
				mGameMainRef.SetTitleScreen();
				return;
			}
		}
		
		batch.begin();
	
		/** render **/
		pDisclaimerImage.render();
		
		
		batch.end();
		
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
		
		pDisclaimerImage.dispose();
		pDisclaimerImage = null;
		
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

}
