/*
 * Feeds each AI condition a hand-written record through load, resets it to owner o, and then asks
 * matches(o). Records begin with a short actor id: 2 picks t and 1 picks o itself. Both actors
 * live in one level over a small MapData. Some tests also set static state (the Game2 camera
 * angle, the MapData view fields, Actor.setShared) that outlives the test.
 */
package com.fennorix.engine.ai.condition;

import static org.junit.Assert.*;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.LevelState;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.engine.core.map.TargetType;
import com.fennorix.engine.runtime.Game2;
import com.fennorix.util.geom.shape.Rect;

import java.io.*;

import org.junit.Test;

public class ConditionsTest {
	interface Data { void write(DataOutputStream d) throws IOException; }

	MapData map = new MapData(5, 4, 4, 16, 16);
	LevelState level = new LevelState(map);
	Actor o = new Actor(level, (short) 1), t = new Actor(level, (short) 2);

	/**
	 * Fields must be written in the order and widths that the condition's load reads them; reset
	 * runs before matches in every check.
	 */
	private AiCondition load(AiCondition c, Data data) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		data.write(new DataOutputStream(b));
		c.load(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
		c.reset(o);
		return c;
	}

	/**
	 * Record layout: id, two shorts, three bytes.
	 */
	private boolean tile(AiCondition c, int id, int s1, int s2, int b1, int b2, int b3) throws IOException {
		return load(c, d -> {
			d.writeShort(id); d.writeShort(s1); d.writeShort(s2);
			d.writeByte(b1); d.writeByte(b2); d.writeByte(b3);
		}).matches(o);
	}

	@Test
	public void boolFollowsLevelCheck() throws IOException {
		AiCondition yes = load(new BoolCondition(), d -> d.writeBoolean(true));
		AiCondition no = load(new BoolCondition(), d -> d.writeBoolean(false));
		assertTrue(yes.matches(o));
		assertFalse(no.matches(o));
		level.getActors().remove(o);
		assertFalse(yes.matches(o));
		// Removing o from the level inverts both results, so BoolCondition compares its flag with
		// whether the owner is still in the level.
		assertTrue(no.matches(o));
	}

	private boolean angle(int lo, int hi, boolean pay, int camera) throws IOException {
		Game2.getInstance().setCameraAngle(camera);
		return load(new AngleCondition(), d -> { d.writeShort(lo); d.writeShort(hi); d.writeBoolean(pay); }).matches(o);
	}

	@Test
	public void angleRangeWrapsAndEqualBounds() throws IOException {
		// The range includes the low bound and excludes the high one, so 90 matches and 180 does
		// not. When low exceeds high the range wraps through 0, so 300 and 0 match and 60 does
		// not. Equal bounds match only that exact angle, and pay=false negates the result.
		assertTrue(angle(90, 180, true, 90));
		assertFalse(angle(90, 180, true, 180));
		assertTrue(angle(90, 180, false, 45));
		assertTrue(angle(300, 60, true, 300));
		assertTrue(angle(300, 60, true, 0));
		assertFalse(angle(300, 60, true, 60));
		assertTrue(angle(300, 60, false, 180));
		assertTrue(angle(45, 45, true, 45));
		assertFalse(angle(45, 45, true, 46));
	}

	/**
	 * o's boxes start at x 0, 20, 40 and 60; t sits at x 100 with its boxes offset by -100.
	 */
	private static void boxes(Actor a, int dx) {
		a.passBox = new Rect(dx, 0, 10, 10);
		a.collisionBox = new Rect(dx + 20, 0, 10, 10);
		a.perceptionBox = new Rect(dx + 40, 0, 10, 10);
		a.attackBox = new Rect(dx + 60, 0, 45, 10);
	}

	private boolean region(int subject, int other, int type, int mode, boolean pay) throws IOException {
		return load(new RegionCondition(), d -> {
			d.writeShort(subject); d.writeShort(other);
			d.writeByte(type); d.writeByte(mode); d.writeBoolean(pay);
		}).matches(o);
	}

	@Test
	public void regionBoxesAndModes() throws IOException {
		t.x = 100;
		boxes(o, 0);
		boxes(t, -100);
		int[] modes = {0, 1, 2, 6};
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				// Each type i+1 matches only with the i-th entry of modes, and pay=false gives the
				// opposite.
				assertEquals(i == j, region(1, 2, i + 1, modes[j], true));
				assertEquals(i != j, region(1, 2, i + 1, modes[j], false));
			}
		assertTrue(region(1, 2, 0, 0, true));
		// Swapping subject and other changes the answer, so the check is not symmetric.
		assertFalse(region(2, 1, 0, 0, true));
		MapData.viewX = 116;
		MapData.viewOffsetX = 16;
		// Sets the static view fields used by modes 3 to 5, which take no other actor; they stay
		// set for later tests in this JVM.
		MapData.viewWidth = MapData.viewHeight = 50;
		for (int mode = 3; mode < 5; mode++) {
			assertTrue(region(2, 0, 0, mode, true));
			assertFalse(region(2, 0, 1, mode, true));
			assertTrue(region(2, 0, 1, mode, false));
			assertTrue(region(1, 0, 4, mode, true));
			assertFalse(region(1, 0, 0, mode, true));
		}
		assertTrue(region(1, 0, 0, 5, true));
		assertFalse(region(2, 0, 0, 5, true));
		assertTrue(region(2, 0, 1, 5, true));
		assertFalse(region(1, 2, 0, 7, false));
		// Modes 7 and -1 fail even with pay=false, so an unknown mode is never negated into a
		// match.
		assertFalse(region(1, 2, 0, -1, false));
	}

	private boolean kind(int kind, boolean pay) throws IOException {
		return load(new TargetKindCondition(), d -> { d.writeShort(2); d.writeBoolean(pay); d.writeByte(kind); }).matches(o);
	}

	@Test
	public void targetKinds() throws IOException {
		assertTrue(kind(0, false));
		// Before t has a target type, kind 0 does not match.
		assertFalse(kind(0, true));
		t.targetType = TargetType.Map;
		assertTrue(kind(0, true));
		assertTrue(kind(1, true));
		assertFalse(kind(2, true));
		assertTrue(kind(2, false));
		t.targetType = TargetType.Actor;
		assertTrue(kind(0, true));
		assertTrue(kind(2, true));
		assertFalse(kind(1, true));
		// Kind 0 accepts Map or Actor, kind 1 only Map, kind 2 only Actor, and kind 3 neither,
		// even when negated.
		assertFalse(kind(3, true));
		assertFalse(kind(3, false));
	}

	@Test
	public void tileLayersAndByteCast() throws IOException {
		t.x = 20;
		t.y = 40;
		map.tiles[2][3][2] = 7;
		// Two layers hold different values at the same cell, so the record's first byte selects
		// the layer: 0 reads 7 and 1 reads 9.
		map.tiles[4][3][2] = 9;
		assertTrue(tile(new PositionCondition(), 2, 1, 1, 0, 0, 7));
		assertTrue(tile(new PositionCondition(), 2, 1, 1, 1, 0, 9));
		assertFalse(tile(new PositionCondition(), 1, 1, 1, 0, 0, 7));
		Actor.setShared(o);
		o.terrainType = 5;
		// With o shared and its terrainType at 5, source 2 matches 5.
		assertTrue(tile(new PositionCondition(), 2, 1, 1, 2, 0, 5));
		assertTrue(tile(new PositionCondition(), 2, 1, 1, 3, 0, 0));
		t.tempValues[3] = 2;
		t.tempValues[4] = 3;
		// (byte) 200 is stored as -56, so the RangeCondition checks below meet a negative tile
		// byte.
		map.tiles[2][3][2] = (byte) 200;
		// The shorts 3 and 4 name t's tempValues slots, whose values 2 and 3 lead to the cell
		// changed above.
		assertTrue(tile(new RangeCondition(), 2, 3, 4, 0, 2, 0));
		assertTrue(tile(new RangeCondition(), 2, 3, 4, 5, 0, 9));
		assertFalse(tile(new RangeCondition(), 1, 3, 4, 1, 0, 9));
	}

	private boolean terrain(int id, int terrain) throws IOException {
		return load(new TerrainCondition(), d -> { d.writeShort(id); d.writeByte(terrain); }).matches(o);
	}

	@Test
	public void terrainOfTargetOrOwner() throws IOException {
		t.terrainType = 3;
		assertTrue(terrain(2, 3));
		assertFalse(terrain(1, 3));
		// Id 9 names no actor yet still matches terrain 0.
		assertTrue(terrain(9, 0));
	}

	private AiCondition walk(boolean expected) throws IOException {
		return load(new WalkableCondition(), d -> { d.writeShort(2); d.writeShort(0); d.writeShort(1); d.writeBoolean(expected); });
	}

	@Test
	public void walkableTileOfTempValues() throws IOException {
		t.tempValues[0] = 1;
		t.tempValues[1] = 2;
		map.tiles[0][2][1] = 1;
		AiCondition yes = walk(true);
		// The tile's column and row come from t's tempValues[0] and [1]; tiles[0][2][1] is 1,
		// which fails expected=true.
		assertFalse(yes.matches(o));
		assertTrue(walk(false).matches(o));
		t.tempValues[0] = 0;
		// The condition reads tempValues when it is matched, not when it is loaded, so the same
		// object now sees tiles[0][2][0].
		assertTrue(yes.matches(o));
		t.tempValues[0] = 4;
		assertFalse(yes.matches(o));
	}

	private boolean damage(int id, int op, int constant, boolean variable, int varId) throws IOException {
		return load(new PropertyCondition(), d -> {
			d.writeShort(id); d.writeByte(op); d.writeShort(constant);
			d.writeBoolean(variable); d.writeShort(varId);
		}).matches(o);
	}

	@Test
	public void totalDamageAgainstConstantOrTempValue() throws IOException {
		t.getStats().damage = 50;
		t.tempValues[5] = 60;
		assertTrue(damage(2, 0, 50, false, 5));
		assertTrue(damage(2, 2, 0, true, 5));
		assertFalse(damage(2, 4, 0, true, 5));
		// Op 0 holds for t's 50 against the constant 50 and for o's 0 against 0. Ops 2 and 4
		// compare 50 with tempValues[5]=60; one is true and one is false.
		assertTrue(damage(1, 0, 0, false, 5));
	}

	private boolean flag(int id, boolean pay) throws IOException {
		return load(new FlagCondition(), d -> { d.writeShort(id); d.writeBoolean(pay); }).matches(o);
	}

	@Test
	public void flagOfTargetOrOwner() throws IOException {
		t.flag = true;
		assertTrue(flag(2, true));
		assertFalse(flag(2, false));
		// Id 1 reads o, whose flag is false.
		assertTrue(flag(1, false));
	}
}
