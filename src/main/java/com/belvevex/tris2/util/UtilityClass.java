/*
 * Tests a 3x3 board whose cells hold 1, -1 or 0 for a completed line.
 */
package com.belvevex.tris2.util;

public class UtilityClass {
		
	public static boolean checkWinningBoard(int[][] board){

		for(int i = 0; i < 3; ++i){
			// Only three equal non-zero cells add to plus or minus 3. Mixed or partly empty lines
			// add to at most 2 in absolute value.
			if( (Math.abs(board[0][i] + board[1][i] + board[2][i]) == 3) ||
					(Math.abs(board[i][0] + board[i][1] + board[i][2]) == 3) ){
				return true;
			}
		}
		if( (Math.abs(board[0][0] + board[1][1] + board[2][2]) == 3) || 
				(Math.abs(board[2][0] + board[1][1] + board[0][2]) == 3)){
			return true;
		}else{
			return false;
		}
	}
}
