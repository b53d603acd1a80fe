// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): 手番ごとに渡す盤面
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.List;

public class Board {
	private final Field field;
	private final Puyo currentPuyo;
	private final Puyo nextPuyo;
	private final Puyo nextNextPuyo;
	//これから降るおじゃまの数 (この手番から順に)
	private final List<Integer> numbersOfOjamaList;

	public Board(Field field, Puyo currentPuyo, Puyo nextPuyo, Puyo nextNextPuyo, List<Integer> numbersOfOjamaList) {
		this.field = field;
		this.currentPuyo = currentPuyo;
		this.nextPuyo = nextPuyo;
		this.nextNextPuyo = nextNextPuyo;
		this.numbersOfOjamaList = numbersOfOjamaList;
	}

	public Field getField() {
		return field;
	}

	public Puyo getCurrentPuyo() {
		return currentPuyo;
	}

	public Puyo getNextPuyo() {
		return nextPuyo;
	}

	public Puyo getNextNextPuyo() {
		return nextNextPuyo;
	}

	public List<Integer> getNumbersOfOjamaList() {
		return numbersOfOjamaList;
	}

	public int getTotalNumberOfOjama() {
		int total = 0;
		for(int number : numbersOfOjamaList){
			total += number;
		}
		return total;
	}
}
