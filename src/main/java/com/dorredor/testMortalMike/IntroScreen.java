/*
 * Shows a logo that fades in and then out, then hands control back to the main game object. Each
 * render call moves a fade value by 0.05 and copies it into the batch colour's alpha. At full fade
 * it asks the main game to load its screens and starts fading out, and at zero it switches to the
 * disclaimer screen. init() must run before render() or dispose(), since it creates the logo
 * image.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class IntroScreen implements Screen, InputProcessor {

	private PPImageObject pLogoImage = null;
	Game game;
	SpriteBatch batch;
	
	private Color	bColor;
	
	private float		screenWidthFactor,screenHeightFactor;
	
	private ScreenState	screenState;
	private float		screenFade;	

	private testMortalMike mGameMainRef;
	
	public IntroScreen(Game game,SpriteBatch batch )
	{
		Gdx.app.log( "IntroScreen", "constructor called");
		
		this.game = game;
		this.batch = batch;
		
		// The Game passed in must be a testMortalMike, or this cast throws ClassCastException.
		mGameMainRef = (testMortalMike) game;
		
		float gameScreenWidth = Gdx.graphics.getWidth();
		float gameScreenHeight = Gdx.graphics.getHeight();
		// Scale factors map a 480 by 800 layout onto the real screen; a 960 by 1600 display gives
		// 2.0 for both.
		screenWidthFactor = gameScreenWidth/480;
		screenHeightFactor = gameScreenHeight/800;
		
		screenState = ScreenState.ST_FADE_IN;
		screenFade = 0.0f;
		
	}
	
	@Override
	public void render(float delta) 
	{
		long iDelayDue=0;
		
		// Pads each frame with a sleep: with a delta of 0.016, 10 - 0.016 = 9.984 truncates to a 9
		// ms sleep; a delta of zero, or of 10 or more, gives no sleep.
		if(delta<10 && delta > 0)
			iDelayDue = (long) (10 - delta);
		
		try 
		{
			Thread.sleep(iDelayDue);
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			

		if(screenState == ScreenState.ST_FADE_IN)
		{
			// About 19 frames take the fade from 0 to 0.95, where it is pinned to 1.0 and the
			// screens are loaded once, because the state changes in the same step.
			screenFade += 0.05 ;
			bColor = batch.getColor();
			bColor.a = screenFade;
			batch.setColor(bColor);
			if(screenFade >= 0.95)
			{
				screenFade = 1.0f;
				mGameMainRef.LoadApplicationScreens();
				screenState = ScreenState.ST_FADE_OUT;
			}
		}
		// This is not an else branch, so the frame that ends the fade-in already steps down to
		// 0.95 here.
		if(screenState == ScreenState.ST_FADE_OUT)
		{
			screenFade -= 0.05 ;
			bColor = batch.getColor();
			bColor.a = screenFade;
			batch.setColor(bColor);
			if(screenFade <= 0)
			{
				screenState = ScreenState.ST_DONE;
				// Runs only once, since the state leaves ST_FADE_OUT first. The switch sets the
				// batch back to full alpha, so the faded-out logo is not drawn again.
				mGameMainRef.SetDisclaimerScreen();
				return;
			}
		}

		batch.begin();
		pLogoImage.render();
		batch.end();
		
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.log( "IntroScreen", "resize called");
	}

	@Override
	public void show() {
		Gdx.app.log("IntroScreen", "show called");
	}

	@Override
	public void hide() {
		Gdx.app.log( "IntroScreen", "hide called");
	}

	@Override
	public void pause() {
		Gdx.app.log( "IntroScreen", "pause called");
	}

	@Override
	public void resume() {
		Gdx.app.log( "IntroScreen", "resume called");
	}

	@Override
	public void dispose() {
		// Needs init() to have run first; nulling the reference stops a later init() from
		// disposing the same image twice.
		pLogoImage.dispose();
		pLogoImage = null;
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer,int button) 
	{
		return false;
	}	

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		return false;
	}

	public boolean touchMoved(int x, int y) 
	{
		return false;
	}
	
	@Override
	public boolean scrolled(int amount) 
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}
	
	public void init()
	{
		if(pLogoImage != null)
			pLogoImage.dispose();
		pLogoImage = new PPImageObject(batch,screenWidthFactor,screenHeightFactor,"logo.png");
		
		pLogoImage.xPos = 0;
		pLogoImage.yPos = 0;
		
		screenState = ScreenState.ST_FADE_IN;
		screenFade = 0.0f;		
	}
}
