/*
 * Runs one tic-tac-toe game, either two players on one device or a player against AIPlayerMinimax.
 * putSymbol is the entry point for a move. It marks the cell in both a flat 9-cell board and a 3x3
 * board, then checkWinningBoard decides whether there is a win, a draw, or the turn passes. In AI
 * mode the engine then asks the AI for a reply, records it as player two and has the matching
 * GameScene tile draw it.
 */
package com.belvevex.tris2.util;

import android.util.Log;

import com.belvevex.tris2.AI.AIPlayerMinimax;
import com.belvevex.tris2.scene.GameScene;

public class Engine {

	/**
	 * 0 marks an empty cell, 1 marks player one and -1 marks player two. The index is x + 3*y.
	 */
	private int[] tictactoeboard = new int[9];
	/**
	 * Indexed as [x][y]. The AI player holds this array, and UtilityClass tests it for a win.
	 */
	private int[][] tictactoeboard_2d = new int[3][3];

	private boolean pvp = true; // true if player vs player, false if player vs ai 

	private boolean player_one_turn = true;

	private boolean playerOneSymbolO = true;

	private boolean game_over = false;

	/**
	 * Counts the move being played, not the moves already finished, so the 9th placement ends a
	 * game with no winner in a draw.
	 */
	private int number_of_moves = 1;

	private int player_one_score = 0;
	private int player_two_score = 0;

	private int winner = 0;
	// 0 = draw
	// 1 = player one won
	// 2 = player two won

	public static enum Symbols{
		O,X
	}

	private Symbols player_one_symbol;
	private Symbols player_two_symbol;

	private AIPlayerMinimax ai_player;

	public Engine(boolean pPvp, boolean playerOneSymbolO, int depth){

		pvp = pPvp;
		this.playerOneSymbolO = playerOneSymbolO;
		if (playerOneSymbolO){
			player_one_symbol = Symbols.O;
			player_two_symbol = Symbols.X;
		}else{
			player_one_symbol = Symbols.X;
			player_two_symbol = Symbols.O;
		}

		// clean board
		for(int i = 0; i < 9; ++i){
			tictactoeboard[i] = 0;
		} 

		for(int a = 0; a < 3; ++a){
			tictactoeboard_2d[a][0] = 0;
			tictactoeboard_2d[a][1] = 0;
			tictactoeboard_2d[a][2] = 0;
		}

		ai_player = new AIPlayerMinimax(tictactoeboard_2d);

		ai_player.setDepth(depth);

		ai_player.setSeed(-1);

	}

	/**
	 * Copies a flat index into the 3x3 board at [p % 3][p / 3]; for example, 5 goes to [2][1]. Any
	 * index outside 0..8 changes nothing.
	 */
	void convertBoard(int pP, int pTurn){

		switch (pP){
		case 0: tictactoeboard_2d[0][0] = pTurn; break;
		case 1: tictactoeboard_2d[1][0] = pTurn; break;
		case 2: tictactoeboard_2d[2][0] = pTurn; break;
		case 3: tictactoeboard_2d[0][1] = pTurn; break;
		case 4: tictactoeboard_2d[1][1] = pTurn; break;
		case 5: tictactoeboard_2d[2][1] = pTurn; break;
		case 6: tictactoeboard_2d[0][2] = pTurn; break;
		case 7: tictactoeboard_2d[1][2] = pTurn; break;
		case 8: tictactoeboard_2d[2][2] = pTurn; break;
		}	
	}

	/**
	 * Inverse of convertBoard for in-range input: (1, 2) gives 7.
	 */
	public static int cartesiantoboard(int pX, int pY) {
		switch (pX) {
		case 0:
			switch (pY) {
			case 0:
				return 0;
			case 1:
				return 3;
			case 2:
				return 6;
			}
		case 1:
			switch (pY) {
			case 0:
				return 1;
			case 1:
				return 4;
			case 2:
				return 7;
			}
		case 2:
			switch (pY) {
			case 0:
				return 2;
			case 1:
				return 5;
			case 2:
				return 8;
			}
		}
		return -1;
	}

	public void checkWinningBoard(){

		if(UtilityClass.checkWinningBoard(tictactoeboard_2d)){
			game_over = true;
			// The turn flag flips only when nobody has won, so it still names the player who just
			// completed the line.
			if(player_one_turn){

				++player_one_score;
				winner = 1;

			}else{
				++player_two_score;
				winner = 2;
			}
		}else{

			if(number_of_moves == 9){
				game_over = true;
				winner = 0;

			}else{
				if(player_one_turn){
					player_one_turn = false;
				}else{
					player_one_turn = true;
				}

				++number_of_moves;
			}
		}
	}

	public int getWinner(){
		return winner;
	}

	/**
	 * Writes the current player's mark into both boards so they stay in step.
	 */
	private void update_player(int pP){
		if(player_one_turn){ 

			tictactoeboard[pP] = 1;
			convertBoard(pP, 1);

		}else{

			tictactoeboard[pP] = -1;			
			convertBoard(pP, -1);
		}
	}

	public void putSymbol(int p){

		// Moves on a finished game or an occupied cell are ignored.
		if(game_over == false && tictactoeboard[p]==0){

			if(pvp){

				update_player(p);

				checkWinningBoard();			

			}else{

				update_player(p);

				checkWinningBoard();

				if(game_over == false){

					// The AI's move is written straight into both boards as player two, and
					// checkWinningBoard then scores it the same way as a human move.
					ai_player.update(tictactoeboard_2d);

					int[] coordinates = ai_player.move();
					int converted = cartesiantoboard(coordinates[0],coordinates[1]);

					if(converted == -1) {
						Log.e("Engine", "you got invalid coordinates! oh no what happened?");
					}

					tictactoeboard[converted] = -1;
					convertBoard(converted, -1);

					// Passing false makes the tile draw the symbol with a delay and skip calling
					// putSymbol again.
					GameScene.boardTiles.get(converted).update(converted, false);

					checkWinningBoard();
				}
			}		
		}
	}

	public boolean isPlayer_one_turn()
	{
		return player_one_turn;
	}

	public Symbols getPlayer_one_symbol(){
		return player_one_symbol;
	}

	public Symbols getPlayer_two_symbol(){
		return player_two_symbol;
	}

	public boolean isGame_over(){
		return game_over;
	}
	
	public String getCharFromSymbol(Engine.Symbols pS){
		String symbolCharacter = "";
		switch (pS) {
		case O:
			symbolCharacter = "O";
			break;

		case X:
			symbolCharacter = "X";
			break;
		}
		
		return symbolCharacter;
	}
}
