/*
 * Touch states that GameScreen reads from EventProcessor to pick up, drag and drop slices.
 */
package com.dorredor.testMortalMike;

enum InputProcState{
	INPUT_STATE_IDLE,
	INPUT_STATE_TOUCHDOWN,
	INPUT_STATE_TOUCHUP,
	INPUT_STATE_DRAG
	
}
