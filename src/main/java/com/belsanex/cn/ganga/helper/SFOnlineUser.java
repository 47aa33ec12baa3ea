package com.belsanex.cn.ganga.helper;

/**
 * A user signed in through the channel.
 */
public class SFOnlineUser {
	private final String id;
	private final String name;
	private final String token;

	public SFOnlineUser(String id, String name, String token) {
		this.id = id;
		this.name = name;
		this.token = token;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getToken() {
		return token;
	}
}
