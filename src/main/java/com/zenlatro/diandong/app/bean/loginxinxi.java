/*
 * Empty class with no fields or methods beyond the implicit constructor.
 */
package com.zenlatro.diandong.app.bean;

public class loginxinxi {
}
