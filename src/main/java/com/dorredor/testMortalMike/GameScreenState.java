/*
 * Names four stages of a level: started, running, complete and moving to the next.
 */
package com.dorredor.testMortalMike;

enum GameScreenState {
	GS_STATE_LEVEL_STARTED,
	GS_STATE_RUN_LEVEL,
	GS_STATE_LEVEL_COMPLETE,
	GS_STATE_NEXT_LEVEL
};
