/*
 * Holds the img string of the login verification image content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class LoginVerifyImageDto$LoginVerifyImageModel extends MYData
{
	public String img;

	public LoginVerifyImageDto$LoginVerifyImageModel()
	{
	}
}
