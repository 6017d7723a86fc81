package com.belvevex.tris2.AI;

import com.belvevex.tris2.util.UtilityClass;

/**
 * Minimax search for mySeed against oppSeed, depth plies deep. A win scores 10 plus the plies left,
 * so a sooner win is preferred, a loss the negative of that, and anything else 0.
 */
public class AIPlayerMinimax extends AIPlayer {

	private int depth = 2;

	public AIPlayerMinimax(int[][] board) {
		super(board);
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Returns {x, y} of the best empty cell, or {-1, -1} if the board is full.
	 */
	@Override
	public int[] move() {
		int[] result = minimax(depth, mySeed);
		return new int[] {result[1], result[2]};
	}

	/**
	 * Returns {score, x, y}. The cells are tried in place and emptied again.
	 */
	private int[] minimax(int plies, int player) {
		int bestScore = (player == mySeed) ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		int bestX = -1;
		int bestY = -1;

		for (int x = 0; x < COLS; ++x) {
			for (int y = 0; y < ROWS; ++y) {
				if (cells[x][y] != 0)
					continue;
				cells[x][y] = player;
				int score = 0;
				// The board had no line before this move, so a line now is the mover's.
				if (UtilityClass.checkWinningBoard(cells))
					score = (player == mySeed) ? 10 + plies : -10 - plies;
				else if (plies > 1)
					score = minimax(plies - 1, (player == mySeed) ? oppSeed : mySeed)[0];
				cells[x][y] = 0;

				if ((player == mySeed) ? score > bestScore : score < bestScore) {
					bestScore = score;
					bestX = x;
					bestY = y;
				}
			}
		}
		// A full board is a draw.
		if (bestX == -1)
			bestScore = 0;
		return new int[] {bestScore, bestX, bestY};
	}
}
