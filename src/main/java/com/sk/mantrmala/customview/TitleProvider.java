/*
 * Declares a lookup that returns a display title for a given position.
 */
package com.sk.mantrmala.customview;

public interface TitleProvider {

	public String getTitle(int position);
	
}
