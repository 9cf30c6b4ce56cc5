/*
 * Defines the hooks Entry calls on each add-in through the activity's life; attach comes first and
 * keeps the activity in entry for the later hooks.
 */
package com.fennorix.app.addin.base;

import android.view.View;

import com.fennorix.app.entry.Entry;

/**
 * Base of the add-ins that Entry runs; each hook does nothing unless an add-in overrides it.
 */
public class BillingAddin{
	
	public Entry entry;
	
	public void attach(Entry entry){
		this.entry = entry;
	}
	
	public void handle(Object o){
	}
	
	public View getView(){
		return null;
	}
	
	public void stop(){
	}
	
	public void start(){
	}
	
	public void call(String method){
	}
	
	public void release(){
	}
}
