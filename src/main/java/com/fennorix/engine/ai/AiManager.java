/*
 * Keeps the current scene and caches AI scripts by id. Each script is loaded from the resource
 * "scene/ai/<id>.ai" on its first request and reused after that. Dispose releases every cached
 * script and then the scene.
 */
package com.fennorix.engine.ai;

import com.fennorix.engine.core.GameSystem;
import com.fennorix.platform.res.ResourceLoader;

import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AiManager extends GameSystem {
	private HashMap scripts = new HashMap();
	private AiScene scene;
	
	public AiManager() { }
	
	@Override
	public final void init() {
		super.register(this);
	}
	
	@Override
	public final void onEvent(Object event) {
		// No events are handled.
	}
	
	public final void setScene(AiScene scene) {
		this.scene = scene;
	}
	
	public final AiScene getScene() {
		return this.scene;
	}
	
	@Override
	public final void dispose() {
		Map.Entry entry;
		Iterator itr = scripts.entrySet().iterator();
		
		while(itr.hasNext()) {
			entry = (Map.Entry) itr.next();
			((AiScript) entry.getValue()).dispose();
		}
		this.scripts.clear();
		this.scripts = null;
		scene.dispose();
		scene = null;
	}
	
	public final AiScript loadScript(short id) {
		AiScript script = null;
		
		try {
			// The short id is boxed to a Short key, so the same id always hits the same cache
			// entry.
			script = (AiScript) scripts.get(id);
			if(script == null) {
				DataInputStream dis = new DataInputStream(ResourceLoader.open(
				  "scene/ai/" + id + ".ai"));
				script = new AiScript(this);
				// A script that fails to load still closes its stream.
				try {
					script.load(dis);
				} finally {
					dis.close();
				}
				scripts.put(id, script);
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Any failure to open or load returns null and stores nothing, so a later call for the
			// same id tries again.
			script = null;
		}
		
		return script;
	}
}
