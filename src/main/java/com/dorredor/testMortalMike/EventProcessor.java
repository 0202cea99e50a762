/*
 * Records where the last touch went down, came up or was dragged, and sets state to which of these
 * happened last. Each y value is flipped so it counts up from the bottom of the screen. Every
 * handler returns false, so the event is never marked as handled. Callers read the public fields
 * and state directly.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public class EventProcessor implements InputProcessor {

	public int touchdown_x = 0;
	public int touchdown_y = 0;
	public int touchup_x = 0;
	public int touchup_y = 0;
	public int touchdrag_x = 0;
	public int touchdrag_y = 0;
	
	testMortalMike 	parentGame;		// parent class
	InputProcessor	pScreenProcessor;
	
	/**
	 * Only touch handlers change this. Nothing in this class sets it back to idle, so it keeps the
	 * last touch kind until another class changes it.
	 */
	public InputProcState state = InputProcState.INPUT_STATE_IDLE;

	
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
	
		touchdown_x = x;
		// libGDX gives y from the top edge. Subtracting from the screen height makes it bottom-up,
		// for example 800 - 100 = 700.
		touchdown_y = Gdx.graphics.getHeight() - y;
		
		state = InputProcState.INPUT_STATE_TOUCHDOWN;
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		touchup_x = x;
		touchup_y = Gdx.graphics.getHeight() - y;
		
		state = InputProcState.INPUT_STATE_TOUCHUP;
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		touchdrag_x = x;
		touchdrag_y = Gdx.graphics.getHeight() - y;

		state = InputProcState.INPUT_STATE_DRAG;

		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
		
	public void SetGameParent(testMortalMike parent)
	{
		parentGame = parent;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
