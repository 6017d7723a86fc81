package com.belvevex.tris2.AI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.belvevex.tris2.util.UtilityClass;

import org.junit.Test;

/** The device plays -1 against 1, on a board read as cells[x][y]. */
public class AIPlayerMinimaxTest {

	private static int[] move(int[][] board, int depth) {
		AIPlayerMinimax ai = new AIPlayerMinimax(board);
		ai.setDepth(depth);
		ai.setSeed(-1);
		return ai.move();
	}

	@Test
	public void takesAWinBeforeBlockingALoss() {
		// Blocking at (2, 0) comes first in the search; winning at (2, 2) scores more.
		assertArrayEquals(new int[] {2, 2}, move(new int[][] {{1, 0, -1}, {1, 0, -1}, {0, 0, 0}}, 2));
	}

	@Test
	public void blocksALossTwoPliesDeepButNotOne() {
		int[][] board = {{-1, 0, 0}, {0, 0, 0}, {1, 1, 0}};
		assertArrayEquals(new int[] {2, 2}, move(board, 2));
		assertArrayEquals(new int[] {0, 1}, move(board, 1));
	}

	@Test
	public void neverLosesAtFullDepth() {
		playEveryAnswer(new int[3][3], 0);
	}

	/** The player tries every free cell; the device answers each. */
	private static void playEveryAnswer(int[][] board, int moves) {
		for (int cell = 0; cell < 9; cell++) {
			int x = cell % 3, y = cell / 3;
			if (board[x][y] != 0)
				continue;
			board[x][y] = 1;
			assertFalse(UtilityClass.checkWinningBoard(board));
			if (moves < 8) {
				int[] answer = move(board, 9);
				board[answer[0]][answer[1]] = -1;
				if (!UtilityClass.checkWinningBoard(board))
					playEveryAnswer(board, moves + 2);
				board[answer[0]][answer[1]] = 0;
			}
			board[x][y] = 0;
		}
	}
}
