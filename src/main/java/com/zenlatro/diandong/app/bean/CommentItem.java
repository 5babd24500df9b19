/*
 * Pairs an int id with a CommentConfig reference, both set by the sole constructor and replaceable
 * through the setters.
 */
package com.zenlatro.diandong.app.bean;

import java.io.Serializable;

public class CommentItem implements Serializable
{

	private int id;
	/**
	 * Java serialization of a CommentItem fails with NotSerializableException unless this field is
	 * null or refers to a Serializable object.
	 */
	private CommentConfig commentConfig;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public CommentConfig getCommentConfig() {
		return commentConfig;
	}

	public void setCommentConfig(CommentConfig commentConfig) {
		this.commentConfig = commentConfig;
	}



	public CommentItem(int id, CommentConfig commentConfig) {
		this.id = id;
		this.commentConfig = commentConfig;
	}
}
