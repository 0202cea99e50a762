/*
 * Package-level screen states, shadowed inside PuzzleZero by its own nested enum of the same name.
 */
package com.dorredor.testMortalMike;

//====  finite state machine
enum ScreenState
{
	ST_RUNNING,
	ST_PLAY_BTN_PRESSED,
	ST_PLAY_BTN_FINISHED,
	ST_DONE,
	ST_FADE_OUT,
	ST_FADE_IN,
}
