package com.zenlatro.diandong.app.bean;

/**
 * The user's own feed posts (comments are read with org.json): the same list of posts as ForumFeed.
 */
public class ForumMe extends ForumFeed {
}
