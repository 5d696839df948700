/*
 * Holds the MYGroupNavigationTab entries read from the navList key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public class MYGroupNavigationTabDTO$Content
{
	public ArrayList<MYGroupNavigationTab> navList;

	public MYGroupNavigationTabDTO$Content()
	{
	}
}
