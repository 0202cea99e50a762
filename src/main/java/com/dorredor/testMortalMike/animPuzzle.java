/*
 * Abstract base for puzzle variants. It holds the state they share: grid size, slice size, slice
 * array, sprite batch, event processor, the game screen reference and the game-over and next-level
 * flags. Subclasses implement setup, drawing, per-frame updates and the state checks on top of
 * this state.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class animPuzzle {
	
	/** Screen constants **/
	float screenWidthFactor;
	float screenHeightFactor;
	
	abstract void init(int iNrOfRows, int iNrOfColums, int ivisualSliceWidth, int ivisualSliceHeight, float sWidthFactor, float sHeightFactor, boolean bReplay);
	
	abstract void dispose();
	
	abstract void render();
	
	abstract void updatePuzzle();
	
	abstract boolean checkGameOver();
	
	abstract boolean checkGameNext();
	
	/**
	 * Lets a subclass be told from outside whether the puzzle counts as resolved.
	 */
	abstract void setResolved(boolean bResolved);
	
	public SpriteBatch batch;
	
	/** eventprocessor **/
	EventProcessor eProcessor;
	
	/** Puzzle slices **/
	public PuzzleSlize[] arrPuzzleSlices = null;
	
	int NrOfColums = 0;
	int NrOfRows = 0;
	
	int sliceWidth = 0;
	int sliceHeight = 0;
	
	/** game screen reference **/
	GameScreen gameScreen;
	
	/** stage **/
	boolean bGameOver = false;
	boolean bGameNext = false;	
	
	abstract boolean PuzzleInRunningState();
	
	/** number of moves resolved **/
	int iMovesResolved = 0;
	
	/** peak **/
	String strPeekImage = "";
	
	public void setMovesResolved(int iMoves) { iMovesResolved = iMoves; }
	
	abstract void setStaticPuzzleIndex(int iIndex);

	
}
