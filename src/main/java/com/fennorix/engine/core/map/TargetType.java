/*
 * Three kinds, with None as an actor's starting value.
 */
package com.fennorix.engine.core.map;

/**
 * Kind of target an actor has.
 */
public enum TargetType {
	None, Map, Actor
}
