/*
 * Tests the shared AiNode helpers through an anonymous AiAction whose load and evaluate do
 * nothing. applyOperation writes one of eight stores chosen by type, resolveValue reads them back,
 * and findChild looks actors up in the level.
 */
package com.fennorix.engine.ai;

import static org.junit.Assert.*;

import com.fennorix.engine.core.data.GameData;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.engine.runtime.Game2;

import java.io.DataInputStream;

import org.junit.Test;

public class AiNodeTest {
	LevelState level = new LevelState(new MapData(1, 1, 1, 1, 1));
	Actor a = new Actor(level, (short) 1), b = new Actor(level, (short) 2);
	AiAction n = new AiAction() {
		public void load(DataInputStream d) { }
		public int evaluate(Actor x) { return 0; }
	};

	private int op(int type, int id, int value, int op) {
		n.applyOperation(a, (byte) type, (short) id, value, (byte) op);
		// Type 7 is read straight from level.counters because resolveValue gives 0 for it.
		return type == 7 ? level.counters.get((short) id) : n.resolveValue(a, (byte) type, (short) id);
	}

	@Test
	public void applyOperationOnEachStore() {
		for (int t = 0; t < 8; t++) {
			// Stores other than 7 go 0+5=5, then set to 9, then 9-2=7, and op 3 with 9 leaves 7.
			// The counter store keeps 5 on op 1, so it goes 5, 5, 3, 3.
			assertEquals(5, op(t, 11, 5, 0));
			assertEquals(t == 7 ? 5 : 9, op(t, 11, 9, 1));
			assertEquals(t == 7 ? 3 : 7, op(t, 11, 2, 2));
			assertEquals(t == 7 ? 3 : 7, op(t, 11, 9, 3));
		}
		for (int t = 0; t < 5; t += 4) {
			op(t, 12, 32767, 1);
			// Types 0 and 4 wrap at 16 bits, so 32767 plus 1 gives -32768, while type 1 below
			// reaches 32768.
			assertEquals(-32768, op(t, 12, 1, 0));
		}
		op(1, 12, 32767, 1);
		assertEquals(32768, op(1, 12, 1, 0));
	}

	@Test
	public void resolveValueByType() {
		GameData g = Game2.getInstance().getGameData();
		a.baseInfo[13] = 10;
		a.properties[13] = 11;
		a.tempValues[13] = 12;
		g.getSystemVariate((short) 13).setValue(13);
		g.getTask((short) 13).setValue((short) 14);
		a.setPersistentValue((short) 13, 15);
		g.getGoods((short) 13).setCount(16);
		// Types 0 to 6 read baseInfo, properties, tempValues, the system variate, the task, the
		// persistent value and the goods count, in that order.
		for (int t = 0; t < 7; t++)
			assertEquals(10 + t, n.resolveValue(a, (byte) t, (short) 13));
		assertEquals(0, n.resolveValue(a, (byte) 7, (short) 13));
		// An unknown type gives -1.
		assertEquals(-1, n.resolveValue(a, (byte) 8, (short) 13));
	}

	@Test
	public void findChildByIdInLevel() {
		new Actor(level, (short) 2);
		// The caller's own id finds nothing, and with two actors of id 2 the first one, b, is
		// returned.
		assertNull(n.findChild(a, (short) 1));
		assertNull(n.findChild(a, (short) 9));
		assertSame(b, n.findChild(a, (short) 2));
		for (int t : new int[] {0, 1, 2, 5})
			assertSame(b, n.findChildByType(a, (short) 2, (byte) t));
		assertNull(n.findChildByType(a, (short) 2, (byte) 3));
	}
}
