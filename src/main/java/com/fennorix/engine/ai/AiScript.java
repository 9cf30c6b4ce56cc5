/*
 * Reads nodes in stream order: a kind byte picks a class from KINDS, a fresh instance is built
 * reflectively, and its own load consumes its bytes before the next kind byte is read. The index
 * order of KINDS is therefore part of the stream format. dispose forwards to every node.
 */
package com.fennorix.engine.ai;

import com.fennorix.base.lifecycle.Disposable;
import com.fennorix.engine.ai.condition.AngleCondition;
import com.fennorix.engine.ai.condition.BoolCondition;
import com.fennorix.engine.ai.condition.FlagCondition;
import com.fennorix.engine.ai.condition.PositionCondition;
import com.fennorix.engine.ai.condition.PropertyCondition;
import com.fennorix.engine.ai.condition.RangeCondition;
import com.fennorix.engine.ai.condition.RegionCondition;
import com.fennorix.engine.ai.condition.TargetKindCondition;
import com.fennorix.engine.ai.condition.TerrainCondition;
import com.fennorix.engine.ai.condition.WalkableCondition;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A loaded AI script: the list of its nodes.
 */
public final class AiScript implements Disposable {
	/**
	 * Node classes by kind byte.
	 */
	private static final Class<?>[] KINDS = {
		AngleCondition.class, BoolCondition.class, FlagCondition.class,
		PositionCondition.class, PropertyCondition.class, RangeCondition.class,
		RegionCondition.class, TargetKindCondition.class, TerrainCondition.class,
		WalkableCondition.class
	};
	
	private final AiManager owner;
	/**
	 * Starts empty, so dispose before load has nothing to visit.
	 */
	public AiNode[] nodes = new AiNode[0];
	
	public AiScript(AiManager owner) {
		this.owner = owner;
	}
	
	/**
	 * Reads a node count (short), then per node its kind byte and its own data.
	 */
	public final void load(DataInputStream dis) throws IOException {
		// readShort is signed: a stored 40000 reads as -25536 and the array creation throws
		// NegativeArraySizeException; 0 gives no nodes.
		nodes = new AiNode[dis.readShort()];
		for(int i = 0; i < nodes.length; i++) {
			int kind = dis.readByte();
			// A kind of 10 or above, or a negative byte, stops the load with IOException.
			if(kind < 0 || kind >= KINDS.length) {
				throw new IOException("unknown node kind " + kind);
			}
			AiCondition node;
			try {
				// Every entry of KINDS is cast to AiCondition, so every kind must be a condition.
				node = (AiCondition) KINDS[kind].getDeclaredConstructor().newInstance();
			} catch(ReflectiveOperationException e) {
				throw new IOException(e);
			}
			node.load(dis);
			nodes[i] = node;
		}
	}
	
	@Override
	public final void dispose() {
		for(AiNode node : nodes) {
			node.dispose();
		}
	}
}
