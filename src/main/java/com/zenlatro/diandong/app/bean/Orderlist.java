/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.zenlatro.diandong.app.bean;

public class Orderlist {

}
