// 対戦システムの代わり (stand-in for the Puyo Puyo match system, not the real one): 6列x14段のフィールド
package jp.ac.nagoya_u.is.ss.kishii.usui.system.game;

import java.util.ArrayList;

import jp.ac.nagoya_u.is.ss.kishii.usui.system.storage.PuyoType;

public class Field {
	private static final int WIDTH = 6;
	private static final int HEIGHT = 14;
	private static final int[][] NEIGHBOURS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

	//cells[x][y]: xは左から、yは下から
	private final PuyoType[][] cells = new PuyoType[WIDTH][HEIGHT];

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	//この段以上にぷよが乗ると負け
	public int getDeadLine() {
		return 12;
	}

	//空きかフィールド外ならnull
	public PuyoType getPuyoType(int x, int y) {
		if(x < 0 || x >= WIDTH || y < 0 || y >= HEIGHT){
			return null;
		}
		return cells[x][y];
	}

	public void setPuyoType(int x, int y, PuyoType type) {
		cells[x][y] = type;
	}

	//一番上のぷよの段、空の列は-1
	public int getTop(int x) {
		for(int y = HEIGHT - 1; y >= 0; y--){
			if(cells[x][y] != null){
				return y;
			}
		}
		return -1;
	}

	public boolean isEnable(Action action) {
		int x = action.getColmNumber();
		int secondX = x + secondOffset(action.getDirection());
		return x >= 0 && x < WIDTH && secondX >= 0 && secondX < WIDTH;
	}

	//組ぷよを落とし、消えなくなるまで連鎖させた新しいフィールド (このフィールドは変えない)
	public Field getNextField(Puyo puyo, int column) {
		Action action = new Action();
		action.setColmNumber(column);
		action.setDirection(puyo.getDirection());
		if(!isEnable(action)){
			return null;
		}
		Field next = new Field();
		for(int x = 0; x < WIDTH; x++){
			next.cells[x] = cells[x].clone();
		}
		int secondX = column + secondOffset(puyo.getDirection());
		if(puyo.getDirection() == Puyo.PuyoDirection.DOWN){
			next.drop(secondX, puyo.getPuyoType(Puyo.PuyoNumber.SECOND));
			next.drop(column, puyo.getPuyoType(Puyo.PuyoNumber.FIRST));
		}else{
			next.drop(column, puyo.getPuyoType(Puyo.PuyoNumber.FIRST));
			next.drop(secondX, puyo.getPuyoType(Puyo.PuyoNumber.SECOND));
		}
		while(next.erase()){
			next.fall();
		}
		return next;
	}

	private static int secondOffset(Puyo.PuyoDirection direction) {
		if(direction == Puyo.PuyoDirection.RIGHT){
			return 1;
		}
		return direction == Puyo.PuyoDirection.LEFT ? -1 : 0;
	}

	//フィールドより上に出たぷよは消える
	private void drop(int x, PuyoType type) {
		int y = getTop(x) + 1;
		if(y < HEIGHT){
			cells[x][y] = type;
		}
	}

	//同じ色が4つ以上つながったら消す、隣のおじゃまも一緒に
	private boolean erase() {
		boolean[][] seen = new boolean[WIDTH][HEIGHT];
		boolean[][] gone = new boolean[WIDTH][HEIGHT];
		boolean erased = false;
		for(int x = 0; x < WIDTH; x++){
			for(int y = 0; y < HEIGHT; y++){
				PuyoType type = cells[x][y];
				if(type == null || type == PuyoType.OJAMA_PUYO || seen[x][y]){
					continue;
				}
				ArrayList<int[]> group = new ArrayList<>();
				group.add(new int[] {x, y});
				seen[x][y] = true;
				for(int i = 0; i < group.size(); i++){
					for(int[] d : NEIGHBOURS){
						int nx = group.get(i)[0] + d[0];
						int ny = group.get(i)[1] + d[1];
						if(getPuyoType(nx, ny) == type && !seen[nx][ny]){
							seen[nx][ny] = true;
							group.add(new int[] {nx, ny});
						}
					}
				}
				if(group.size() < 4){
					continue;
				}
				erased = true;
				for(int[] p : group){
					gone[p[0]][p[1]] = true;
					for(int[] d : NEIGHBOURS){
						if(getPuyoType(p[0] + d[0], p[1] + d[1]) == PuyoType.OJAMA_PUYO){
							gone[p[0] + d[0]][p[1] + d[1]] = true;
						}
					}
				}
			}
		}
		for(int x = 0; x < WIDTH; x++){
			for(int y = 0; y < HEIGHT; y++){
				if(gone[x][y]){
					cells[x][y] = null;
				}
			}
		}
		return erased;
	}

	//消えた後、上のぷよを下に詰める
	private void fall() {
		for(int x = 0; x < WIDTH; x++){
			int bottom = 0;
			for(int y = 0; y < HEIGHT; y++){
				PuyoType type = cells[x][y];
				cells[x][y] = null;
				if(type != null){
					cells[x][bottom++] = type;
				}
			}
		}
	}
}
