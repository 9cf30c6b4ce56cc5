package com.fennorix.engine.ai.condition;

import com.fennorix.engine.ai.AiCondition;
import com.fennorix.engine.core.level.actor.Actor;
import com.fennorix.engine.core.map.MapData;
import com.fennorix.util.geom.Geometry;
import com.fennorix.util.geom.shape.Rect;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Tests whether a subject's box or position lies in an area: another actor's box, the view or the
 * map bounds.
 */
public class RegionCondition extends AiCondition {
	/**
	 * Subject's id.
	 */
	private short subjectId;
	
	/**
	 * Subject's reference.
	 */
	private Actor subjectActor;
	
	/**
	 * Other subject's id.
	 */
	private short otherId;
	
	/**
	 * Other subject's reference.
	 */
	private Actor otherActor;
	
	/**
	 * Box of the subject to check.
	 * 1: pass box, 2: collision box, 3: perception box, 4: attack box.
	 * Any other value uses the subject's position.
	 */
	private byte areaType;
	
	/**
	 * What the subject is checked against.
	 * 0: pass box, 1: collision box, 2: perception box, 6: attack box
	 *    of the other subject.
	 * 3: the view area.
	 * 4: the view rectangle of the subject's map.
	 * 5: the bounds of the subject's map.
	 * Any other value never matches.
	 */
	private byte areaMode;
	
	/**
	 * If the condition should be fulfilled if it is true or false.
	 */
	private boolean payOff;
	
	public RegionCondition() {
		super();
	}
	
	@Override
	public final void load(DataInputStream dis) throws IOException {
		subjectId = dis.readShort();
		otherId = dis.readShort();
		areaType = dis.readByte();
		areaMode = dis.readByte();
		payOff = dis.readBoolean();
	}
	
	@Override
	public final void reset(Actor a) {
		super.reset(a);
		// Find child of specifiable parent:
		subjectActor = findChild(a, subjectId);
		// Both actors are looked up once per reset. A null reference, including one for the
		// owner's own id, makes the owner stand in.
		otherActor = findChild(a, otherId);
	}

	@Override
	public final boolean matches(Actor a) {
		// Get stored Actor to search:
		Actor subject;
		Actor other;
		
		subject = subjectActor == null ? a : a.resolve(subjectActor);
		boolean r = false;
		Rect subjectRect = null, otherRect = null;
		
		// areaType 0 or any value above 4 leaves subjectRect null, so the subject's position is
		// used instead of a box.
		switch(areaType) {
			case 1 /* pass box */:
				subjectRect = subject.getPassBox();
				break;
			case 2 /* collision box */:
				subjectRect = subject.getCollisionBox();
				break;
			case 3 /* perception box */:
				subjectRect = subject.getPerceptionBox();
				break;
			case 4 /* attack box */:
				subjectRect = subject.getAttackBox();
				break;
		}
		
		other = otherActor == null ? a : a.resolve(otherActor);
		
		// Modes 0, 1, 2 and 6 compare against the other actor. Negative modes also enter here but
		// find no box, so r stays false.
		if(areaMode < 3 || areaMode == 6) {
			switch(areaMode) {
				case 0 /* pass box */:
					otherRect = other.getPassBox();
					break;
				case 1 /* collision box */:
					otherRect = other.getCollisionBox();
					break;
				case 2 /* perception box */:
					otherRect = other.getPerceptionBox();
					break;
				case 6 /* attack box */:
					otherRect = other.getAttackBox();
					break;
			}
			// With no box for the other actor, r stays false whatever payOff says.
			if(otherRect != null) {
				/* Check rectangles. */
				if(subjectRect == null) {
					/* Check coordinate. */
					r = otherRect.contains(subject.getX(), subject.getY())
					  == payOff;
				} else {
					/* Check rectangles. */
					r = otherRect.intersects(subjectRect)
					  == payOff;
				}
			}
		} else {
			switch(areaMode) {
				case 3 /* check against the view area */:
					// The view origin is the view position minus its offset, e.g. view 320 with
					// offset 16 gives 304.
					int s1x = MapData.getViewX()
					  - MapData.getViewOffsetX();
					int s1y = MapData.getViewY()
					  - MapData.getViewOffsetY();
					r = subjectRect == null ? 
					  subject.intersectsArea(s1x, s1y, MapData.getViewWidth()
					  , MapData.getViewHeight()) == payOff
					  : subjectRect.intersectsArea(s1x, s1y
					  , MapData.getViewWidth(), MapData.getViewHeight()) == payOff;
					break;
				case 4 /* check against the map's view rectangle */:
					if(subjectRect != null) {
						MapData map = subject.getMap();
						int sx = MapData.getViewX() - MapData.getViewOffsetX();
						int sy = MapData.getViewY() - MapData.getViewOffsetY();
						// The subject's box is shifted into view-relative coordinates before it is
						// compared with the map's view rectangle.
						subjectRect.x -= sx;
						subjectRect.y -= sy;
						r = map.getViewRect()
						  .intersects(subjectRect) == payOff;
					} else {
						r = subject.isInView() == payOff;
					}
					break;
				case 5 /* check with map boundaries */:
					MapData map = subject.getMap();
					if(subjectRect != null) {
						// Map bounds start at 0,0 and span the map's width and height.
						r = subjectRect.intersectsArea(0
						  , 0, map.getWidth(), map.getHeight()) == payOff;
					} else {
						int x = subject.getX();
						int y = subject.getY();
						r = Geometry.containsPoint(x
						  , y, 0, 0, map.getWidth(), map.getHeight()) == payOff;
					}
					break;
				// Mode 7 and above never match, even with payOff false.
				default:
					r = false;
					break;
			}
		}
		
		return r;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
