/*
 * Hands out one shared Gson, created lazily on first call under a class-wide lock.
 */
package com.lanrivo.live.utils;

import com.google.gson.Gson;

public class GlobalGSon {
	private static Gson instance;

	public synchronized static Gson getInstance() {
		if (instance == null) {
			instance = new Gson();
		}
		return instance;
	}

	private GlobalGSon() {
	}

}
