/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlatro.diandong.app.ui.adapter;

public class CityPopAdapter {
}
