// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one):
// 盤面ファイル (shared/board-format.md の形式) を読み、ZalleTor_2 に一手だけ打たせて結果を表示する
package jp.ac.nagoya_u.is.ss.kishii.usui.system;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ZalleTor.ZalleTor_2;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.AbstractPlayer;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Action;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Board;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Field;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.game.Puyo;
import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class OneTurnRunner {
	private static final String LETTERS = "rgbypo";
	private static final List<PuyoType> TYPES = List.of(PuyoType.RED_PUYO, PuyoType.GREEN_PUYO, PuyoType.BLUE_PUYO,
			PuyoType.YELLOW_PUYO, PuyoType.PURPLE_PUYO, PuyoType.OJAMA_PUYO);

	public static void main(String[] args) throws IOException {
		Board board;
		try{
			board = readBoard(Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8));
		}catch(IllegalArgumentException e){
			System.err.println(args[0] + ": " + e.getMessage());
			System.exit(1);
			return;
		}
		AbstractPlayer player = new ZalleTor_2("ZalleTor");
		player.setMyBoard(board);
		player.initialize();
		Action action = player.doMyTurn();
		player.inputResult();

		System.out.println("player: " + player.getPlayerName());
		if(action == null){
			System.out.println("action: none");
			return;
		}
		System.out.println("action: column " + action.getColmNumber() + " " + action.getDirection());
		board.getCurrentPuyo().setDirection(action.getDirection());
		Field next = board.getField().getNextField(board.getCurrentPuyo(), action.getColmNumber());
		for(int y = next.getHeight() - 1; y >= 0; y--){
			StringBuilder row = new StringBuilder();
			for(int x = 0; x < next.getWidth(); x++){
				PuyoType type = next.getPuyoType(x, y);
				row.append(type == null ? '.' : LETTERS.charAt(TYPES.indexOf(type)));
			}
			System.out.println(row);
		}
	}

	public static Board readBoard(List<String> lines) {
		List<Puyo> pairs = new ArrayList<>();
		List<Integer> ojama = new ArrayList<>();
		List<String> rows = new ArrayList<>();
		for(String line : lines){
			String[] words = line.trim().split("\\s+");
			if(words[0].equals("pairs")){
				for(int i = 1; i < words.length; i++){
					pairs.add(new Puyo(type(words[i].charAt(0)), type(words[i].charAt(1))));
				}
			}else if(words[0].equals("ojama")){
				for(int i = 1; i < words.length; i++){
					ojama.add(Integer.parseInt(words[i]));
				}
			}else if(!words[0].isEmpty()){
				rows.add(words[0]);
			}
		}
		Field field = new Field();
		for(int i = 0; i < rows.size(); i++){
			for(int x = 0; x < field.getWidth(); x++){
				field.setPuyoType(x, rows.size() - 1 - i, type(rows.get(i).charAt(x)));
			}
		}
		return new Board(field, pairs.get(0), pairs.get(1), pairs.get(2), ojama);
	}

	private static PuyoType type(char letter) {
		if(letter == '.'){
			return null;
		}
		int index = LETTERS.indexOf(letter);
		if(index < 0){
			throw new IllegalArgumentException("unknown letter '" + letter + "'");
		}
		return TYPES.get(index);
	}
}
