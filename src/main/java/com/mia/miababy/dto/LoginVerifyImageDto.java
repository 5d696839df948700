/*
 * Carries the verification image string in its content field.
 */
package com.mia.miababy.dto;

public class LoginVerifyImageDto extends BaseDTO {

    public LoginVerifyImageDto$LoginVerifyImageModel content;
}
