/*
 * Checks the tic-tac-toe rules of util.Engine by feeding positions 0 to 8 to putSymbol and reading
 * back isGame_over, getWinner and isPlayer_one_turn. Moves alternate starting with player one, who
 * takes the first, third and fifth entries. getWinner gives 1 or 2 for the side that completes a
 * line and 0 for a draw.
 */
package com.belvevex.tris2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.stream.IntStream;

import org.junit.Test;

/** The rules of a game between two players on one device. */
public class EngineTest {

	private final Engine engine = new Engine(true, false, 1);

	private void play(int... positions) {
		for (int position : positions)
			engine.putSymbol(position);
	}

	private static int winner(int... positions) {
		Engine engine = new Engine(true, false, 1);
		for (int position : positions)
			engine.putSymbol(position);
		assertTrue(engine.isGame_over());
		return engine.getWinner();
	}

	@Test
	public void eachLineWinsForTheSideThatCompletesIt() {
		int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
		for (int[] line : lines) {
			// For line {0, 1, 2}, others is {3, 4, 5, 6, 7, 8}.
			int[] others = IntStream.range(0, 9).filter(p -> p != line[0] && p != line[1] && p != line[2]).toArray();
			// Player one completes the line on move 5 while player two holds two cells; then
			// player one spends moves off the line and player two completes it on move 6.
			assertEquals(1, winner(line[0], others[0], line[1], others[5], line[2]));
			assertEquals(2, winner(others[0], line[0], others[5], line[1], others[2], line[2]));
		}
	}

	@Test
	public void theNinthMoveWithoutALineDraws() {
		// Player one holds 0, 2, 3, 7 and player two 1, 4, 5, 6, and no line forms, so only the
		// ninth move ends the game.
		play(0, 1, 2, 4, 3, 5, 7, 6);
		assertFalse(engine.isGame_over());
		play(8);
		assertTrue(engine.isGame_over());
		assertEquals(0, engine.getWinner());
	}

	@Test
	public void aTakenCellOrAMoveAfterTheEndIsIgnored() {
		// After the ignored second 4, player two takes 0 and 1 while player one's 3 and 5 complete
		// 3-4-5, so 2 and the later 6 are ignored.
		play(4, 4);
		assertFalse(engine.isPlayer_one_turn());
		play(0, 3, 1, 5, 2);
		assertEquals(1, engine.getWinner());
		play(6);
		assertTrue(engine.isPlayer_one_turn());
		assertEquals(1, engine.getWinner());
	}
}
