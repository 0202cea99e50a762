/*
 * Plays a game-over animation that counts render calls. In the first 20 frames it slides the two
 * title images in and may play a sound. In frames 20 to 39 it fades in the cloud and face and
 * shows the buttons. From frame 40 on it draws everything, buttons included. update() polls both
 * buttons and latches any press into a flag. The flags and the frame counter stay as they are
 * until reset(), and dispose() releases every asset.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOverOverlay {

	private SpriteBatch 			batch = null;
	private float 					screenWidthFactor = 1.0f;
	private float					screenHeightFactor = 1.0f; 
	private EventProcessor 			eProcessor = null;
	private boolean					bBackPressed = false;
	private boolean					bReplayPressed = false;
	private int						animFrame = 0;
	private PPImageObject 			pGame = null;
	private PPImageObject 			pOver = null;
	private PPImageObject 			pHeatCloud = null;
	private PPImageObject 			pCryFace = null;
	private PPButonClass 			pBackBtn = null; 
	private PPButonClass 			pReplayBtn = null;
	private Sound					GameOverSound = null;
	
	public GameOverOverlay(SpriteBatch batch, float sWidthFactor, float sHeightFactor, EventProcessor eProcessor)
	{
		this.batch 					= batch;
		this.screenWidthFactor		= sWidthFactor;
		this.screenHeightFactor 	= sHeightFactor;
		this.eProcessor 			= eProcessor;
		
		this.pGame = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "Game.png");
		this.pOver = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "Over.png");
		this.pHeatCloud = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "HeatCloud.png");
		this.pCryFace = new PPImageObject(batch, screenWidthFactor, screenHeightFactor, "CryFace.png");
		
		pBackBtn = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "BackBtnUp.png",
																							  "BackBtnDown.png",
																							  "");
		
		pReplayBtn = new PPButonClass(batch, screenWidthFactor, screenHeightFactor, eProcessor, "ReplayBtnUp.png",
				  													  "ReplayBtnDown.png",
				  													  "button_replay_96K.mp3");
		
		GameOverSound = Gdx.audio.newSound(Gdx.files.internal("data/gameover 96K.mp3"));
	}
	
	public void render()
	{	
		// animFrame counts calls, not time, so how long the animation lasts depends on the frame
		// rate.
		if (animFrame < 20)
		{
			// Setup runs once per reset. The 20-frame tweens finish just as the second phase
			// begins at frame 20.
			if (animFrame == 0)
			{
				int iFrames = 20;
				
				pGame.xPos = 500;
				pGame.yPos = 500;
				
				pOver.xPos = -200;
				pOver.yPos = 400;
				
				pGame.TweenX(500, 140, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTSTRONG, iFrames);
				pOver.TweenX(-200, 160, PPImageObject.eTweenType.TW_NONE, PPImageObject.eTweenType.TW_OUTSTRONG, iFrames);
				
				// The sound plays only when the static audio setting is 1, and only at frame 0.
				if ( testMortalMike.iAudioOn == 1)
				{
					GameOverSound.play();
				}
			}
			
			pGame.render();
			pOver.render();
		}
		else if (animFrame < 40)
		{
			// show() is called on the buttons here, but they are first drawn from frame 40 on.
			if (animFrame == 20)
			{
				int iFrames = 20;
				
				pHeatCloud.xPos = 50;
				pHeatCloud.yPos = 350;
				pHeatCloud.fadeIn(iFrames);	
				
				pCryFace.xPos = 70;
				pCryFace.yPos = 390;
				pCryFace.fadeIn(iFrames);
				
				pBackBtn.xPos = 130;
				pBackBtn.yPos = 240;
				pBackBtn.show();
				
				pReplayBtn.xPos = 250;
				pReplayBtn.yPos = 240;
				pReplayBtn.show();
			}
			   
			// SpriteBatch draws in call order, so the cloud and face sit underneath the title
			// images.
			pHeatCloud.render();
			pCryFace.render();
			
			pGame.render();
			pOver.render();
		}
		else
		{
			pHeatCloud.render();
			pCryFace.render();
			
			pGame.render();
			pOver.render();
			
			pBackBtn.render();
			pReplayBtn.render();
		}
		
		animFrame++;
	}
	
	/**
	 * Rewinds to frame 0 so the setup steps and the sound run again, and clears any press that was
	 * latched.
	 */
	public void reset()
	{
		animFrame 		= 0;
		bBackPressed 		= false;
		bReplayPressed 	= false;
		
		pBackBtn.reset();
		pReplayBtn.reset();
	}
	
	
	public void update()
	{
		// Buttons are updated before they are queried, so isPressed reflects this frame's input.
		pBackBtn.updateButton();		
		pReplayBtn.updateButton();
		
		// The flags are only ever set here, so a press stays reported until reset().
		if (pBackBtn.isPressed())
		{
			bBackPressed = true;
		}
		
		if (pReplayBtn.isPressed())
		{
			bReplayPressed = true;
		}
	}
	
	public boolean isBackPressed()
	{
		return bBackPressed;
	}
	
	public boolean isReplayPressed()
	{
		return bReplayPressed;
	}

	/**
	 * The fields are nulled afterwards, so any later call to render, update or reset throws a
	 * NullPointerException.
	 */
	public void dispose() 
	{	
		pGame.dispose();
		pOver.dispose();
		pHeatCloud.dispose();
		pCryFace.dispose();
		pBackBtn.dispose();
		
		pReplayBtn.dispose();
		GameOverSound.dispose();
		pGame = null;
		pOver = null;
		pHeatCloud = null;
		pCryFace = null;
		pBackBtn = null; 
		pReplayBtn = null;
		GameOverSound = null;
	}
}
