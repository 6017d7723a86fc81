/*
 * Base for computer opponents: keeps the shared board array and a seed whose negation is the
 * opponent's, leaving move() to subclasses.
 */
package com.belvevex.tris2.AI;

public abstract class AIPlayer {
	protected  int ROWS = 3;
	protected  int COLS = 3;

	protected int mySeed;
	protected int oppSeed;
	protected int[][] cells;
	
	public AIPlayer(int[][] board){
		cells=board;
	}
	
	public void update(int[][] board){
		cells=board;
	}
	
	public abstract int[] move();
	
	public void setSeed(int seed){
		mySeed=seed;
		oppSeed=seed*-1;
	}
	
}
